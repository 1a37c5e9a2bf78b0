package com.melsavia.bankpocztowy.ui.activity;

import java.util.AbstractMap;
import java.util.Map;

public abstract class SingletonMaps {

    /**
     * Builds a one-entry map from key and value through Map.ofEntries.
     */
    public static Map singletonMap(Object key, Object value) {
        return Map.ofEntries(new Map.Entry[]{
                new AbstractMap.SimpleEntry<Object, Object>(key, value)
        });
    }

}
