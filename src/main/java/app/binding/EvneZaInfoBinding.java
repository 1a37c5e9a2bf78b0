/*
 * Binds a LinearLayout of eight text views arranged as four value and label pairs: address,
 * country, name and foreign BIC. Only bind is provided, so it wraps a view tree that already
 * exists. bind resolves each id in order and throws, naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class EvneZaInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView evneZaAddress;

    @NonNull
    public final TextView evneZaAddressLabel;

    @NonNull
    public final TextView evneZaCountry;

    @NonNull
    public final TextView evneZaCountryLabel;

    @NonNull
    public final TextView evneZaName;

    @NonNull
    public final TextView evneZaNameLabel;

    @NonNull
    public final TextView foreignBic;

    @NonNull
    public final TextView foreignBicLabel;

    /**
     * Parameters come in value-then-label order for each pair, and all are TextView. A swapped
     * argument would compile and show text in the wrong view, so keep this order matched to bind.
     */
    private EvneZaInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView evneZaAddress,
            @NonNull TextView evneZaAddressLabel, @NonNull TextView evneZaCountry,
            @NonNull TextView evneZaCountryLabel, @NonNull TextView evneZaName,
            @NonNull TextView evneZaNameLabel, @NonNull TextView foreignBic,
            @NonNull TextView foreignBicLabel) {
        this.rootView = rootView;
        this.evneZaAddress = evneZaAddress;
        this.evneZaAddressLabel = evneZaAddressLabel;
        this.evneZaCountry = evneZaCountry;
        this.evneZaCountryLabel = evneZaCountryLabel;
        this.evneZaName = evneZaName;
        this.evneZaNameLabel = evneZaNameLabel;
        this.foreignBic = foreignBic;
        this.foreignBicLabel = foreignBicLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Must receive the LinearLayout root itself, not a parent of it, since the final cast applies
     * to rootView.
     */
    @NonNull
    public static EvneZaInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the error.
        int id;
        // Eight lookups run in a row, and a null result breaks out to the throw. If several views
        // are missing, only the earliest in this order is named.
        missingId: {
            id = R.id.evneZaAddress;
            // findChildViewById searches below rootView, so an id set on rootView itself would not
            // be found.
            TextView evneZaAddress = ViewBindings.findChildViewById(rootView, id);
            if (evneZaAddress == null) {
                break missingId;
            }

            id = R.id.evneZaAddressLabel;
            TextView evneZaAddressLabel = ViewBindings.findChildViewById(rootView, id);
            if (evneZaAddressLabel == null) {
                break missingId;
            }

            id = R.id.evneZaCountry;
            TextView evneZaCountry = ViewBindings.findChildViewById(rootView, id);
            if (evneZaCountry == null) {
                break missingId;
            }

            id = R.id.evneZaCountryLabel;
            TextView evneZaCountryLabel = ViewBindings.findChildViewById(rootView, id);
            if (evneZaCountryLabel == null) {
                break missingId;
            }

            id = R.id.evneZaName;
            TextView evneZaName = ViewBindings.findChildViewById(rootView, id);
            if (evneZaName == null) {
                break missingId;
            }

            id = R.id.evneZaNameLabel;
            TextView evneZaNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (evneZaNameLabel == null) {
                break missingId;
            }

            id = R.id.foreignBic;
            TextView foreignBic = ViewBindings.findChildViewById(rootView, id);
            if (foreignBic == null) {
                break missingId;
            }

            id = R.id.foreignBicLabel;
            TextView foreignBicLabel = ViewBindings.findChildViewById(rootView, id);
            if (foreignBicLabel == null) {
                break missingId;
            }

            // The LinearLayout cast happens after all eight lookups; a root of another class
            // throws ClassCastException instead of the missing-id error.
            return new EvneZaInfoBinding((LinearLayout) rootView, evneZaAddress, evneZaAddressLabel,
                    evneZaCountry, evneZaCountryLabel, evneZaName, evneZaNameLabel, foreignBic,
                    foreignBicLabel);
        }
        // id still holds the failed lookup, for example evneZaCountryLabel if that is the first
        // one absent. getResourceName turns it into the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
