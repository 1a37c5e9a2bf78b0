/*
 * Holds typed references to the views of one limit card item: a name text, header and value texts
 * for the current and the maximum limit, and a plain View with id line. inflate creates the item
 * view, optionally adds it to the parent, and hands it to bind. bind resolves all six children in
 * a fixed order. Each call yields a separate binding tied to its own view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class LimitCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView currentLimitHeader;

  public final TextView currentLimitValue;

  public final TextView limitName;

  /**
   * Typed only as View, so a widget of any class under this id passes the lookup.
   */
  public final View line;

  public final TextView maxLimitHeader;

  public final TextView maxLimitValue;

  private LimitCardBinding(ConstraintLayout rootView,
      TextView currentLimitHeader,
      TextView currentLimitValue,
      TextView limitName, View line,
      TextView maxLimitHeader,
      TextView maxLimitValue) {
    this.rootView = rootView;
    this.currentLimitHeader = currentLimitHeader;
    this.currentLimitValue = currentLimitValue;
    this.limitName = limitName;
    this.line = line;
    this.maxLimitHeader = maxLimitHeader;
    this.maxLimitValue = maxLimitValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LimitCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; with false the card is returned detached and
    // the caller must add it to a container.
    View root = inflater.inflate(R.layout.item_card_limit_present, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LimitCardBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.currentLimitHeader;
      TextView currentLimitHeader = ViewBindings.findChildViewById(rootView, id);
      if (currentLimitHeader == null) {
        break missingId;
      }

      id = R.id.currentLimitValue;
      TextView currentLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (currentLimitValue == null) {
        break missingId;
      }

      id = R.id.limitName;
      TextView limitName = ViewBindings.findChildViewById(rootView, id);
      if (limitName == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.maxLimitHeader;
      TextView maxLimitHeader = ViewBindings.findChildViewById(rootView, id);
      if (maxLimitHeader == null) {
        break missingId;
      }

      id = R.id.maxLimitValue;
      TextView maxLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (maxLimitValue == null) {
        break missingId;
      }

      return new LimitCardBinding((ConstraintLayout) rootView, currentLimitHeader, currentLimitValue,
          limitName, line, maxLimitHeader, maxLimitValue);
    }
    // If both maxLimitHeader and maxLimitValue are missing, id was last set to the maxLimitHeader
    // id, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
