/*
 * Binds a ScrollView layout whose children include several labelled TextViews, a PinConfirmView
 * and two included layouts. bind looks up all eleven children by id in a fixed order. Included
 * layouts are found as plain views and wrapped right away by their own bind methods, whose
 * missing-view errors can interrupt the sequence. The method either returns a binding with every
 * field set or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melsavia.bankpocztowy.view.PinConfirmView;

import pl.envelobank.aplikacja.R;

public final class EvneZaDetailsBinding implements androidx.viewbinding.ViewBinding {
  private final ScrollView root;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ChannelsDescriptionBinding channelsContainer;

  /**
   * evneZaData and title carry no NonNull annotation, yet bind only builds the object after both
   * lookups succeeded, so neither is null in a returned binding.
   */
  public final EvneZaInfoBinding evneZaData;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nrb;

  @NonNull
  public final PinConfirmView pinView;

  @NonNull
  public final TextView shortName;

  public final TextView title;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView trusted;

  private EvneZaDetailsBinding(ScrollView rootView, TextView address, TextView addressLabel,
      ChannelsDescriptionBinding channelsContainer, EvneZaInfoBinding evneZaData,
      TextView name, TextView nrb, PinConfirmView pinView, TextView shortName, TextView title,
      TextView titleLabel, TextView trusted) {
    this.root = rootView;
    this.address = address;
    this.addressLabel = addressLabel;
    this.channelsContainer = channelsContainer;
    this.evneZaData = evneZaData;
    this.name = name;
    this.nrb = nrb;
    this.pinView = pinView;
    this.shortName = shortName;
    this.title = title;
    this.titleLabel = titleLabel;
    this.trusted = trusted;
  }

  @Override
  public ScrollView getRoot() {
    return root;
  }

  public static EvneZaDetailsBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      TextView addressLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.channelsContainer;
      View channelsContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (channelsContainer == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, so a missing view inside the channels layout is reported
      // before evneZaDataContainer is even searched.
      ChannelsDescriptionBinding binding_channelsContainer = ChannelsDescriptionBinding.bind(channelsContainer);

      // The layout id is evneZaDataContainer while the field is evneZaData, so the two names
      // differ between code and layout.
      id = R.id.evneZaDataContainer;
      View evneZaData = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (evneZaData == null) {
        break missingId;
      }
      EvneZaInfoBinding binding_evneZaData = EvneZaInfoBinding.bind(evneZaData);

      id = R.id.name;
      TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nrb;
      TextView nrb = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nrb == null) {
        break missingId;
      }

      // Likewise, pinView is looked up under the id pinConfirmView, not under its field name.
      id = R.id.pinConfirmView;
      PinConfirmView pinView = (PinConfirmView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.shortName;
      TextView shortName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.trusted;
      TextView trusted = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (trusted == null) {
        break missingId;
      }

      // Only reached when all eleven lookups succeeded; the ScrollView cast is unchecked and
      // throws ClassCastException for a root of another type.
      return new EvneZaDetailsBinding((ScrollView) rootView, address, addressLabel,
          binding_channelsContainer, binding_evneZaData, name, nrb, pinView, shortName, title,
          titleLabel, trusted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
