/*
 * Binds a LinearLayout row that shows a name, a start date, an end date and an icon. contentLayout
 * refers to the root itself and is not a looked-up child. bind checks four required children in
 * order and throws, naming the first one missing. inflate inflates the layout detached, attaches
 * it only on request, and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class PaymentOrderActiveViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final ImageView icon;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView startDate;

  private PaymentOrderActiveViewBinding(@NonNull LinearLayout rootView, @NonNull TextView endDate,
      @NonNull ImageView icon, @NonNull LinearLayout contentLayout, @NonNull TextView name,
      @NonNull TextView startDate) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.name = name;
    this.startDate = startDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOrderActiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_order_active_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOrderActiveViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // The lookup order is endDate, icon, name, startDate. The id left at a break names the first
    // of these that is absent.
    missingId: {
      TextView endDate = ViewBindings.findChildViewById(rootView, id = R.id.endDate);
      if (endDate == null) {
        break missingId;
      }

      ImageView icon = ViewBindings.findChildViewById(rootView, id = R.id.icon);
      if (icon == null) {
        break missingId;
      }

      // This takes the root directly and is never a failing lookup. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      TextView name = ViewBindings.findChildViewById(rootView, id = R.id.name);
      if (name == null) {
        break missingId;
      }

      TextView startDate = ViewBindings.findChildViewById(rootView, id = R.id.startDate);
      if (startDate == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as contentLayout.
      return new PaymentOrderActiveViewBinding((LinearLayout) rootView, endDate, icon,
          contentLayout, name, startDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
