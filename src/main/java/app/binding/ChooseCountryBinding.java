/*
 * Holds the views of the country choice screen under one root: a card container, a recycler and
 * two included layouts, an error view and a toolbar, each wrapped in its own binding. bind
 * resolves them in a fixed order and throws naming the first absent id, and both inflate overloads
 * create the layout and then call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

/**
 * A view binding for activity_choose_country layout
 */
public final class ChooseCountryBinding implements ViewBinding {

    public final CardView cardContentContainer;
    public final ErrorBinding dataErrorView;
    public final RecyclerView recycler;
    public final ToolbarBinding toolbar;
    private final RelativeLayout root;

    private ChooseCountryBinding(RelativeLayout root, CardView cardContentContainer, ErrorBinding dataErrorView, RecyclerView recycler, ToolbarBinding toolbar) {
        this.root = root;
        this.cardContentContainer = cardContentContainer;
        this.dataErrorView = dataErrorView;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    public static ChooseCountryBinding bind(View view) {
        // Each lookup first stores its id in missingId, so whichever lookup returns null is the
        // one the exception reports.
        int missingId = R.id.cardContentContainer;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.cardContentContainer);
        if (cardView != null) {
            missingId = R.id.data_error_view;
            View errorRoot = ViewBindings.findChildViewById(view, R.id.data_error_view);
            if (errorRoot != null) {
                // The error layout is bound as soon as it is found, before the recycler lookup.
                ErrorBinding errorBinding = ErrorBinding.bind(errorRoot);
                missingId = R.id.recycler;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
                if (recyclerView != null) {
                    missingId = R.id.toolbar;
                    View toolbarRoot = ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbarRoot != null) {
                        // ToolbarBinding.bind runs last, inside the constructor call, and the root
                        // must be a RelativeLayout or the cast throws.
                        return new ChooseCountryBinding((RelativeLayout) view, cardView, errorBinding, recyclerView, ToolbarBinding.bind(toolbarRoot));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ChooseCountryBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the root's layout attributes have no parent to produce parameters
        // from, and attach has to stay false because there is nothing to add the view to.
        return inflate(layoutInflater, null, false);
    }

    public static ChooseCountryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches the view itself; addView below does that on request, after
        // the parent has supplied layout parameters.
        View inflate = layoutInflater.inflate(R.layout.activity_choose_country, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
