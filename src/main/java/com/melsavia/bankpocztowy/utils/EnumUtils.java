/*
 * Finds an enum constant by its exact name and falls back to the last constant, so values must not
 * be empty.
 */
package com.melsavia.bankpocztowy.utils;

import timber.log.Timber;

public abstract class EnumUtils {

    public static <T extends Enum> T findEnumByName(String name, T[] values) {
        T defaultValue = values[values.length - 1];
        for (T v : values) {
            if (v.name().equals(name)) {
                return v;
            }
        }
        Timber.d("Received unsupported enum value: %s", name);
        return defaultValue;
    }
}
