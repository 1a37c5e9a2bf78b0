/*
 * Binds the item_deposit_product layout, a card root that holds an action button, a more icon, a
 * divider, a Layer over the header and six text views. inflate always inflates against a non-null
 * parent for layout params and then delegates to bind. bind resolves each id in field order and
 * stops at the first one that is absent. The returned object exposes every view as a final public
 * field, so callers can fill a deposit card without repeated lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;

import pl.envelobank.aplikacja.R;

public final class DepositProductBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView capitalization;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView period;

  /**
   * A Layer is a ConstraintLayout helper that groups the views it references. It is found by id
   * like any other child.
   */
  @NonNull
  public final Layer productHeaderLayer;

  @NonNull
  public final TextView productInterest;

  @NonNull
  public final TextView productMessage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView range;

  private DepositProductBinding(@NonNull CardView rootView, @NonNull Button actionButton,
      @NonNull TextView capitalization, @NonNull View divider, @NonNull ImageView moreButton,
      @NonNull TextView period, @NonNull Layer productHeaderLayer,
      @NonNull TextView productInterest, @NonNull TextView productMessage,
      @NonNull TextView productName, @NonNull TextView range) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.capitalization = capitalization;
    this.divider = divider;
    this.moreButton = moreButton;
    this.period = period;
    this.productHeaderLayer = productHeaderLayer;
    this.productInterest = productInterest;
    this.productMessage = productMessage;
    this.productName = productName;
    this.range = range;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView only on request, keeps the two steps
    // separate.
    View root = inflater.inflate(R.layout.item_deposit_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if several ids are absent the exception names the earliest.
      // For example, with both capitalization and range missing, it reports capitalization.
      id = R.id.actionButton;
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.capitalization;
      TextView capitalization = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (capitalization == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is kept as a plain View, so no cast can fail here whatever widget the layout uses
      // for it.
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageView moreButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.productHeaderLayer;
      // If this id belongs to a view of another type, the cast throws ClassCastException instead
      // of the missing-view exception.
      Layer productHeaderLayer = (Layer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productHeaderLayer == null) {
        break missingId;
      }

      id = R.id.productInterest;
      TextView productInterest = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productInterest == null) {
        break missingId;
      }

      id = R.id.productMessage;
      TextView productMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productMessage == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.range;
      TextView range = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (range == null) {
        break missingId;
      }

      // The CardView cast on the root is the last check, so a root of another type passes every
      // lookup and then fails here.
      return new DepositProductBinding((CardView) rootView, actionButton, capitalization, divider,
          moreButton, period, productHeaderLayer, productInterest, productMessage, productName,
          range);
    }
    // getResourceName returns the full package:type/entry name of the id, which makes the message
    // identify the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
