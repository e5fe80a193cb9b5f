/*
 * Declares a closeable store that keeps many values under one key and lists them back by key.
 */
package com.ralvevex.app608.db.repository;

import java.io.Closeable;
import java.util.List;

public interface OneToManyRepository<K, V> extends Closeable {
    void add(K key, V value);

    void remove(V value);

    void update(V value);

    List<V> toValuesList(K key);
}
