/*
 * Binds a CoordinatorLayout root holding the RecyclerView with id filtersList, and exposes the
 * root twice: privately as getRoot's result and publicly as container. bind does the single lookup
 * and throws NullPointerException naming the id when the list is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class FiltersListBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView filtersList;

    /**
     * Same object as rootView, because bind passes the root for both arguments.
     */
    @NonNull
    public final CoordinatorLayout container;

    private FiltersListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView filtersList, @NonNull CoordinatorLayout container) {
        this.rootView = rootView;
        this.filtersList = filtersList;
        this.container = container;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FiltersListBinding bind(View rootView) {
        int id;
        missingId: {
            // The only required child. Only bind is offered, so callers supply an already inflated
            // root.
            id = R.id.filtersList;
            RecyclerView filtersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (filtersList == null) {
                break missingId;
            }

            // Both casts throw ClassCastException if the root is not a CoordinatorLayout.
            return new FiltersListBinding((CoordinatorLayout) rootView, filtersList,
                    ((CoordinatorLayout) rootView));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
