package logging;

import timber.log.Timber;

/**
 * Reports a failure that the screen handles itself; the throwable is only logged.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable throwable) {
        Timber.e(throwable);
    }
}
