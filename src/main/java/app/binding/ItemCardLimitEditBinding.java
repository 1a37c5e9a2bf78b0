/*
 * Wraps one editable card-limit item, exposing its text input layout and name label as typed
 * fields. Only the three-argument inflate is offered, so callers must supply the parent and decide
 * on attachment. bind checks both children and builds the instance or throws, naming the missing
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import pl.envelobank.aplikacja.R;

/**
 * ViewBinding implementation for {@code R.layout.item_card_limit_edit}.
 */
public final class ItemCardLimitEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout limitLayout;

  @NonNull
  public final TextView limitName;

  private ItemCardLimitEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout limitLayout, @NonNull TextView limitName) {
    this.rootView = rootView;
    this.limitLayout = limitLayout;
    this.limitName = limitName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the binding from a layout inflater and optionally attaches it to the parent.
   */
  @NonNull
  public static ItemCardLimitEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, but attachment is never done by the inflater.
    // With attachToParent true, the parent must be non-null for addView.
    final View root = inflater.inflate(R.layout.item_card_limit_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing inflated root view to this binding.
   */
  @NonNull
  public static ItemCardLimitEditBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the two lookups. A missing limitLayout is therefore reported even
    // when limitName is also absent.
    missingId: {
      id = R.id.limitLayout;
      TextInputLayout limitLayout = ViewBindings.findChildViewById(rootView, R.id.limitLayout);
      if (limitLayout == null) {
        break missingId;
      }

      id = R.id.limitName;
      TextView limitName = ViewBindings.findChildViewById(rootView, R.id.limitName);
      if (limitName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemCardLimitEditBinding((ConstraintLayout) rootView, limitLayout, limitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
