/*
 * Stand-in for Realm's RealmQuery (part of the in-memory Realm stand-in; see io.realm.Realm):
 * filters the stored objects of one class by the value of a named field.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final List<E> mRows;

    RealmQuery(List<E> rows) {
        // A snapshot: later writes don't show in it, while real Realm results stay live.
        mRows = new ArrayList<>(rows);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value);
    }

    /**
     * The first matching object in insertion order, or null.
     */
    public E findFirst() {
        return mRows.isEmpty() ? null : mRows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(mRows);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        for (Iterator<E> it = mRows.iterator(); it.hasNext(); ) {
            E row = it.next();
            if (!Objects.equals(Realm.get(field(row.getClass(), fieldName), row), value)) {
                it.remove();
            }
        }
        return this;
    }

    private static Field field(Class<?> clazz, String fieldName) {
        for (Field field : Realm.fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("No field '" + fieldName + "' in " + clazz.getSimpleName());
    }
}
