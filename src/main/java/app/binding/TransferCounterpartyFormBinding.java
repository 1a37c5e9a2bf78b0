/*
 * Binds a counterparty form rooted in a FrameLayout, exposing its input fields, next button,
 * scroll view, address view, spinner and two included layouts. Callers inflate the layout
 * themselves and pass the root to bind. bind looks up each required child in order, wraps the two
 * includes in their own binding objects and throws a NullPointerException naming the first id it
 * cannot find. Because every lookup is required, removing any of these views from the layout makes
 * bind fail at runtime.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.view.TransferAddressView;
import com.melsavia.bankpocztowy.widget.CalendarEventSpinner;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public final class TransferCounterpartyFormBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to FrameLayout.
   */
  private final FrameLayout rootView;

  /**
   * Binding of the include found under R.id.counterpartyOptionsContainer; the field name differs
   * from the id, so search by the id when editing the layout.
   */
  public final CounterpartiesOptionsBinding counterpartyOptions;

  public final TransferAddressView counterpartyTransferAddressView;

  /**
   * Built by ErrorBinding.bind from the view with id errorLayout.
   */
  public final ErrorBinding errorLayout;

  public final ScrollView mainScrollView;

  public final NewCrossEditText name;

  public final Button nextButton;

  public final NewCrossEditText nip;

  public final NewCrossEditText personalTaxAccount;

  public final NewCrossEditText shortName;

  /**
   * The looked-up view is assigned to this type, so a view of another class at this id throws
   * ClassCastException.
   */
  public final CalendarEventSpinner taxpayerIdentityCodeSpinner;

  public final NewCrossEditText taxpayerIdentityNumberEditText;

  private TransferCounterpartyFormBinding(FrameLayout rootView,
      CounterpartiesOptionsBinding counterpartyOptions,
      TransferAddressView counterpartyTransferAddressView, ErrorBinding errorLayout,
      ScrollView mainScrollView, NewCrossEditText name, Button nextButton, NewCrossEditText nip,
      NewCrossEditText personalTaxAccount, NewCrossEditText shortName,
      CalendarEventSpinner taxpayerIdentityCodeSpinner,
      NewCrossEditText taxpayerIdentityNumberEditText) {
    this.rootView = rootView;
    this.counterpartyOptions = counterpartyOptions;
    this.counterpartyTransferAddressView = counterpartyTransferAddressView;
    this.errorLayout = errorLayout;
    this.mainScrollView = mainScrollView;
    this.name = name;
    this.nextButton = nextButton;
    this.nip = nip;
    this.personalTaxAccount = personalTaxAccount;
    this.shortName = shortName;
    this.taxpayerIdentityCodeSpinner = taxpayerIdentityCodeSpinner;
    this.taxpayerIdentityNumberEditText = taxpayerIdentityNumberEditText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TransferCounterpartyFormBinding bind(View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id still naming the missing view, which the
    // code after the block turns into the exception message.
    missingId: {
      id = R.id.counterpartyOptionsContainer;
      View counterpartyOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (counterpartyOptionsContainer == null) {
        break missingId;
      }
      // Created only after the container is known to be non-null, so the include's binding never
      // gets a null view.
      CounterpartiesOptionsBinding binding_counterpartyOptions = CounterpartiesOptionsBinding.bind(counterpartyOptionsContainer);

      id = R.id.counterpartyTransferAddressView;
      TransferAddressView counterpartyTransferAddressView = ViewBindings.findChildViewById(rootView, id);
      if (counterpartyTransferAddressView == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Bound only after the errorLayout lookup has passed its null check.
      ErrorBinding binding_errorLayout = ErrorBinding.bind(errorLayout);

      id = R.id.mainScrollView;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.name;
      NewCrossEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nip;
      NewCrossEditText nip = ViewBindings.findChildViewById(rootView, id);
      if (nip == null) {
        break missingId;
      }

      id = R.id.personalTaxAccount;
      NewCrossEditText personalTaxAccount = ViewBindings.findChildViewById(rootView, id);
      if (personalTaxAccount == null) {
        break missingId;
      }

      id = R.id.shortName;
      NewCrossEditText shortName = ViewBindings.findChildViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }

      id = R.id.taxpayerIdentityCodeSpinner;
      CalendarEventSpinner taxpayerIdentityCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (taxpayerIdentityCodeSpinner == null) {
        break missingId;
      }

      id = R.id.taxpayerIdentityNumberEditText;
      NewCrossEditText taxpayerIdentityNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (taxpayerIdentityNumberEditText == null) {
        break missingId;
      }

      // Reached only once all eleven child lookups succeeded; the FrameLayout cast is the last
      // step that can fail before construction.
      return new TransferCounterpartyFormBinding((FrameLayout) rootView, binding_counterpartyOptions,
          counterpartyTransferAddressView, binding_errorLayout, mainScrollView, name, nextButton,
          nip, personalTaxAccount, shortName, taxpayerIdentityCodeSpinner,
          taxpayerIdentityNumberEditText);
    }
    // Example: if nip is missing, the five lookups before it succeeded, id holds R.id.nip and the
    // message ends with id/nip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
