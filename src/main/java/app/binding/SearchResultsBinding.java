/*
 * Turns the search-results layout, whose root is a ConstraintLayout, into one object with typed
 * fields. bind finds the card, the recycler and two included layouts by id in that order, wrapping
 * the included ones in ErrorBinding and NoResultsBinding. It throws a NullPointerException naming
 * the first id it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class SearchResultsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView content;

  public final ErrorBinding errorView;

  public final NoResultsBinding noSearchResults;

  public final RecyclerView recycler;

  private SearchResultsBinding(ConstraintLayout rootView, CardView content, ErrorBinding errorView,
      NoResultsBinding noSearchResults, RecyclerView recycler) {
    this.rootView = rootView;
    this.content = content;
    this.errorView = errorView;
    this.noSearchResults = noSearchResults;
    this.recycler = recycler;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchResultsBinding bind(View rootView) {
    int id;
    // Every break out of this block leaves id pointing at the lookup that failed; only a full pass
    // reaches the return.
    missingId: {
      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Only the presence of the view under error_view is checked here; what it must contain is
      // left to ErrorBinding.bind.
      ErrorBinding errorView_binding = ErrorBinding.bind(errorView);

      id = R.id.no_search_results;
      View noSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResults == null) {
        break missingId;
      }
      NoResultsBinding noSearchResults_binding = NoResultsBinding.bind(noSearchResults);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast only after all four lookups have
      // already passed.
      return new SearchResultsBinding((ConstraintLayout) rootView, content, errorView_binding,
          noSearchResults_binding, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
