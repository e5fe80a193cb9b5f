/*
 * Stand-in for Realm's RealmResults (part of the in-memory Realm stand-in; see io.realm.Realm): the
 * objects a query found.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> mRows;

    RealmResults(List<E> rows) {
        // Fixed snapshot here; Realm's results update live.
        mRows = new ArrayList<>(rows);
    }

    @Override
    public E get(int index) {
        return mRows.get(index);
    }

    @Override
    public int size() {
        return mRows.size();
    }

    /**
     * Deletes the found objects from the store; needs an open write transaction.
     */
    public boolean deleteAllFromRealm() {
        Realm.checkWritable();
        boolean found = !mRows.isEmpty();
        for (E row : mRows) {
            Realm.delete(row);
        }
        mRows.clear();
        return found;
    }
}
