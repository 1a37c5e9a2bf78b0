/*
 * Binds a transaction-details screen whose ScrollView root holds title and value TextViews for
 * amount, card number, hold date, hold type and place, plus one details text. bind looks up the
 * eleven views in alphabetical id order and returns an instance only when all of them are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first id not found.
 * The binding sets no text itself; it only hands out the views.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class TransactionDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The fields come in Title and Value pairs for each item, and details is the one unpaired view.
   */
  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView amountValue;

  @NonNull
  public final TextView cardNumberTitle;

  @NonNull
  public final TextView cardNumberValue;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView holdDateTitle;

  @NonNull
  public final TextView holdDateValue;

  @NonNull
  public final TextView holdTypeTitle;

  @NonNull
  public final TextView holdTypeValue;

  @NonNull
  public final TextView placeTitle;

  @NonNull
  public final TextView placeValue;

  /**
   * Private; bind passes the views in the same order as the fields are declared.
   */
  private TransactionDetailsBinding(@NonNull ScrollView rootView, @NonNull TextView amountTitle,
      @NonNull TextView amountValue, @NonNull TextView cardNumberTitle,
      @NonNull TextView cardNumberValue, @NonNull TextView details,
      @NonNull TextView holdDateTitle, @NonNull TextView holdDateValue,
      @NonNull TextView holdTypeTitle, @NonNull TextView holdTypeValue,
      @NonNull TextView placeTitle, @NonNull TextView placeValue) {
    this.rootView = rootView;
    this.amountTitle = amountTitle;
    this.amountValue = amountValue;
    this.cardNumberTitle = cardNumberTitle;
    this.cardNumberValue = cardNumberValue;
    this.details = details;
    this.holdDateTitle = holdDateTitle;
    this.holdDateValue = holdDateValue;
    this.holdTypeTitle = holdTypeTitle;
    this.holdTypeValue = holdTypeValue;
    this.placeTitle = placeTitle;
    this.placeValue = placeValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * rootView must be the inflated root of this layout and a ScrollView. The cast runs only after
   * all eleven lookups succeed, so a missing child is reported before a wrong root type is.
   */
  @NonNull
  public static TransactionDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // For example, if hold_type_value is absent, eight lookups succeed and id holds
      // R.id.hold_type_value at the break. place_title and place_value are never searched.
      id = R.id.amount_title;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.amount_value;
      TextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.card_number_title;
      TextView cardNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTitle == null) {
        break missingId;
      }

      id = R.id.card_number_value;
      TextView cardNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberValue == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.hold_date_title;
      TextView holdDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (holdDateTitle == null) {
        break missingId;
      }

      id = R.id.hold_date_value;
      TextView holdDateValue = ViewBindings.findChildViewById(rootView, id);
      if (holdDateValue == null) {
        break missingId;
      }

      id = R.id.hold_type_title;
      TextView holdTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (holdTypeTitle == null) {
        break missingId;
      }

      id = R.id.hold_type_value;
      TextView holdTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (holdTypeValue == null) {
        break missingId;
      }

      id = R.id.place_title;
      TextView placeTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeTitle == null) {
        break missingId;
      }

      id = R.id.place_value;
      TextView placeValue = ViewBindings.findChildViewById(rootView, id);
      if (placeValue == null) {
        break missingId;
      }

      return new TransactionDetailsBinding((ScrollView) rootView, amountTitle, amountValue,
          cardNumberTitle, cardNumberValue, details, holdDateTitle, holdDateValue, holdTypeTitle,
          holdTypeValue, placeTitle, placeValue);
    }
    // The message holds the resource name, not the integer id, so the failing view can be found in
    // the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
