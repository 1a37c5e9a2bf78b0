/*
 * Wraps an inflated account-info layout so callers can reach its four text views through typed
 * fields instead of repeated lookups. inflate builds the view tree from the dashboard account item
 * layout and hands the root to bind. bind looks up each child by ID in a fixed order and either
 * builds the binding or throws for the first view it cannot find. The root must be a
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.envelobank.aplikacja.R;

/**
 * Instances are built only through bind, so every public field is non-null once an object exists.
 */
public final class AccountInfoBinding implements androidx.viewbinding.ViewBinding {
    public final TextView accCurrencyCode;
    public final TextView accFunds;
    public final TextView accName;
    public final TextView accNrb;
    private final ConstraintLayout rootView;

    private AccountInfoBinding(ConstraintLayout constraintLayout, TextView currencyCodeView, TextView fundsView, TextView nameView, TextView nrbView) {
        this.rootView = constraintLayout;
        this.accCurrencyCode = currencyCodeView;
        this.accFunds = fundsView;
        this.accName = nameView;
        this.accNrb = nrbView;
    }

    public static AccountInfoBinding bind(View view) {
        // viewId always holds the ID currently being looked up, so the exception at the end names
        // the first missing view. For example, if accCurrencyCode is found but accFunds is not,
        // the message carries the accFunds resource name.
        int viewId = R.id.accCurrencyCode;
        TextView currencyCodeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
        if (currencyCodeView != null) {
            viewId = R.id.accFunds;
            TextView fundsView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (fundsView != null) {
                viewId = R.id.accName;
                TextView nameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                if (nameView != null) {
                    viewId = R.id.accNrb;
                    TextView nrbView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                    if (nrbView != null) {
                        // The cast fails with a ClassCastException if the layout root is not a
                        // ConstraintLayout.
                        return new AccountInfoBinding((ConstraintLayout) view, currencyCodeView, fundsView, nameView, nrbView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static AccountInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params for it while attachToRoot stays
        // false, so the inflater returns the inflated root rather than the parent. The root is
        // then attached by hand below.
        View root = layoutInflater.inflate(R.layout.item_dashboard_account_info, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
