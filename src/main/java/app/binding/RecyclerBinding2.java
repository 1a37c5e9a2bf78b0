/*
 * Binds an already-inflated ConstraintLayout that has a single required RecyclerView child, so
 * callers get that list without a manual lookup.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class RecyclerBinding2 implements ViewBinding {

  private final ConstraintLayout root;

  public final RecyclerView recycler;

  private RecyclerBinding2(final ConstraintLayout root, final RecyclerView recycler) {
    this.root = root;
    this.recycler = recycler;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RecyclerBinding2 bind(final View rootView) {
    // Can be final because each path assigns it exactly once before it is read after the block.
    final int id;
    missingId: {
      id = R.id.recycler;
      final RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new RecyclerBinding2((ConstraintLayout) rootView, recycler);
    }
    // Reached only when recycler is absent, so the message always names R.id.recycler.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
