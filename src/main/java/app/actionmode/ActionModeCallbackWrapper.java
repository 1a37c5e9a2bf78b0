/*
 * Adapts an ActionModeCallback to the platform ActionMode.Callback by passing each call straight
 * through. Unlike the Callback2 adapter, it supplies no content rectangle for positioning.
 */
package app.actionmode;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class ActionModeCallbackWrapper implements ActionMode.Callback {

    private final ActionModeCallback callback;

    public ActionModeCallbackWrapper(ActionModeCallback actionModeCallback) {
        this.callback = actionModeCallback;
    }

    @Override
public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return callback.onActionItemClicked(mode, item);
    }

    @Override
public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return callback.onCreateActionMode(mode, menu);
    }

    @Override
public void onDestroyActionMode(ActionMode mode) {
        // The mode is not passed on because the wrapped destroy call takes no argument.
        callback.onDestroyActionMode();
    }

    @Override
public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return callback.onPrepareActionMode(mode, menu);
    }
}
