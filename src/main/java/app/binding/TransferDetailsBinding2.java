/*
 * Collects the views of a transfer-details layout with a FrameLayout root into one object. Its
 * fields fall into domestic, foreign, payer and prepaid groups, plus header, error and channel
 * views. bind finds forty-one entries by id in a fixed order: thirty-eight plain views taken as
 * they are, and three included layouts (channelsContainer, evneZaDataContainer,
 * includedDataErrorView) wrapped in their own bindings. Each lookup either succeeds or jumps to
 * the single error path, which turns the last id tried into a resource name inside a
 * NullPointerException, so a partly built instance is never returned.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class TransferDetailsBinding2 implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, after a cast that succeeds only for a
   * FrameLayout.
   */
  private final FrameLayout rootView;

  /**
   * Built from the view under channelsContainer, so the field name and the layout id differ;
   * search the layout for channelsContainer, not channels.
   */
  public final ChannelsDescriptionBinding channels;

  public final TextView domesticAddress;

  public final TextView domesticAddressLabel;

  /**
   * One of four LinearLayout containers (domestic, foreign, payer, prepaid). bind requires all
   * four to be present in the same layout.
   */
  public final LinearLayout domesticContainer;

  public final TextView domesticFullName;

  public final TextView domesticName;

  public final TextView domesticNrb;

  public final TextView domesticTitle;

  public final TextView domesticTitleLabel;

  public final TextView domesticTrusted;

  public final TextView foreignAddress;

  public final TextView foreignAddressLabel;

  /**
   * A nested binding for the view found under evneZaDataContainer.
   */
  public final EvneZaInfoBinding evneZaData;

  /**
   * Declared right after evneZaData, and bind looks up foreignContainer right after
   * evneZaDataContainer, so lookup order stays equal to field order.
   */
  public final LinearLayout foreignContainer;

  public final TextView foreignFullName;

  public final TextView foreignName;

  public final TextView foreignNrb;

  public final TextView foreignTitle;

  public final TextView foreignTitleLabel;

  public final TextView foreignTrusted;

  /**
   * R.id.icon is also bound as an ImageView by ShortcutsPanelBinding. Each binding checks the id
   * only against its own layout.
   */
  public final ImageView icon;

  /**
   * Wraps the view found under includedDataErrorView, so the field drops the id's View suffix just
   * as channels drops Container.
   */
  public final ErrorBinding includedDataError;

  /**
   * A CardView here, while OperationDetailsBinding binds the same R.id.mainContainer as a
   * ScrollView. The shared id is fine because each binding searches and casts only within the root
   * it is given.
   */
  public final CardView mainContainer;

  public final TextView name;

  public final TextView payerAddress;

  public final TextView payerAddressLabel;

  public final LinearLayout payerContainer;

  public final TextView payerFullName;

  public final TextView payerIdNumber;

  public final TextView payerIdNumberHeader;

  public final TextView payerIdType;

  public final TextView payerIdTypeHeader;

  public final TextView payerName;

  public final TextView payerNip;

  public final TextView payerNipHeader;

  public final TextView payerPersonalTaxAccount;

  public final LinearLayout prepaidContainer;

  public final TextView prepaidName;

  public final TextView prepaidNumber;

  public final TextView prepaidOperator;

  public final TextView prepaidTrusted;

  /**
   * Private, so instances come only from bind. Most parameters are TextView, so arguments passed
   * out of order would still compile and silently swap fields; keep them in field order.
   */
  private TransferDetailsBinding2(FrameLayout rootView, ChannelsDescriptionBinding channels,
      TextView domesticAddress, TextView domesticAddressLabel, LinearLayout domesticContainer,
      TextView domesticFullName, TextView domesticName, TextView domesticNrb,
      TextView domesticTitle, TextView domesticTitleLabel, TextView domesticTrusted,
      TextView foreignAddress, TextView foreignAddressLabel, EvneZaInfoBinding evneZaData,
      LinearLayout foreignContainer, TextView foreignFullName, TextView foreignName,
      TextView foreignNrb, TextView foreignTitle, TextView foreignTitleLabel,
      TextView foreignTrusted, ImageView icon, ErrorBinding includedDataError,
      CardView mainContainer, TextView name, TextView payerAddress, TextView payerAddressLabel,
      LinearLayout payerContainer, TextView payerFullName, TextView payerIdNumber,
      TextView payerIdNumberHeader, TextView payerIdType, TextView payerIdTypeHeader,
      TextView payerName, TextView payerNip, TextView payerNipHeader,
      TextView payerPersonalTaxAccount, LinearLayout prepaidContainer, TextView prepaidName,
      TextView prepaidNumber, TextView prepaidOperator, TextView prepaidTrusted) {
    this.rootView = rootView;
    this.channels = channels;
    this.domesticAddress = domesticAddress;
    this.domesticAddressLabel = domesticAddressLabel;
    this.domesticContainer = domesticContainer;
    this.domesticFullName = domesticFullName;
    this.domesticName = domesticName;
    this.domesticNrb = domesticNrb;
    this.domesticTitle = domesticTitle;
    this.domesticTitleLabel = domesticTitleLabel;
    this.domesticTrusted = domesticTrusted;
    this.foreignAddress = foreignAddress;
    this.foreignAddressLabel = foreignAddressLabel;
    this.evneZaData = evneZaData;
    this.foreignContainer = foreignContainer;
    this.foreignFullName = foreignFullName;
    this.foreignName = foreignName;
    this.foreignNrb = foreignNrb;
    this.foreignTitle = foreignTitle;
    this.foreignTitleLabel = foreignTitleLabel;
    this.foreignTrusted = foreignTrusted;
    this.icon = icon;
    this.includedDataError = includedDataError;
    this.mainContainer = mainContainer;
    this.name = name;
    this.payerAddress = payerAddress;
    this.payerAddressLabel = payerAddressLabel;
    this.payerContainer = payerContainer;
    this.payerFullName = payerFullName;
    this.payerIdNumber = payerIdNumber;
    this.payerIdNumberHeader = payerIdNumberHeader;
    this.payerIdType = payerIdType;
    this.payerIdTypeHeader = payerIdTypeHeader;
    this.payerName = payerName;
    this.payerNip = payerNip;
    this.payerNipHeader = payerNipHeader;
    this.payerPersonalTaxAccount = payerPersonalTaxAccount;
    this.prepaidContainer = prepaidContainer;
    this.prepaidName = prepaidName;
    this.prepaidNumber = prepaidNumber;
    this.prepaidOperator = prepaidOperator;
    this.prepaidTrusted = prepaidTrusted;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Either returns a fully populated binding or throws. It never returns null. A missing view
   * gives NullPointerException, and a view or root of an unexpected type gives ClassCastException.
   */
  public static TransferDetailsBinding2 bind(View rootView) {
    // Reassigned before each of the forty-one lookups, so it always holds the id of the most
    // recent attempt when the block is left by a break.
    int id;
    missingId: {
      id = R.id.channelsContainer;
      // channelsContainer is the first lookup, so if it is missing no other view is searched and
      // this id is the one reported.
      View channelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelsContainer == null) {
        break missingId;
      }
      // The container is passed on only after the null check, so ChannelsDescriptionBinding.bind
      // is never given null from here.
      ChannelsDescriptionBinding channels = ChannelsDescriptionBinding.bind(channelsContainer);

      id = R.id.domesticAddress;
      TextView domesticAddress = ViewBindings.findChildViewById(rootView, id);
      if (domesticAddress == null) {
        break missingId;
      }

      id = R.id.domesticAddressLabel;
      TextView domesticAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (domesticAddressLabel == null) {
        break missingId;
      }

      id = R.id.domesticContainer;
      LinearLayout domesticContainer = ViewBindings.findChildViewById(rootView, id);
      if (domesticContainer == null) {
        break missingId;
      }

      id = R.id.domesticFullName;
      TextView domesticFullName = ViewBindings.findChildViewById(rootView, id);
      if (domesticFullName == null) {
        break missingId;
      }

      id = R.id.domesticName;
      TextView domesticName = ViewBindings.findChildViewById(rootView, id);
      if (domesticName == null) {
        break missingId;
      }

      id = R.id.domesticNrb;
      TextView domesticNrb = ViewBindings.findChildViewById(rootView, id);
      if (domesticNrb == null) {
        break missingId;
      }

      id = R.id.domesticTitle;
      TextView domesticTitle = ViewBindings.findChildViewById(rootView, id);
      if (domesticTitle == null) {
        break missingId;
      }

      id = R.id.domesticTitleLabel;
      TextView domesticTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (domesticTitleLabel == null) {
        break missingId;
      }

      id = R.id.domesticTrusted;
      TextView domesticTrusted = ViewBindings.findChildViewById(rootView, id);
      if (domesticTrusted == null) {
        break missingId;
      }

      id = R.id.foreignAddress;
      TextView foreignAddress = ViewBindings.findChildViewById(rootView, id);
      if (foreignAddress == null) {
        break missingId;
      }

      id = R.id.foreignAddressLabel;
      TextView foreignAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (foreignAddressLabel == null) {
        break missingId;
      }

      id = R.id.evneZaDataContainer;
      // Looked up between the foreign address label and foreignContainer, matching where
      // evneZaData sits among the fields.
      View evneZaDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (evneZaDataContainer == null) {
        break missingId;
      }
      // As with channels, a view missing inside this included layout is reported by
      // EvneZaInfoBinding.bind, with that layout's id, before the later lookups here run.
      EvneZaInfoBinding evneZaData = EvneZaInfoBinding.bind(evneZaDataContainer);

      id = R.id.foreignContainer;
      LinearLayout foreignContainer = ViewBindings.findChildViewById(rootView, id);
      if (foreignContainer == null) {
        break missingId;
      }

      id = R.id.foreignFullName;
      TextView foreignFullName = ViewBindings.findChildViewById(rootView, id);
      if (foreignFullName == null) {
        break missingId;
      }

      id = R.id.foreignName;
      TextView foreignName = ViewBindings.findChildViewById(rootView, id);
      if (foreignName == null) {
        break missingId;
      }

      id = R.id.foreignNrb;
      TextView foreignNrb = ViewBindings.findChildViewById(rootView, id);
      if (foreignNrb == null) {
        break missingId;
      }

      id = R.id.foreignTitle;
      TextView foreignTitle = ViewBindings.findChildViewById(rootView, id);
      if (foreignTitle == null) {
        break missingId;
      }

      id = R.id.foreignTitleLabel;
      TextView foreignTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (foreignTitleLabel == null) {
        break missingId;
      }

      id = R.id.foreignTrusted;
      TextView foreignTrusted = ViewBindings.findChildViewById(rootView, id);
      if (foreignTrusted == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.includedDataErrorView;
      // Found as a plain View because only ErrorBinding reads the views inside it.
      View includedDataErrorView = ViewBindings.findChildViewById(rootView, id);
      if (includedDataErrorView == null) {
        break missingId;
      }
      ErrorBinding includedDataError = ErrorBinding.bind(includedDataErrorView);

      id = R.id.mainContainer;
      // Cast to CardView on assignment. A layout that put any other view type under this id would
      // throw ClassCastException here rather than take the break.
      CardView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.payerAddress;
      TextView payerAddress = ViewBindings.findChildViewById(rootView, id);
      if (payerAddress == null) {
        break missingId;
      }

      id = R.id.payerAddressLabel;
      TextView payerAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (payerAddressLabel == null) {
        break missingId;
      }

      id = R.id.payerContainer;
      LinearLayout payerContainer = ViewBindings.findChildViewById(rootView, id);
      if (payerContainer == null) {
        break missingId;
      }

      // The payer lookups come in alphabetical-like pairs of value and header views, and each of
      // the twelve must exist for bind to succeed.
      id = R.id.payerFullName;
      TextView payerFullName = ViewBindings.findChildViewById(rootView, id);
      if (payerFullName == null) {
        break missingId;
      }

      id = R.id.payerIdNumber;
      TextView payerIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (payerIdNumber == null) {
        break missingId;
      }

      id = R.id.payerIdNumberHeader;
      TextView payerIdNumberHeader = ViewBindings.findChildViewById(rootView, id);
      if (payerIdNumberHeader == null) {
        break missingId;
      }

      id = R.id.payerIdType;
      TextView payerIdType = ViewBindings.findChildViewById(rootView, id);
      if (payerIdType == null) {
        break missingId;
      }

      id = R.id.payerIdTypeHeader;
      TextView payerIdTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (payerIdTypeHeader == null) {
        break missingId;
      }

      id = R.id.payerName;
      TextView payerName = ViewBindings.findChildViewById(rootView, id);
      if (payerName == null) {
        break missingId;
      }

      id = R.id.payerNip;
      TextView payerNip = ViewBindings.findChildViewById(rootView, id);
      if (payerNip == null) {
        break missingId;
      }

      id = R.id.payerNipHeader;
      TextView payerNipHeader = ViewBindings.findChildViewById(rootView, id);
      if (payerNipHeader == null) {
        break missingId;
      }

      // Last payer lookup. A missing prepaid view can only be reported after every payer view has
      // been found.
      id = R.id.payerPersonalTaxAccount;
      TextView payerPersonalTaxAccount = ViewBindings.findChildViewById(rootView, id);
      if (payerPersonalTaxAccount == null) {
        break missingId;
      }

      id = R.id.prepaidContainer;
      LinearLayout prepaidContainer = ViewBindings.findChildViewById(rootView, id);
      if (prepaidContainer == null) {
        break missingId;
      }

      id = R.id.prepaidName;
      TextView prepaidName = ViewBindings.findChildViewById(rootView, id);
      if (prepaidName == null) {
        break missingId;
      }

      id = R.id.prepaidNumber;
      TextView prepaidNumber = ViewBindings.findChildViewById(rootView, id);
      if (prepaidNumber == null) {
        break missingId;
      }

      id = R.id.prepaidOperator;
      TextView prepaidOperator = ViewBindings.findChildViewById(rootView, id);
      if (prepaidOperator == null) {
        break missingId;
      }

      // Final lookup. Passing it means all forty-one entries were found and every constructor
      // argument is non-null.
      id = R.id.prepaidTrusted;
      TextView prepaidTrusted = ViewBindings.findChildViewById(rootView, id);
      if (prepaidTrusted == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order. With so
      // many TextView parameters, two of them swapped would compile and bind the wrong views to
      // those fields.
      return new TransferDetailsBinding2((FrameLayout) rootView, channels, domesticAddress,
          domesticAddressLabel, domesticContainer, domesticFullName, domesticName, domesticNrb,
          domesticTitle, domesticTitleLabel, domesticTrusted, foreignAddress, foreignAddressLabel,
          evneZaData, foreignContainer, foreignFullName, foreignName, foreignNrb, foreignTitle,
          foreignTitleLabel, foreignTrusted, icon, includedDataError, mainContainer, name,
          payerAddress, payerAddressLabel, payerContainer, payerFullName, payerIdNumber,
          payerIdNumberHeader, payerIdType, payerIdTypeHeader, payerName, payerNip, payerNipHeader,
          payerPersonalTaxAccount, prepaidContainer, prepaidName, prepaidNumber, prepaidOperator,
          prepaidTrusted);
    }
    // Example: if every view before payerNip exists and payerNip does not, id still holds
    // R.id.payerNip from its assignment, so the message names that id. The later lookups from
    // payerNipHeader through prepaidTrusted are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception carrying the id's full resource name, so callers are not forced to
    // catch it and the failing layout entry is visible in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
