/*
 * Stand-in for Realm's RealmList (part of the in-memory Realm stand-in; see io.realm.Realm). A list
 * of a stored object is managed: changing it needs a write transaction, and an element added to it
 * is stored (as a copy when it was not stored yet).
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

    final List<E> mItems = new ArrayList<>();
    private final boolean mManaged;

    public RealmList() {
        this(false);
    }

    RealmList(boolean managed) {
        mManaged = managed;
    }

    public boolean isManaged() {
        return mManaged;
    }

    @Override
    public E get(int index) {
        return mItems.get(index);
    }

    @Override
    public int size() {
        return mItems.size();
    }

    @Override
    public void add(int index, E element) {
        mItems.add(index, stored(element));
        modCount++;
    }

    @Override
    public E set(int index, E element) {
        return mItems.set(index, stored(element));
    }

    @Override
    public E remove(int index) {
        if (mManaged) {
            Realm.checkWritable();
        }
        modCount++;
        return mItems.remove(index);
    }

    @SuppressWarnings("unchecked")
    private E stored(E element) {
        if (!mManaged) {
            return element;
        }
        Realm.checkWritable();
        return (E) Realm.copyIn((RealmObject) element, new IdentityHashMap<RealmObject, RealmObject>());
    }
}
