/*
 * Gives typed access to the repayment confirmation layout: a button, an icon, two info texts and
 * their container, under a FrameLayout root. Only bind is offered, so callers must already hold
 * the inflated view. bind checks five child IDs in a fixed order and builds the binding only when
 * all are present. If one is missing, it throws a NullPointerException naming that ID, and the
 * later IDs are not checked.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.envelobank.aplikacja.R;

public final class ConfirmRepaymentBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout rootView;
    public final Button confirmRepaymentButton;
    public final ImageView iconView;
    public final TextView lowerInfoTextView;
    public final LinearLayout mainContainer;
    public final TextView upperInfoTextView;

    /**
     * Parameter names differ from the fields: textView becomes lowerInfoTextView and upperTextView
     * becomes upperInfoTextView, so the argument order in bind must match this signature.
     */
    private ConfirmRepaymentBinding(FrameLayout frameLayout, Button button, ImageView imageView, TextView textView, LinearLayout linearLayout, TextView upperTextView) {
        this.rootView = frameLayout;
        this.confirmRepaymentButton = button;
        this.iconView = imageView;
        this.lowerInfoTextView = textView;
        this.mainContainer = linearLayout;
        this.upperInfoTextView = upperTextView;
    }

    public static ConfirmRepaymentBinding bind(View view) {
        // findChildViewById searches the children of the given view, not the view itself, so a
        // null result means no descendant carries this ID.
        int viewId = R.id.confirmRepaymentButton;
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
        if (button != null) {
            viewId = R.id.iconView;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (imageView != null) {
                viewId = R.id.lowerInfoTextView;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                if (textView != null) {
                    viewId = R.id.mainContainer;
                    LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                    if (linearLayout != null) {
                        viewId = R.id.upperInfoTextView;
                        TextView upperTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                        if (upperTextView != null) {
                            // The root cast throws a ClassCastException unless the bound view is a
                            // FrameLayout.
                            return new ConfirmRepaymentBinding((FrameLayout) view, button, imageView, textView, linearLayout, upperTextView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
