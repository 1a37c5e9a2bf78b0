package callback;

import android.view.View;

/**
 * The click listener a data binding builds for a layout's onClick expression: it hands the click,
 * with the sourceId the binding gave it, back to the binding.
 */
public final class ClickCallbackListener implements View.OnClickListener {
    private final ClickCallback callback;
    private final Listener listener;
    private final int sourceId;

    public ClickCallbackListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.listener = null;
        this.sourceId = sourceId;
    }

    public ClickCallbackListener(Listener listener, int sourceId) {
        this.callback = null;
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.onClick(sourceId, view);
        } else {
            listener.onCallbackClick(sourceId, view);
        }
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    public interface Listener {
        void onCallbackClick(int sourceId, View view);
    }
}
