/*
 * Binds a card layout with a title, a description and an icon under a CardView root. bind finds
 * the three children by id and returns the binding, or throws naming the first id not found. There
 * is no inflate method, so callers pass an already inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class NoAccountsBinding implements ViewBinding {
    private final CardView rootView;

    public final TextView noAccountsDescription;

    public final ImageView noAccountsIcon;

    public final TextView noAccountsTitle;

    private NoAccountsBinding(CardView rootView, TextView noAccountsDescription,
                              ImageView noAccountsIcon, TextView noAccountsTitle) {
        this.rootView = rootView;
        this.noAccountsDescription = noAccountsDescription;
        this.noAccountsIcon = noAccountsIcon;
        this.noAccountsTitle = noAccountsTitle;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static NoAccountsBinding bind(View rootView) {
        int id;
        missingId: {
            // The description field is found through R.id.noAccountsDesc, so the layout id and the
            // field name differ. Renaming either side must keep this mapping.
            id = R.id.noAccountsDesc;
            TextView noAccountsDescription = ViewBindings.findChildViewById(rootView, id);
            if (noAccountsDescription != null) {
                id = R.id.noAccountsIcon;
                ImageView noAccountsIcon = ViewBindings.findChildViewById(rootView, id);
                if (noAccountsIcon != null) {
                    id = R.id.noAccountsTitle;
                    TextView noAccountsTitle = ViewBindings.findChildViewById(rootView, id);
                    if (noAccountsTitle != null) {
                        // Checks run description, then icon, then title, so id at the throw is
                        // whichever of these returned null first. The root must be a CardView for
                        // the cast to succeed.
                        return new NoAccountsBinding((CardView) rootView, noAccountsDescription, noAccountsIcon, noAccountsTitle);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
