/*
 * Binds the standing_order_view layout: a LinearLayout root with an ImageView and six TextViews
 * found by id. Only the three-argument inflate exists, so callers always state a parent and
 * whether to attach. It inflates without attaching, attaches by hand if asked, then passes the
 * layout root to bind. bind checks seven ids in order and throws with the resource name of the
 * first missing one. It also fills laySoAdvanced with the root itself.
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

public final class StandingOrderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout laySoAdvanced;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView suspendedDates;

  @NonNull
  public final TextView suspendedText;

  @NonNull
  public final TextView title;

  private StandingOrderViewBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText,
                                   @NonNull TextView endDate, @NonNull ImageView icon,
                                   @NonNull LinearLayout laySoAdvanced, @NonNull TextView name,
                                   @NonNull TextView suspendedDates,
                                   @NonNull TextView suspendedText, @NonNull TextView title) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.endDate = endDate;
    this.icon = icon;
    this.laySoAdvanced = laySoAdvanced;
    this.name = name;
    this.suspendedDates = suspendedDates;
    this.suspendedText = suspendedText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because otherwise addView is called on
    // null. A non-null parent with false still supplies layout params for the new root.
    View root = inflater.inflate(R.layout.standing_order_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingOrderViewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, for the error message below.
    int id;
    // Each break below skips the constructor and goes straight to the throw; lookups after the
    // first missing id never run.
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, R.id.amountText);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, R.id.endDate);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      // laySoAdvanced is the root, not a child: it is cast rather than looked up, so no id is set
      // before it. getRoot and laySoAdvanced return the same LinearLayout, and a root of another
      // type throws ClassCastException here.
      LinearLayout laySoAdvanced = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.suspendedDates;
      TextView suspendedDates = ViewBindings.findChildViewById(rootView, R.id.suspendedDates);
      if (suspendedDates == null) {
        break missingId;
      }

      id = R.id.suspendedText;
      TextView suspendedText = ViewBindings.findChildViewById(rootView, R.id.suspendedText);
      if (suspendedText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The same root object goes in twice, as rootView and as laySoAdvanced, matching the
      // constructor's parameter order.
      return new StandingOrderViewBinding((LinearLayout) rootView, amountText, endDate, icon,
          laySoAdvanced, name, suspendedDates, suspendedText, title);
    }
    // For example, a tree without R.id.title passes the first six lookups and then reports title's
    // resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
