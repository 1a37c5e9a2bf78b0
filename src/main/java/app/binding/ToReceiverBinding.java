/*
 * Gives typed access to a receiver card: a container plus account name, address and Nrb text
 * views, under a CardView root. bind casts the root first, then looks up the container and the
 * three texts in order. It builds the binding only when all four are found and otherwise throws
 * with the first missing ID. The card field and the root view are the same object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import pl.envelobank.aplikacja.R;

public final class ToReceiverBinding implements androidx.viewbinding.ViewBinding {
    private final CardView rootView;
    /**
     * Taken from the root rather than looked up, because findChildViewById searches only below the
     * view it is given.
     */
    public final CardView toReceiverCard;
    public final LinearLayout toReceiverContainer;
    public final TextView toReceiverViewAccountName;
    public final TextView toReceiverViewAddressText;
    public final TextView toReceiverViewNrbText;

    private ToReceiverBinding(CardView cardView, CardView receiverCard, LinearLayout linearLayout, TextView accountNameView, TextView addressView, TextView nrbView) {
        this.rootView = cardView;
        this.toReceiverCard = receiverCard;
        this.toReceiverContainer = linearLayout;
        this.toReceiverViewAccountName = accountNameView;
        this.toReceiverViewAddressText = addressView;
        this.toReceiverViewNrbText = nrbView;
    }

    public static ToReceiverBinding bind(View view) {
        // The root card is exposed both as root view and as the receiver card.
        CardView cardView = (CardView) view;
        // The root cast runs before any lookup, so a root that is not a CardView fails with a
        // ClassCastException even if every child exists.
        int viewId = R.id.toReceiverContainer;
        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
        if (linearLayout != null) {
            viewId = R.id.toReceiverViewAccountName;
            TextView accountNameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (accountNameView != null) {
                viewId = R.id.toReceiverViewAddressText;
                TextView addressView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                if (addressView != null) {
                    viewId = R.id.toReceiverViewNrbText;
                    TextView nrbView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                    if (nrbView != null) {
                        return new ToReceiverBinding(cardView, cardView, linearLayout, accountNameView, addressView, nrbView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
