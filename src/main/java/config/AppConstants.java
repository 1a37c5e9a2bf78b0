package config;

import android.util.Log;

/**
 * App-wide settings read by the helpers: the lowest android.util.Log priority they log at.
 */
public final class AppConstants {
    public static int logLevel = Log.WARN;

    private AppConstants() {
    }
}
