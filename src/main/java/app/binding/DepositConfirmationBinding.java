/*
 * Wraps the activity_deposit_confirmation layout, whose root is a LinearLayout, and gives typed
 * access to the ComposeView with id pdf_preview and to the included toolbar through its own
 * ToolbarBinding. Both inflate overloads end in bind. bind finds each child by id under the root
 * and builds the instance, and the private constructor is reached only from bind. If a required
 * view is absent from the tree, bind throws instead of returning a binding with null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class DepositConfirmationBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView pdfPreview;

    @NonNull
    public final ToolbarBinding toolbar;

    private DepositConfirmationBinding(@NonNull LinearLayout rootView,
            @NonNull ComposeView pdfPreview, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.pdfPreview = pdfPreview;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DepositConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DepositConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching stays false here and is done by hand below, so the inflater returns the
        // layout's own root and never adds it itself.
        View root = inflater.inflate(R.layout.activity_deposit_confirmation, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DepositConfirmationBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. On a failed lookup the break leaves it at that id, which
        // is then turned into the resource name in the error message.
        int id;
        missingId: {
            id = R.id.pdf_preview;
            ComposeView pdfPreview = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (pdfPreview == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The included view is wrapped in its own binding here, before the root is cast and
            // the instance is built.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The cast throws ClassCastException if the root passed in is not a LinearLayout.
            return new DepositConfirmationBinding((LinearLayout) rootView, pdfPreview, binding_toolbar);
        }
        // Reached only through a break. For example, a root without a toolbar leaves id at
        // R.id.toolbar, and the message ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
