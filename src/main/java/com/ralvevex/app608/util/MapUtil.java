package com.ralvevex.app608.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Map helpers.
 */
public class MapUtil {

    /**
     * Returns a copy ordered by ascending value; the copy is a LinkedHashMap, which keeps that
     * order.
     */
    public static <K, V extends Comparable<? super V>> HashMap<K, V> sortByValues(HashMap<K, V> map) {
        List<Map.Entry<K, V>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<K, V>>() {
            @Override
            public int compare(Map.Entry<K, V> first, Map.Entry<K, V> second) {
                return first.getValue().compareTo(second.getValue());
            }
        });
        HashMap<K, V> sorted = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }
}
