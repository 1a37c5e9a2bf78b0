/*
 * Binds a transfer form rooted in a FrameLayout. It holds a ScrollView, name and phone number
 * inputs, an operator spinner, a next button and two included layouts for counterparty options and
 * errors. bind resolves the ids in a fixed order and wraps each included view in its own binding
 * as soon as it is found. If an id is absent, bind throws and names the first missing one. Only
 * bind is offered, so the caller must inflate the layout first.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.melsavia.bankpocztowy.widget.CalendarEventSpinner;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public final class TransferFormBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Built from the view with id counterpartyOptionsContainer; the field name and the id differ.
   */
  @NonNull
  public final CounterpartiesOptionsBinding counterpartyOptions;

  /**
   * Holds a nested ErrorBinding for the included view with id errorLayout, not the view itself.
   */
  @NonNull
  public final ErrorBinding errorLayout;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final NewCrossEditText name;

  @NonNull
  public final Button nextButton;

  /**
   * A CalendarEventSpinner found by the operator id.
   */
  @NonNull
  public final CalendarEventSpinner operator;

  @NonNull
  public final NewCrossEditText phoneNumber;

  private TransferFormBinding2(@NonNull FrameLayout rootView,
      @NonNull CounterpartiesOptionsBinding counterpartyOptions, @NonNull ErrorBinding errorLayout,
      @NonNull ScrollView mainScrollView, @NonNull NewCrossEditText name,
      @NonNull Button nextButton, @NonNull CalendarEventSpinner operator,
      @NonNull NewCrossEditText phoneNumber) {
    this.rootView = rootView;
    this.counterpartyOptions = counterpartyOptions;
    this.errorLayout = errorLayout;
    this.mainScrollView = mainScrollView;
    this.name = name;
    this.nextButton = nextButton;
    this.operator = operator;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferFormBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.counterpartyOptionsContainer;
      View counterpartyOptionsContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (counterpartyOptionsContainer == null) {
        break missingId;
      }
      // This nested bind runs before errorLayout is looked up. A problem inside the counterparty
      // options view is therefore reported by CounterpartiesOptionsBinding first.
      CounterpartiesOptionsBinding binding_counterpartyOptionsContainer = CounterpartiesOptionsBinding.bind(counterpartyOptionsContainer);

      id = R.id.errorLayout;
      View errorLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // ErrorBinding.bind is reached only after the counterparty options binding succeeded.
      ErrorBinding binding_errorLayout = ErrorBinding.bind(errorLayout);

      id = R.id.mainScrollView;
      ScrollView mainScrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.name;
      NewCrossEditText name = (NewCrossEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.operator;
      CalendarEventSpinner operator = (CalendarEventSpinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      NewCrossEditText phoneNumber = (NewCrossEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after both nested bindings are built.
      return new TransferFormBinding2((FrameLayout) rootView, binding_counterpartyOptionsContainer,
          binding_errorLayout, mainScrollView, name, nextButton, operator, phoneNumber);
    }
    // For example, if nextButton is missing, id holds R.id.nextButton and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
