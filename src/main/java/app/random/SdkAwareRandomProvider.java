/*
 * Chooses the Random that RandomBase hands out by Android SDK level. The level is read by
 * reflection, so the class still loads where android.os.Build is absent. At level 34 or higher, or
 * when the level is unknown, each call builds a new ThreadLocalRandomSource; below 34 the base
 * class's Random is used.
 */
package app.random;

import platform.RandomBase;

import app.random3.ThreadLocalRandomSource;

import kotlin.random.Random;

public class SdkAwareRandomProvider extends RandomBase {

    // SDK level read reflectively; null when unavailable or not positive
    private static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();
        public static final Integer SDK_INT;

        static {
            Integer sdkInt = null;
            try {
                // get(null) reads the static field, and catching Throwable turns a missing class
                // or field into a null level.
                Object fieldValue = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                sdkInt = fieldValue instanceof Integer ? (Integer) fieldValue : null;
            } catch (Throwable ignored) {
            }
            SDK_INT = (sdkInt == null || sdkInt.intValue() <= 0) ? null : sdkInt;
        }
    }

    // An unknown SDK level counts as recent enough
    private final boolean isSdkAtLeast(int version) {
        Integer sdkInt = SdkVersion.SDK_INT;
        if (sdkInt == null) {
            return true;
        }
        return sdkInt.intValue() >= version;
    }

    @Override
    public Random getRandom() {
        // Example: a device at level 33 gets super.getRandom().
        if (isSdkAtLeast(34)) {
            return new ThreadLocalRandomSource();
        }
        return super.getRandom();
    }
}
