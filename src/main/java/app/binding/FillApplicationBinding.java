/*
 * Binds a layout with a card, a ModuleDisabledButton, header and information text views, and an
 * info icon under a RelativeLayout root. bind finds five children by id, but the container field
 * is the root itself rather than a looked-up child. As a result, container and getRoot() return
 * the same object. The binding is built only if every lookup succeeds; otherwise bind throws,
 * naming the missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.widget.ModuleDisabledButton;

import pl.envelobank.aplikacja.R;

public final class FillApplicationBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final CardView cardView;

    public final RelativeLayout container;

    public final ModuleDisabledButton fillApplicationButton;

    public final TextView headerTextView;

    public final ImageView infoIcon;

    public final TextView informationTextView;

    private FillApplicationBinding(RelativeLayout rootView, CardView cardView,
                                   RelativeLayout container,
                                   ModuleDisabledButton fillApplicationButton, TextView headerTextView,
                                   ImageView infoIcon, TextView informationTextView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.container = container;
        this.fillApplicationButton = fillApplicationButton;
        this.headerTextView = headerTextView;
        this.infoIcon = infoIcon;
        this.informationTextView = informationTextView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FillApplicationBinding bind(View rootView) {
        int id;
        // Lookups run cardView, fillApplicationButton, headerTextView, infoIcon,
        // informationTextView, and id is set before each so the message names the first missing
        // view. For example, a missing icon leaves id at R.id.infoIcon.
        missingId: {
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                // No lookup is done for container: the root is cast and reused, so the root must
                // be a RelativeLayout. This cast runs once cardView is found, before the remaining
                // four checks.
                RelativeLayout container = (RelativeLayout) rootView;
                id = R.id.fillApplicationButton;
                ModuleDisabledButton fillApplicationButton = ViewBindings.findChildViewById(rootView, id);
                if (fillApplicationButton != null) {
                    id = R.id.headerTextView;
                    TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
                    if (headerTextView != null) {
                        id = R.id.infoIcon;
                        ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
                        if (infoIcon != null) {
                            id = R.id.informationTextView;
                            TextView informationTextView = ViewBindings.findChildViewById(rootView, id);
                            if (informationTextView != null) {
                                // The same root object is passed twice, as rootView and as
                                // container.
                                return new FillApplicationBinding((RelativeLayout) rootView, cardView, container, fillApplicationButton, headerTextView, infoIcon, informationTextView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
