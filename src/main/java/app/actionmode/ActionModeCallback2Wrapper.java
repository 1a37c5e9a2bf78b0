/*
 * Adapts an ActionModeCallback to the platform ActionMode.Callback2. Create, prepare, item clicks
 * and destroy are forwarded to the wrapped callback, and its rectangle is reported as the content
 * area that a floating action mode positions around.
 */
package app.actionmode;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;


public final class ActionModeCallback2Wrapper extends ActionMode.Callback2 {

    private final ActionModeCallback callback;

    public ActionModeCallback2Wrapper(ActionModeCallback callback) {
        this.callback = callback;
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
        // The mode is dropped here because the wrapped destroy call takes no argument.
        callback.onDestroyActionMode();
    }

    @Override
    public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        // The Compose rect holds floats, and the int casts truncate toward zero, so a left edge of
        // 10.7 is reported as 10.
        final androidx.compose.ui.geometry.Rect r = callback.getRect();
        if (outRect != null) {
            outRect.set(
                    (int) r.getLeft(),
                    (int) r.getTop(),
                    (int) r.getRight(),
                    (int) r.getBottom()
            );
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return callback.onPrepareActionMode(mode, menu);
    }
}
