/*
 * Gives typed access to a FrameLayout header that holds a single text view, productsHeader.
 * inflate builds the layout from resources and hands the root to bind, which finds the text view
 * or throws with its resource name. The holder keeps the root and that one child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ProductsHeaderBinding implements ViewBinding {
  private final FrameLayout root;

  public final TextView productsHeader;

  private ProductsHeaderBinding(FrameLayout root, TextView productsHeader) {
    this.root = root;
    this.productsHeader = productsHeader;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ProductsHeaderBinding bind(View rootView) {
    // When the block is left early, id names the missing view.
    int id;
    missingId: {
      id = R.id.productsHeader;
      // A root that is not a FrameLayout fails only after this lookup succeeds, at the cast in the
      // constructor call.
      TextView productsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productsHeader == null) {
        break missingId;
      }

      return new ProductsHeaderBinding((FrameLayout) rootView, productsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProductsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout inflated here is item_history_filter_header. The binding is tied to that resource
    // rather than to one named after the class.
    View root = inflater.inflate(R.layout.item_history_filter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
