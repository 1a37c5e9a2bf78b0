/*
 * Binds a card-shaped list item with three text views (header, hint, amount), a text view named
 * nrb, and a LinearLayout content container. inflate creates the item from its layout resource
 * without attaching it, adds it to parent if asked, and passes it to bind. bind finds the five
 * children by id and returns the binding, or throws if any of them is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ChooseAccountItemBinding implements ViewBinding {
    private final CardView rootView;

    public final TextView amount;

    public final LinearLayout contentContainer;

    public final TextView header;

    public final TextView hint;

    public final TextView nrb;

    private ChooseAccountItemBinding(CardView rootView, TextView amount,
                                     LinearLayout contentContainer, TextView header, TextView hint,
                                     TextView nrb) {
        this.rootView = rootView;
        this.amount = amount;
        this.contentContainer = contentContainer;
        this.header = header;
        this.hint = hint;
        this.nrb = nrb;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ChooseAccountItemBinding bind(View rootView) {
        int id;
        // The five lookups run in a fixed order: amount, contentContainer, header, hint, nrb. id
        // is updated before each, so the exception names the first missing view. For example, with
        // amount and contentContainer present but header absent, id equals R.id.header when the
        // nested ifs are left.
        missingId: {
            id = R.id.amount;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount != null) {
                id = R.id.contentContainer;
                LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
                if (contentContainer != null) {
                    id = R.id.header;
                    TextView header = ViewBindings.findChildViewById(rootView, id);
                    if (header != null) {
                        id = R.id.hint;
                        TextView hint = ViewBindings.findChildViewById(rootView, id);
                        if (hint != null) {
                            id = R.id.nrb;
                            TextView nrb = ViewBindings.findChildViewById(rootView, id);
                            if (nrb != null) {
                                // rootView is cast to CardView, so the item root must be a
                                // CardView or a ClassCastException is thrown even when every child
                                // was found.
                                return new ChooseAccountItemBinding((CardView) rootView, amount, contentContainer, header, hint, nrb);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the numeric id is turned into its resource
        // name to make the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ChooseAccountItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating without attaching lets parent supply layout params; addView below attaches on
        // request, and parent must then be non-null.
        View root = inflater.inflate(R.layout.choose_account_for_out_load_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
