/*
 * Stand-in for Realm (io.realm.Realm): the real library needs its native engine, which cannot load
 * on this host. Every handle shares one in-memory store that keeps the entity objects themselves
 * (an entity's data lives in its own Java fields). Only the members the app calls are here.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Realm implements Closeable {

    /**
     * Stored objects per class, in insertion order; shared by all handles and kept after close.
     */
    private static final Map<Class<?>, List<RealmObject>> sTables = new LinkedHashMap<>();
    private static final Set<RealmObject> sStored =
            Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
    /**
     * The handle whose write transaction is open, or null.
     */
    private static Realm sWriter;

    private boolean mClosed;

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    @Override
    public void close() {
        mClosed = true;
    }

    public void beginTransaction() {
        checkOpen();
        // Throws if any handle is writing; real Realm waits while another thread writes, and
        // throws only on a nested begin.
        if (sWriter != null) {
            throw new IllegalStateException("A write transaction is already open");
        }
        sWriter = this;
    }

    public void commitTransaction() {
        checkOpen();
        if (sWriter != this) {
            throw new IllegalStateException("No write transaction open on this Realm");
        }
        sWriter = null;
    }

    /**
     * Stores a new object of the class, its RealmList fields set to empty stored lists.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkOpen();
        checkWritable();
        // Stored objects are plain Java fields here, so setting them works outside a transaction,
        // where real Realm throws.
        E object = newInstance(clazz);
        add(object);
        fill(object, object, new IdentityHashMap<RealmObject, RealmObject>());
        return object;
    }

    /**
     * Stores a copy of an unmanaged object, with the objects it links, and returns the copy.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        checkOpen();
        checkWritable();
        // Primary keys are not checked; real Realm throws when the key is already stored.
        return (E) copyIn(object, new IdentityHashMap<RealmObject, RealmObject>());
    }

    /**
     * Like copyToRealm, but a stored object with the same @PrimaryKey value takes the new values.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkOpen();
        checkWritable();
        Field key = null;
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = field;
            }
        }
        if (key == null) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key");
        }
        for (RealmObject row : rows(object.getClass())) {
            if (Objects.equals(get(key, row), get(key, object))) {
                if (row != object) {
                    fill(row, object, new IdentityHashMap<RealmObject, RealmObject>());
                }
                @SuppressWarnings("unchecked")
                E stored = (E) row;
                return stored;
            }
        }
        return copyToRealm(object);
    }

    /**
     * Stores an unmanaged object; an object already stored is left as it is.
     */
    public void insert(RealmObject object) {
        copyToRealm(object);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        @SuppressWarnings("unchecked")
        List<E> rows = (List<E>) rows(clazz);
        return new RealmQuery<E>(rows);
    }

    /**
     * Deletes every stored object of the class.
     */
    public void delete(Class<? extends RealmObject> clazz) {
        checkOpen();
        for (RealmObject row : new ArrayList<>(rows(clazz))) {
            delete(row);
        }
    }

    static boolean isStored(RealmObject object) {
        return sStored.contains(object);
    }

    /**
     * Removes the object from the store, from every stored list and from every link to it.
     */
    static void delete(RealmObject object) {
        checkWritable();
        if (!sStored.remove(object)) {
            throw new IllegalStateException("The object is not stored in Realm");
        }
        rows(object.getClass()).removeIf(row -> row == object);
        for (List<RealmObject> table : sTables.values()) {
            for (RealmObject row : table) {
                for (Field field : fields(row.getClass())) {
                    Object value = get(field, row);
                    if (value == object) {
                        set(field, row, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).mItems.removeIf(element -> element == object);
                    }
                }
            }
        }
    }

    static void checkWritable() {
        if (sWriter == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }

    /**
     * Returns the stored object for source: source itself when stored, else a stored copy.
     */
    static RealmObject copyIn(RealmObject source, Map<RealmObject, RealmObject> copies) {
        if (source == null || isStored(source)) {
            return source;
        }
        RealmObject copy = copies.get(source);
        if (copy == null) {
            copy = newInstance(source.getClass());
            add(copy);
            fill(copy, source, copies);
        }
        return copy;
    }

    /**
     * Sets target's fields from source's; links and list elements are stored as well, and every
     * RealmList field becomes a stored list.
     */
    private static void fill(RealmObject target, RealmObject source, Map<RealmObject, RealmObject> copies) {
        copies.put(source, target);
        for (Field field : fields(source.getClass())) {
            Object value = get(field, source);
            if (value instanceof RealmObject) {
                value = copyIn((RealmObject) value, copies);
            } else if (RealmList.class.isAssignableFrom(field.getType())) {
                RealmList<Object> list = new RealmList<>(true);
                if (value != null) {
                    for (Object element : new ArrayList<>((RealmList<?>) value)) {
                        list.mItems.add(copyIn((RealmObject) element, copies));
                    }
                }
                value = list;
            }
            set(field, target, value);
        }
    }

    private static void add(RealmObject object) {
        rows(object.getClass()).add(object);
        sStored.add(object);
    }

    private static List<RealmObject> rows(Class<?> clazz) {
        List<RealmObject> rows = sTables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            sTables.put(clazz, rows);
        }
        return rows;
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    private void checkOpen() {
        if (mClosed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }
}
