/*
 * Binds fragment_savings_product: a LinearLayout root holding three included state views (empty,
 * error and progress), each wrapped in a nested binding, plus the RecyclerView of savings
 * products. inflate builds the view and delegates to bind, which needs all four children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import pl.envelobank.aplikacja.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SavingsProductListBinding implements ViewBinding {

    private final LinearLayout root;
    /**
     * Bound from the child with id empty.
     */
    public final FillApplicationBinding emptyState;
    public final ErrorBinding errorState;
    public final ProgressViewBinding progressState;
    public final RecyclerView savingsProductList;

    private SavingsProductListBinding(LinearLayout root, FillApplicationBinding emptyState, ErrorBinding errorState, ProgressViewBinding progressState, RecyclerView savingsProductList) {
        this.root = root;
        this.emptyState = emptyState;
        this.errorState = errorState;
        this.progressState = progressState;
        this.savingsProductList = savingsProductList;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static SavingsProductListBinding bind(View rootView) {
        // Order is empty, error, progress, rv_savings_product, with nested bindings created along
        // the way; e.g. if the progress child is missing, i is progress, the list is never
        // searched and the empty and error bindings already made are discarded.
        int i = R.id.empty;
        View emptyView = ViewBindings.findChildViewById(rootView, R.id.empty);
        if (emptyView != null) {
            FillApplicationBinding emptyState = FillApplicationBinding.bind(emptyView);
            i = R.id.error;
            View errorView = ViewBindings.findChildViewById(rootView, R.id.error);
            if (errorView != null) {
                ErrorBinding errorState = ErrorBinding.bind(errorView);
                i = R.id.progress;
                View progressView = ViewBindings.findChildViewById(rootView, R.id.progress);
                if (progressView != null) {
                    ProgressViewBinding progressState = ProgressViewBinding.bind(progressView);
                    i = R.id.rv_savings_product;
                    RecyclerView savingsProductList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_savings_product);
                    if (savingsProductList != null) {
                        // The root must be a LinearLayout; the cast runs only after all four
                        // children were found.
                        return new SavingsProductListBinding((LinearLayout) rootView, emptyState, errorState, progressState, savingsProductList);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static SavingsProductListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; the view joins parent only through addView when
        // attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_savings_product, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
