/*
 * Binds a transfer form screen whose RelativeLayout root holds input fields, buttons, a transfer
 * type group, a scroll container, a card, three included sub-layouts and a toolbar. Both inflate
 * overloads end in bind, which walks thirteen ids in a fixed order. It wraps from_account,
 * standingOrder, to_receiver and toolbar in their own binding classes and throws
 * NullPointerException naming the first id that is not found. A returned object therefore has
 * every looked-up view present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.widget.BoldSwitchView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;
import com.melsavia.bankpocztowy.widget.TransferTypeRadioGroup;

import pl.envelobank.aplikacja.R;

public final class TransferDefinedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addToBundleButton;

  @NonNull
  public final NewCrossEditText amount;

  @NonNull
  public final BoldSwitchView blockFundsSwitch;

  @NonNull
  public final NewCrossEditText calendar;

  /**
   * Holds a nested binding for the included from_account layout, not the included view itself.
   */
  @NonNull
  public final FromAccountViewBinding fromAccount;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ScrollView mainScroll;

  @NonNull
  public final Button nextButton;

  /**
   * A nested binding for the included standingOrder layout; its own views are reached through it.
   */
  @NonNull
  public final StandingOrderFormBinding standingOrder;

  @NonNull
  public final NewCrossEditText title;

  @NonNull
  public final ToReceiverBinding toReceiver;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final CardView transferContainer;

  @NonNull
  public final TransferTypeRadioGroup transferType;

  private TransferDefinedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addToBundleButton, @NonNull NewCrossEditText amount,
      @NonNull BoldSwitchView blockFundsSwitch, @NonNull NewCrossEditText calendar,
      @NonNull FromAccountViewBinding fromAccount, @NonNull RelativeLayout container,
      @NonNull ScrollView mainScroll, @NonNull Button nextButton,
      @NonNull StandingOrderFormBinding standingOrder, @NonNull NewCrossEditText title,
      @NonNull ToReceiverBinding toReceiver, @NonNull ToolbarBinding toolbar,
      @NonNull CardView transferContainer, @NonNull TransferTypeRadioGroup transferType) {
    this.rootView = rootView;
    this.addToBundleButton = addToBundleButton;
    this.amount = amount;
    this.blockFundsSwitch = blockFundsSwitch;
    this.calendar = calendar;
    this.fromAccount = fromAccount;
    this.container = container;
    this.mainScroll = mainScroll;
    this.nextButton = nextButton;
    this.standingOrder = standingOrder;
    this.title = title;
    this.toReceiver = toReceiver;
    this.toolbar = toolbar;
    this.transferContainer = transferContainer;
    this.transferType = transferType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferDefinedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferDefinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent because addView is called on it. With attach
    // false, the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_transfer_defined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferDefinedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so on a break id names the absent view. For example, if
    // the first four views exist but from_account does not, the message names R.id.from_account
    // and nothing after it is searched.
    missingId: {
      id = R.id.addToBundleButton;
      Button addToBundleButton = ViewBindings.findChildViewById(rootView, id);
      if (addToBundleButton == null) {
        break missingId;
      }

      id = R.id.amount;
      NewCrossEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.blockFundsSwitch;
      BoldSwitchView blockFundsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (blockFundsSwitch == null) {
        break missingId;
      }

      id = R.id.calendar;
      NewCrossEditText calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.from_account;
      View fromAccount = ViewBindings.findChildViewById(rootView, id);
      if (fromAccount == null) {
        break missingId;
      }
      // Wrapped right after its view is found and before mainScroll is looked up, so this nested
      // bind runs even if a later required view turns out to be missing.
      FromAccountViewBinding binding_fromAccount = FromAccountViewBinding.bind(fromAccount);

      // The root is cast instead of searched. A root that is not a RelativeLayout throws
      // ClassCastException here, between the from_account and mainScroll checks.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.mainScroll;
      ScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.standingOrder;
      View standingOrder = ViewBindings.findChildViewById(rootView, id);
      if (standingOrder == null) {
        break missingId;
      }
      // As with from_account, the nested binding is created as soon as its view is found.
      StandingOrderFormBinding binding_standingOrder = StandingOrderFormBinding.bind(standingOrder);

      id = R.id.title;
      NewCrossEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_receiver;
      View toReceiver = ViewBindings.findChildViewById(rootView, id);
      if (toReceiver == null) {
        break missingId;
      }
      ToReceiverBinding binding_toReceiver = ToReceiverBinding.bind(toReceiver);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The to_receiver and toolbar bindings are also built in lookup order, so their bind calls
      // happen before transferContainer and transferType are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.transferContainer;
      CardView transferContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferContainer == null) {
        break missingId;
      }

      id = R.id.transferType;
      TransferTypeRadioGroup transferType = ViewBindings.findChildViewById(rootView, id);
      if (transferType == null) {
        break missingId;
      }

      // The root is cast twice, once above for container and once here, so both fields refer to
      // the same RelativeLayout.
      return new TransferDefinedBinding((RelativeLayout) rootView, addToBundleButton, amount,
          blockFundsSwitch, calendar, binding_fromAccount, container, mainScroll, nextButton,
          binding_standingOrder, title, binding_toReceiver, binding_toolbar, transferContainer,
          transferType);
    }
    // getResourceName gives the full package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
