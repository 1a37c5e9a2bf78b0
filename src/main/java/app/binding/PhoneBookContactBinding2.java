/*
 * Binds a phone book contact row from item_p2p_phone_book_contact, giving direct access to its
 * icon, name and phone text. bind finds the three children in order and builds the holder only
 * when all exist; otherwise it throws with the resource name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class PhoneBookContactBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView phone;

    private PhoneBookContactBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView phone) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
        this.phone = phone;
    }

    @NonNull
    public static PhoneBookContactBinding2 bind(@NonNull View rootView) {
        // Tracks which lookup is under way; for example, with icon and name present but phone
        // missing, the message names R.id.phone.
        int id = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon != null) {
            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
            if (name != null) {
                id = R.id.phone;
                TextView phone = (TextView) ViewBindings.findChildViewById(rootView, R.id.phone);
                if (phone != null) {
                    // Requires the root to be a ConstraintLayout, the type getRoot returns; the
                    // cast throws for any other root.
                    return new PhoneBookContactBinding2((ConstraintLayout) rootView, icon, name, phone);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static PhoneBookContactBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the row itself, then added to parent only when
        // asked, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_p2p_phone_book_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
