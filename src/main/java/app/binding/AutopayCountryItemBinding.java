/*
 * Wraps the autopay country item layout. bind looks up the icon, name, divider and radio button
 * children of a given root and throws as soon as one is absent, and inflate creates the layout and
 * hands it to bind. The divider is an included layout, so its field holds a nested ViewOnlyBinding
 * rather than a raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

/**
 * A view binding for autopay_country_item layout
 */
public final class AutopayCountryItemBinding implements ViewBinding {

    public final ImageView countryIcon;
    public final TextView countryName;
    public final ViewOnlyBinding divider;
    public final RadioButton radioButton;
    private final LinearLayout root;

    private AutopayCountryItemBinding(LinearLayout root, ImageView countryIcon, TextView countryName, ViewOnlyBinding divider, RadioButton radioButton) {
        this.root = root;
        this.countryIcon = countryIcon;
        this.countryName = countryName;
        this.divider = divider;
        this.radioButton = radioButton;
    }

    public static AutopayCountryItemBinding bind(View view) {
        // missingId is moved forward before each lookup, so the exception below names the first
        // child id that was not found.
        int missingId = R.id.countryIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.countryIcon);
        if (imageView != null) {
            missingId = R.id.countryName;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.countryName);
            if (textView != null) {
                missingId = R.id.divider;
                View dividerRoot = ViewBindings.findChildViewById(view, R.id.divider);
                if (dividerRoot != null) {
                    // The divider is bound before the radio button is looked up, so a failure
                    // inside ViewOnlyBinding.bind surfaces before a missing radio button would.
                    ViewOnlyBinding dividerBinding = ViewOnlyBinding.bind(dividerRoot);
                    missingId = R.id.radioButton;
                    RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.radioButton);
                    if (radioButton != null) {
                        // The root is cast to LinearLayout; a layout with any other root type
                        // throws ClassCastException here.
                        return new AutopayCountryItemBinding((LinearLayout) view, imageView, textView, dividerBinding, radioButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static AutopayCountryItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so the root's layout parameters are resolved against it, but
        // attaching is left to addView below; attachToParent true with a null viewGroup throws.
        View inflate = layoutInflater.inflate(R.layout.autopay_country_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
