/*
 * Static checks of the running device's API level; each returns true on the named release or any
 * newer one.
 */
package app.util;

import android.os.Build;

/**
 * Declared abstract and holding only static members, so it is used without an instance.
 */
public abstract class AndroidVersion {

    public static final boolean isAndroidR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static final boolean isAndroidM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static final boolean isAndroidN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static final boolean isAndroidTiramisu() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

}
