/*
 * Returns ids from View.generateViewId, which never collide with build-time resource ids.
 */
package app.indicator;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ViewIdGenerator {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public static int generateId() {
        return View.generateViewId();
    }
}
