/*
 * Binds the autopay_first_activity_item layout, a ConstraintLayout holding a declaration TextView
 * and a SwitchCompat. inflate creates the view and delegates to bind, which checks both children
 * and exposes the root twice, as root and as declarationContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import pl.envelobank.aplikacja.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeclarationBinding implements ViewBinding {
    public final TextView declarationContentText;
    /**
     * Same object as root: bind passes rootView for both.
     */
    public final ConstraintLayout declarationContainer;
    public final SwitchCompat declarationSwitch;

    private final ConstraintLayout root;

    private DeclarationBinding(ConstraintLayout root, TextView declarationContentText, ConstraintLayout declarationContainer, SwitchCompat declarationSwitch) {
        this.root = root;
        this.declarationContentText = declarationContentText;
        this.declarationContainer = declarationContainer;
        this.declarationSwitch = declarationSwitch;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static DeclarationBinding bind(View rootView) {
        // If the content text is missing, i still holds declarationContentText and the switch is
        // never searched.
        int i = R.id.declarationContentText;
        TextView declarationContentText = (TextView) ViewBindings.findChildViewById(rootView, R.id.declarationContentText);
        if (declarationContentText != null) {
            // The cast sits between the two lookups, so a root of the wrong type throws
            // ClassCastException only after the content text was found.
            ConstraintLayout declarationContainer = (ConstraintLayout) rootView;
            i = R.id.switchDeclaration;
            SwitchCompat declarationSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.switchDeclaration);
            if (declarationSwitch != null) {
                return new DeclarationBinding(declarationContainer, declarationContentText, declarationContainer, declarationSwitch);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static DeclarationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent while attachToRoot is false; the view is added to parent
        // afterwards only when attachToParent is true, so parent may be null only when
        // attachToParent is false.
        View view = inflater.inflate(R.layout.autopay_first_activity_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
