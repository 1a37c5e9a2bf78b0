/*
 * Holds direct references to the views of an account-details screen whose root is a ScrollView.
 * The static bind method looks up each required child by resource id in a fixed order and hands
 * the views it finds to the private constructor. The nested channels area is wrapped in its own
 * ChannelsDescriptionBinding. Callers get an instance only through bind, then read the public
 * final fields and getRoot. Nothing is looked up again after construction.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melsavia.bankpocztowy.view.PinConfirmView;

import pl.envelobank.aplikacja.R;

public final class AccountDetailsBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView addressLabelView;

    @NonNull
    public final TextView addressView;

    /**
     * A nested binding, not a plain view: bind creates it from the view found under
     * R.id.channelsContainer.
     */
    @NonNull
    public final ChannelsDescriptionBinding channelsContainer;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView nrbView;

    /**
     * A view type from the app's own view package; bind casts the found view to it, so a different
     * view type at that id throws ClassCastException.
     */
    @NonNull
    public final PinConfirmView pinConfirmView;

    @NonNull
    public final TextView shortNameView;

    @NonNull
    public final TextView titleLabelView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView trustedView;

    /**
     * Only bind calls this. The parameter order puts addressView before addressLabelView and
     * titleView before titleLabelView, unlike the field order, so keep this list and bind's call
     * in step when adding a view.
     */
    private AccountDetailsBinding2(@NonNull final ScrollView rootView, @NonNull final TextView addressView,
            @NonNull final TextView addressLabelView, @NonNull final ChannelsDescriptionBinding channelsContainer,
            @NonNull final TextView nameView, @NonNull final TextView nrbView,
            @NonNull final PinConfirmView pinConfirmView, @NonNull final TextView shortNameView,
            @NonNull final TextView titleView, @NonNull final TextView titleLabelView,
            @NonNull final TextView trustedView) {
        this.rootView = rootView;
        this.addressView = addressView;
        this.addressLabelView = addressLabelView;
        this.channelsContainer = channelsContainer;
        this.nameView = nameView;
        this.nrbView = nrbView;
        this.pinConfirmView = pinConfirmView;
        this.shortNameView = shortNameView;
        this.titleView = titleView;
        this.titleLabelView = titleLabelView;
        this.trustedView = trustedView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the view given to bind, already cast to ScrollView.
        return this.rootView;
    }

    @NonNull
    public static AccountDetailsBinding2 bind(@NonNull final View view) {
        // id always holds the id of the lookup in progress, so when the chain stops at a missing
        // view the exception below names exactly that view. For example, if address and
        // addressLabel exist but channelsContainer does not, id is R.id.channelsContainer when
        // control falls through.
        int id = R.id.address;
        final TextView addressView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.address);
        if (addressView != null) {
            id = R.id.addressLabel;
            final TextView addressLabelView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.addressLabel);
            if (addressLabelView != null) {
                id = R.id.channelsContainer;
                final View channelsContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.channelsContainer);
                if (channelsContainer != null) {
                    // The container is wrapped right after it is found, so its own children are
                    // resolved before the remaining lookups here.
                    final ChannelsDescriptionBinding channelsBinding = ChannelsDescriptionBinding.bind(channelsContainer);
                    id = R.id.name;
                    final TextView nameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.name);
                    if (nameView != null) {
                        id = R.id.nrb;
                        final TextView nrbView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.nrb);
                        if (nrbView != null) {
                            id = R.id.pinConfirmView;
                            final PinConfirmView pinConfirmView = (PinConfirmView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pinConfirmView);
                            if (pinConfirmView != null) {
                                id = R.id.shortName;
                                final TextView shortNameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.shortName);
                                if (shortNameView != null) {
                                    id = R.id.title;
                                    final TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
                                    if (titleView != null) {
                                        id = R.id.titleLabel;
                                        final TextView titleLabelView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleLabel);
                                        if (titleLabelView != null) {
                                            id = R.id.trusted;
                                            final TextView trustedView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.trusted);
                                            if (trustedView != null) {
                                                // Reached only when all ten lookups succeed. The
                                                // root is cast to ScrollView, so a layout with a
                                                // different root type throws ClassCastException here
                                                // instead of the missing-view error.
                                                return new AccountDetailsBinding2((ScrollView) view, addressView, addressLabelView, channelsBinding, nameView, nrbView, pinConfirmView, shortNameView, titleView, titleLabelView, trustedView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // missing view by its id name rather than its number.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
