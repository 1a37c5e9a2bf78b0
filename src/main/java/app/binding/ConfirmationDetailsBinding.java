/*
 * Binds a view tree that is already inflated, whose root is a ScrollView. It collects typed
 * references to its text views, a Button named confirmButtonNoPin, a PinConfirmView, and one
 * included layout wrapped in ChannelsDescriptionBinding. Only bind is offered, so the caller
 * inflates or includes the layout elsewhere and passes its root. bind looks up the fourteen
 * required views in a fixed order and throws NullPointerException naming the first missing id;
 * otherwise it hands them all to the private constructor, and the fields stay fixed from then on.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.view.PinConfirmView;

import pl.envelobank.aplikacja.R;

public final class ConfirmationDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView addressHeader;

  @NonNull
  public final TextView addressView;

  /**
   * A nested binding rather than a view; the views of the included layout are reached through its
   * fields.
   */
  @NonNull
  public final ChannelsDescriptionBinding channelsContainer;

  @NonNull
  public final Button confirmButtonNoPin;

  @NonNull
  public final TextView idNumberHeader;

  @NonNull
  public final TextView idTypeHeader;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nipHeader;

  @NonNull
  public final TextView nipNumber;

  @NonNull
  public final TextView payerPersonalTaxAccount;

  /**
   * Typed as PinConfirmView, so the id must belong to a view of that class. A view of another
   * class fails at assignment with ClassCastException rather than at the null check.
   */
  @NonNull
  public final PinConfirmView pinConfirmView;

  @NonNull
  public final TextView shortName;

  /**
   * Declared as TextView despite the Spinner and EditText suffixes on this and the next field, so
   * code using them gets only TextView methods unless it casts.
   */
  @NonNull
  public final TextView taxpayerIdentityCodeSpinner;

  @NonNull
  public final TextView taxpayerIdentityNumberEditText;

  private ConfirmationDetailsBinding(@NonNull ScrollView rootView,
      @NonNull TextView addressHeader, @NonNull TextView addressView,
      @NonNull ChannelsDescriptionBinding channelsContainer, @NonNull Button confirmButtonNoPin,
      @NonNull TextView idNumberHeader, @NonNull TextView idTypeHeader, @NonNull TextView name,
      @NonNull TextView nipHeader, @NonNull TextView nipNumber,
      @NonNull TextView payerPersonalTaxAccount, @NonNull PinConfirmView pinConfirmView,
      @NonNull TextView shortName, @NonNull TextView taxpayerIdentityCodeSpinner,
      @NonNull TextView taxpayerIdentityNumberEditText) {
    this.rootView = rootView;
    this.addressHeader = addressHeader;
    this.addressView = addressView;
    this.channelsContainer = channelsContainer;
    this.confirmButtonNoPin = confirmButtonNoPin;
    this.idNumberHeader = idNumberHeader;
    this.idTypeHeader = idTypeHeader;
    this.name = name;
    this.nipHeader = nipHeader;
    this.nipNumber = nipNumber;
    this.payerPersonalTaxAccount = payerPersonalTaxAccount;
    this.pinConfirmView = pinConfirmView;
    this.shortName = shortName;
    this.taxpayerIdentityCodeSpinner = taxpayerIdentityCodeSpinner;
    this.taxpayerIdentityNumberEditText = taxpayerIdentityNumberEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The parameter must be the ScrollView root itself, since it is cast to ScrollView on success;
   * every lookup starts from it.
   */
  @NonNull
  public static ConfirmationDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its resource id in id.
    int id;
    missingId: {
      id = R.id.addressHeader;
      TextView addressHeader = ViewBindings.findChildViewById(rootView, id);
      if (addressHeader == null) {
        break missingId;
      }

      id = R.id.addressView;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.channelsContainer;
      View channelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelsContainer == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if a later view is missing, this nested binding is
      // discarded too.
      ChannelsDescriptionBinding binding_channelsContainer = ChannelsDescriptionBinding.bind(channelsContainer);

      id = R.id.confirmButtonNoPin;
      Button confirmButtonNoPin = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonNoPin == null) {
        break missingId;
      }

      id = R.id.idNumberHeader;
      TextView idNumberHeader = ViewBindings.findChildViewById(rootView, id);
      if (idNumberHeader == null) {
        break missingId;
      }

      id = R.id.idTypeHeader;
      TextView idTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (idTypeHeader == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nipHeader;
      TextView nipHeader = ViewBindings.findChildViewById(rootView, id);
      if (nipHeader == null) {
        break missingId;
      }

      id = R.id.nipNumber;
      TextView nipNumber = ViewBindings.findChildViewById(rootView, id);
      if (nipNumber == null) {
        break missingId;
      }

      id = R.id.payerPersonalTaxAccount;
      TextView payerPersonalTaxAccount = ViewBindings.findChildViewById(rootView, id);
      if (payerPersonalTaxAccount == null) {
        break missingId;
      }

      id = R.id.pinConfirmView;
      PinConfirmView pinConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (pinConfirmView == null) {
        break missingId;
      }

      id = R.id.shortName;
      TextView shortName = ViewBindings.findChildViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }

      id = R.id.taxpayerIdentityCodeSpinner;
      TextView taxpayerIdentityCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (taxpayerIdentityCodeSpinner == null) {
        break missingId;
      }

      id = R.id.taxpayerIdentityNumberEditText;
      TextView taxpayerIdentityNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (taxpayerIdentityNumberEditText == null) {
        break missingId;
      }

      // All fourteen views were found. The arguments follow the constructor's order: the root
      // first, then the fields alphabetically by name, so adding a view means inserting it at the
      // matching position in both places.
      return new ConfirmationDetailsBinding((ScrollView) rootView, addressHeader, addressView,
          binding_channelsContainer, confirmButtonNoPin, idNumberHeader, idTypeHeader, name,
          nipHeader, nipNumber, payerPersonalTaxAccount, pinConfirmView, shortName,
          taxpayerIdentityCodeSpinner, taxpayerIdentityNumberEditText);
    }
    // Example: if nipNumber is absent, every lookup before it has passed and id equals
    // R.id.nipNumber. The message then reads Missing required view with ID: followed by its full
    // name, of the form package:id/nipNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
