/*
 * Collects a target class and a clear-top flag through chained setters, and start then builds one
 * explicit Intent from them. The target must be set before start is called.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity from a context, optionally clearing the activities above it.
 */
public class NavigationBuilder {
    private final Context context;
    private Class<?> target;
    private boolean clearTop;

    public NavigationBuilder(Context context) {
        this.context = context;
    }

    public NavigationBuilder setClearTop(boolean clearTop) {
        this.clearTop = clearTop;
        return this;
    }

    public NavigationBuilder setTarget(Class<?> target) {
        this.target = target;
        return this;
    }

    public void start() {
        Intent intent = new Intent(context, target);
        if (clearTop) {
            // With CLEAR_TOP, if the target already runs in the task, the activities above it are
            // closed rather than a new copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }
}
