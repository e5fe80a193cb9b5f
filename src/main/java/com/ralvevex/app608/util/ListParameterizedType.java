package com.ralvevex.app608.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;T&gt; for Gson, which a plain class token loses to erasure.
 */
public class ListParameterizedType<T> implements ParameterizedType {

    private final Class<T> mClass;

    public ListParameterizedType(Class<T> clazz) {
        mClass = clazz;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[] {mClass};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
