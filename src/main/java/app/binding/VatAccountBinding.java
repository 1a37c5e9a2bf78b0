/*
 * Binds a LinearLayout block holding three text views and a nested fromAccountContainer. The
 * container field is not looked up but is the root itself, so container and getRoot() are the same
 * view. Only bind is provided; the caller supplies the inflated root, and bind throws naming the
 * first missing child.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class VatAccountBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout fromAccountContainer;

    public final LinearLayout container;

    public final TextView vatAccountTitleText;

    public final TextView vatAmountText;

    public final TextView vatNrbText;

    private VatAccountBinding(LinearLayout rootView, LinearLayout fromAccountContainer,
                              LinearLayout container, TextView vatAccountTitleText,
                              TextView vatAmountText, TextView vatNrbText) {
        this.rootView = rootView;
        this.fromAccountContainer = fromAccountContainer;
        this.container = container;
        this.vatAccountTitleText = vatAccountTitleText;
        this.vatAmountText = vatAmountText;
        this.vatNrbText = vatNrbText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VatAccountBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run fromAccountContainer, vatAccountTitleText, vatAmountText, vatNrbText,
            // and id is set before each so the exception names the first missing view. For
            // example, a missing amount text leaves id at R.id.vatAmountText.
            id = R.id.fromAccountContainer;
            LinearLayout fromAccountContainer = ViewBindings.findChildViewById(rootView, id);
            if (fromAccountContainer != null) {
                // The root itself is cast and reused as container, so the root must be a
                // LinearLayout. This cast runs right after fromAccountContainer is found, so a
                // wrong root type fails here, before the title lookup.
                LinearLayout container = (LinearLayout) rootView;
                id = R.id.vatAccountTitleText;
                TextView vatAccountTitleText = ViewBindings.findChildViewById(rootView, id);
                if (vatAccountTitleText != null) {
                    id = R.id.vatAmountText;
                    TextView vatAmountText = ViewBindings.findChildViewById(rootView, id);
                    if (vatAmountText != null) {
                        id = R.id.vatNrbText;
                        TextView vatNrbText = ViewBindings.findChildViewById(rootView, id);
                        if (vatNrbText != null) {
                            // The same root object is passed twice, as rootView and as container.
                            return new VatAccountBinding((LinearLayout) rootView, fromAccountContainer, container, vatAccountTitleText, vatAmountText, vatNrbText);
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; the message gives that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
