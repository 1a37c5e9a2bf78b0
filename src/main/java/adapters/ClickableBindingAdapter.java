package adapters;

import android.view.View;

/** Binding adapters the data-bound lists use. */
public final class ClickableBindingAdapter {
    private ClickableBindingAdapter() {
    }

    /** Sets the bottom padding (in pixels), keeping the other three. */
    public static void setBottomPadding(View view, float bottomPadding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), Math.round(bottomPadding));
    }
}
