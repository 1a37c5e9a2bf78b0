package callback;

import android.view.View;

/**
 * The focus listener a data binding builds for a layout's onFocusChange expression: it hands the
 * change, with the sourceId the binding gave it, back to the binding.
 */
public final class FocusListeners implements View.OnFocusChangeListener {
    private final OnFocusChangeCallback callback;
    private final int sourceId;

    public FocusListeners(OnFocusChangeCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        callback.onFocusChange(sourceId, view, hasFocus);
    }

    public interface OnFocusChangeCallback {
        void onFocusChange(int sourceId, View view, boolean hasFocus);
    }

    public interface FocusChangeCallback extends OnFocusChangeCallback {
    }
}
