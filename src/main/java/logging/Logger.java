package logging;

/**
 * The older name of the app's log; each call goes to Logger2 at the same level.
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String message, Object... args) {
        Logger2.d(message, args);
    }

    public static void debug(String message, Object... args) {
        Logger2.debug(message, args);
    }

    public static void log(String message, Object... args) {
        Logger2.log(message, args);
    }

    public static void w(String message, Object... args) {
        Logger2.w(message, args);
    }

    public static void warn(String message, Object... args) {
        Logger2.warn(message, args);
    }

    public static void e(Throwable t) {
        Logger2.e(t);
    }

    public static void error(String message, Object... args) {
        Logger2.error(message, args);
    }

    public static void error(Throwable t) {
        Logger2.error(t);
    }
}
