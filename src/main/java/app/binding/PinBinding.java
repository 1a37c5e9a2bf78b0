/*
 * Binds the PIN entry layout: a header, a next button, a NewCrossEditText for the PIN and a
 * progress_layout child held as its own ProgressViewBinding. Only bind is offered, so the caller
 * supplies the root view; bind checks the four children in order and throws with the first missing
 * id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public final class PinBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView header;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final NewCrossEditText pinEditText;
    /**
     * Nested binding built from the progress_layout child; its own views are reached through it.
     */
    @NonNull
    public final ProgressViewBinding progressLayout;

    private PinBinding(@NonNull FrameLayout rootView, @NonNull TextView header, @NonNull Button nextButton, @NonNull NewCrossEditText pinEditText, @NonNull ProgressViewBinding progressLayout) {
        this.rootView = rootView;
        this.header = header;
        this.nextButton = nextButton;
        this.pinEditText = pinEditText;
        this.progressLayout = progressLayout;
    }

    @NonNull
    public static PinBinding bind(@NonNull View rootView) {
        // id moves ahead of each lookup, so progress_layout, checked last, is named only when the
        // other three were present.
        int id = R.id.header;
        TextView header = (TextView) ViewBindings.findChildViewById(rootView, R.id.header);
        if (header != null) {
            id = R.id.nextButton;
            Button nextButton = (Button) ViewBindings.findChildViewById(rootView, R.id.nextButton);
            if (nextButton != null) {
                id = R.id.pinEditText;
                NewCrossEditText pinEditText = (NewCrossEditText) ViewBindings.findChildViewById(rootView, R.id.pinEditText);
                if (pinEditText != null) {
                    id = R.id.progress_layout;
                    View view = ViewBindings.findChildViewById(rootView, R.id.progress_layout);
                    if (view != null) {
                        // The root is cast to FrameLayout, so bind throws ClassCastException for
                        // any other root type.
                        return new PinBinding((FrameLayout) rootView, header, nextButton, pinEditText, ProgressViewBinding.bind(view));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
