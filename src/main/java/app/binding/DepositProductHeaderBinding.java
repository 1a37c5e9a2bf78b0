/*
 * Wraps a header layout whose root is itself the single TextView, so the root and headerText are
 * one and the same object. inflate creates the layout, adds it to the parent if asked, and hands
 * the result to bind, which only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.envelobank.aplikacja.R;

public final class DepositProductHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerText;

  private DepositProductHeaderBinding(@NonNull TextView rootView, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositProductHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new view rather than the parent. The
    // parent still supplies layout parameters, and addView attaches the view separately when
    // asked.
    View root = inflater.inflate(R.layout.item_deposit_product_normal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositProductHeaderBinding bind(@NonNull View rootView) {
    // An explicit check, because the cast below would accept a null root without failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup; the root itself must be a TextView, or this cast throws
    // ClassCastException.
    TextView headerText = (TextView) rootView;

    return new DepositProductHeaderBinding((TextView) rootView, headerText);
  }
}
