/*
 * Binds a layout with a ConstraintLayout root, a header TextView and a RecyclerView. Only bind is
 * provided, so the caller supplies a view already inflated from the matching layout. bind looks up
 * both children and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ProductsListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, with the type ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final TextView productsHeader;

  public final RecyclerView productsList;

  private ProductsListBinding(ConstraintLayout rootView,
      TextView productsHeader, RecyclerView productsList) {
    this.rootView = rootView;
    this.productsHeader = productsHeader;
    this.productsList = productsList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProductsListBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.productsHeader;
      TextView productsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productsHeader == null) {
        break missingId;
      }

      id = R.id.productsList;
      RecyclerView productsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productsList == null) {
        break missingId;
      }

      // If the passed view is not a ConstraintLayout, this cast throws ClassCastException even
      // though both children were found.
      return new ProductsListBinding((ConstraintLayout) rootView, productsHeader, productsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
