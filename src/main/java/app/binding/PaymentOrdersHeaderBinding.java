/*
 * Wraps a header layout whose root is a LinearLayout and has no child views bound by id. bind and
 * inflate return a holder that only exposes that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import pl.envelobank.aplikacja.R;

public final class PaymentOrdersHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  private PaymentOrdersHeaderBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PaymentOrdersHeaderBinding bind(View rootView) {
    // With no child lookups to fail, a null root is the one failure checked here, and it is
    // reported by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PaymentOrdersHeaderBinding((LinearLayout) rootView);
  }

  public static PaymentOrdersHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached so it can take the parent's layout params, then added by hand
    // if asked. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.payment_orders_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
