/*
 * Binds the suspended payment order row: a LinearLayout root holding an icon and two texts.
 * inflate builds it from R.layout.payment_order_suspended_view and passes the root to bind. bind
 * throws naming the first of icon, name or suspendedText that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class PaymentOrderSuspendedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Refers to the same object as rootView; it is exposed as a public field, while rootView is
   * reached through getRoot.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView suspendedText;

  private PaymentOrderSuspendedBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout rootContainer, @NonNull TextView name, @NonNull TextView suspendedText) {
    this.rootView = rootView;
    this.icon = icon;
    this.rootContainer = rootContainer;
    this.name = name;
    this.suspendedText = suspendedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOrderSuspendedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup happens here: the root itself serves as rootContainer, so this step cannot take
      // the missing-view path, and id still holds R.id.icon. A root that is not a LinearLayout
      // fails on this cast.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.suspendedText;
      TextView suspendedText = ViewBindings.findChildViewById(rootView, id);
      if (suspendedText == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, giving the same object as rootContainer.
      return new PaymentOrderSuspendedBinding((LinearLayout) rootView, icon, rootContainer, name,
          suspendedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PaymentOrderSuspendedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_order_suspended_view, parent, false);
    // The root is added to parent only after inflating unattached, so bind below still receives
    // the row itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
