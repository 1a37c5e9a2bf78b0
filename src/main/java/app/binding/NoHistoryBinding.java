/*
 * Binds a CardView root holding a header TextView, an ImageView, an info TextView and a Button
 * with id transferButton. Only bind is offered, so the card must already be inflated by the
 * caller. bind finds the four children in field order and returns them together, or throws
 * NullPointerException naming the first id that was not found.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class NoHistoryBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView noHistoryHeader;

    @NonNull
    public final ImageView noHistoryIcon;

    @NonNull
    public final TextView noHistoryInfo;

    @NonNull
    public final Button transferButton;

    private NoHistoryBinding(@NonNull CardView rootView,
            @NonNull TextView noHistoryHeader, @NonNull ImageView noHistoryIcon,
            @NonNull TextView noHistoryInfo, @NonNull Button transferButton) {
        this.rootView = rootView;
        this.noHistoryHeader = noHistoryHeader;
        this.noHistoryIcon = noHistoryIcon;
        this.noHistoryInfo = noHistoryInfo;
        this.transferButton = transferButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * The root cast at the end requires the view passed in to be the CardView itself, not a parent
     * holding it.
     */
    public static NoHistoryBinding bind(View rootView) {
        int id;
        // The four lookups run in field order, and the throw reports only the first id missing. A
        // layout lacking both noHistoryIcon and transferButton therefore reports noHistoryIcon.
        missingId: {
            id = R.id.noHistoryHeader;
            TextView noHistoryHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noHistoryHeader == null) {
                break missingId;
            }

            id = R.id.noHistoryIcon;
            ImageView noHistoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (noHistoryIcon == null) {
                break missingId;
            }

            id = R.id.noHistoryInfo;
            TextView noHistoryInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noHistoryInfo == null) {
                break missingId;
            }

            id = R.id.transferButton;
            // The cast throws ClassCastException if the view with this id is not a Button.
            Button transferButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (transferButton == null) {
                break missingId;
            }

            return new NoHistoryBinding((CardView) rootView, noHistoryHeader, noHistoryIcon,
                    noHistoryInfo, transferButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
