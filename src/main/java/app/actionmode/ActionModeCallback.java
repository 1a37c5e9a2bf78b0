package app.actionmode;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The text toolbar's action mode callback that the wrappers adapt to ActionMode.Callback(2).
 */
public interface ActionModeCallback {
    boolean onActionItemClicked(ActionMode mode, MenuItem item);

    boolean onCreateActionMode(ActionMode mode, Menu menu);

    void onDestroyActionMode();

    boolean onPrepareActionMode(ActionMode mode, Menu menu);

    /** The content rect the floating toolbar is placed against. */
    androidx.compose.ui.geometry.Rect getRect();
}
