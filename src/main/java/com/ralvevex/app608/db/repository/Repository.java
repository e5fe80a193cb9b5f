/*
 * Base class for closeable stores of one item type: subclasses must implement add and remove,
 * while update does nothing and query, toList and first return null unless overridden.
 */
package com.ralvevex.app608.db.repository;

import com.ralvevex.app608.db.specification.Specification;

import java.io.Closeable;
import java.util.List;

public abstract class Repository<T> implements Closeable {

    public abstract void add(T item);

    public void update(T updatedItem) {
    }

    public abstract void remove(T item);

    public List<T> query(Specification query) {
        return null;
    }

    public List<T> toList() {
        return null;
    }

    public T first() {
        return null;
    }
}
