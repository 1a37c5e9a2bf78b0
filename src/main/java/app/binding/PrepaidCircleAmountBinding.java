/*
 * Binds a small ConstraintLayout view that shows an amount in an auto-fitting text view. bind
 * requires the amount child and exposes the root twice, as rootView and layoutRoot. It throws a
 * NullPointerException with the resource name when the child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;
import pl.envelobank.aplikacja.R;

public final class PrepaidCircleAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutofitTextView amount;

  @NonNull
  public final ConstraintLayout layoutRoot;

  private PrepaidCircleAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutofitTextView amount, @NonNull ConstraintLayout layoutRoot) {
    this.rootView = rootView;
    this.amount = amount;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepaidCircleAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attachment happens below and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_prepaid_circle_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidCircleAmountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount;
      AutofitTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // This is the same object as rootView; the cast throws ClassCastException if the root is
      // another layout type.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      return new PrepaidCircleAmountBinding((ConstraintLayout) rootView, amount, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
