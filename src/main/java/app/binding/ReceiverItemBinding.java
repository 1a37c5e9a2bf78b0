/*
 * Binds one receiver_item row: a LinearLayout root with a data TextView, an icon ImageView and a
 * name TextView. inflate creates the row under an optional parent, and bind checks all three
 * children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.envelobank.aplikacja.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReceiverItemBinding implements ViewBinding {

    private final LinearLayout root;
    public final TextView dataText;
    public final ImageView icon;
    public final TextView nameText;

    private ReceiverItemBinding(LinearLayout root, TextView dataText, ImageView icon, TextView nameText) {
        this.root = root;
        this.dataText = dataText;
        this.icon = icon;
        this.nameText = nameText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static ReceiverItemBinding bind(View rootView) {
        // Lookup order is data, icon, name, with i tracking the current one; a row lacking only
        // its name reports the name id in the exception.
        int i = R.id.data;
        TextView dataText = (TextView) ViewBindings.findChildViewById(rootView, R.id.data);
        if (dataText != null) {
            i = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon != null) {
                i = R.id.name;
                TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
                if (nameText != null) {
                    // The root must be a LinearLayout for this cast.
                    return new ReceiverItemBinding((LinearLayout) rootView, dataText, icon, nameText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ReceiverItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent supplies layout params only; addView follows when
        // attachToParent is true, which needs a non-null parent.
        View view = inflater.inflate(R.layout.receiver_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
