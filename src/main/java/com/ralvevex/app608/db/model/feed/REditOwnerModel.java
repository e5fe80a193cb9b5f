/*
 * Realm-stored owner of an edited post holding id, user name and photo; setName and getName read
 * and write the userName field.
 */
package com.ralvevex.app608.db.model.feed;

import io.realm.RealmObject;

public class REditOwnerModel extends RealmObject {

    public int id;
    public String userName;
    public String photo;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        userName = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return userName;
    }

    public String getPhoto() {
        return photo;
    }
}
