/*
 * Binds activity_transfer_new, a RelativeLayout root holding a scrolling form. The form has
 * amount, title and date inputs, a switch, a transfer-type group, a scan card and two buttons,
 * plus included toolbar, source-account, recipient and standing-order layouts. The inflate methods
 * build the tree and call bind. bind resolves sixteen children by id in a fixed order, wraps
 * included layouts with their own bindings as found, and takes contentRoot straight from the root.
 * It returns a complete binding or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import com.melsavia.bankpocztowy.widget.BoldSwitchView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;
import com.melsavia.bankpocztowy.widget.TransferTypeRadioGroup;

import pl.envelobank.aplikacja.R;

public final class TransferNewBinding implements androidx.viewbinding.ViewBinding {
  private final RelativeLayout root;

  /**
   * additionalView and referenceView are kept as plain View, so anything beyond View methods needs
   * a cast by the caller.
   */
  public final View additionalView;

  public final Button addToBundleButton;

  public final NewCrossEditText amount;

  public final BoldSwitchView blockFundsSwitch;

  public final NewCrossEditText calendar;

  public final FromAccountViewBinding fromAccount;

  /**
   * contentRoot is the root view itself, not a separate child, so it is the same object getRoot
   * returns.
   */
  public final RelativeLayout contentRoot;

  public final ScrollView mainScroll;

  public final Button nextButton;

  public final TransferRecipientBinding3 receiver;

  public final View referenceView;

  public final CardView scanQR;

  public final StandingOrderFormBinding standingOrder;

  public final NewCrossEditText title;

  public final ToolbarBinding toolbar;

  public final CardView transferContainer;

  public final TransferTypeRadioGroup transferType;

  private TransferNewBinding(RelativeLayout rootView, View additionalView, Button addToBundleButton,
      NewCrossEditText amount, BoldSwitchView blockFundsSwitch, NewCrossEditText calendar,
      FromAccountViewBinding fromAccount, RelativeLayout contentRoot, ScrollView mainScroll,
      Button nextButton, TransferRecipientBinding3 receiver, View referenceView, CardView scanQR,
      StandingOrderFormBinding standingOrder, NewCrossEditText title, ToolbarBinding toolbar,
      CardView transferContainer, TransferTypeRadioGroup transferType) {
    this.root = rootView;
    this.additionalView = additionalView;
    this.addToBundleButton = addToBundleButton;
    this.amount = amount;
    this.blockFundsSwitch = blockFundsSwitch;
    this.calendar = calendar;
    this.fromAccount = fromAccount;
    this.contentRoot = contentRoot;
    this.mainScroll = mainScroll;
    this.nextButton = nextButton;
    this.receiver = receiver;
    this.referenceView = referenceView;
    this.scanQR = scanQR;
    this.standingOrder = standingOrder;
    this.title = title;
    this.toolbar = toolbar;
    this.transferContainer = transferContainer;
    this.transferType = transferType;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place getRoot into its window
   * or container itself.
   */
  public static TransferNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; addView on a null parent throws
   * NullPointerException.
   */
  public static TransferNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transfer_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TransferNewBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.additionalView;
      View additionalView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (additionalView == null) {
        break missingId;
      }

      id = R.id.addToBundleButton;
      Button addToBundleButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addToBundleButton == null) {
        break missingId;
      }

      id = R.id.amount;
      NewCrossEditText amount = (NewCrossEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.blockFundsSwitch;
      BoldSwitchView blockFundsSwitch = (BoldSwitchView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (blockFundsSwitch == null) {
        break missingId;
      }

      id = R.id.calendar;
      NewCrossEditText calendar = (NewCrossEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.from_account;
      View fromAccount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fromAccount == null) {
        break missingId;
      }
      // Bound immediately, so a view missing inside the from_account layout is reported before
      // mainScroll and later ids are searched.
      FromAccountViewBinding binding_fromAccount = FromAccountViewBinding.bind(fromAccount);

      // Taken from rootView between lookups without an id check. A root that is not a
      // RelativeLayout therefore fails here with ClassCastException before mainScroll is looked
      // up.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.mainScroll;
      ScrollView mainScroll = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.receiver;
      View receiver = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (receiver == null) {
        break missingId;
      }
      // receiver is exposed only through TransferRecipientBinding3; its inner views are reached
      // through that binding's fields.
      TransferRecipientBinding3 binding_receiver = TransferRecipientBinding3.bind(receiver);

      id = R.id.referenceView;
      View referenceView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (referenceView == null) {
        break missingId;
      }

      id = R.id.scanQR;
      CardView scanQR = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scanQR == null) {
        break missingId;
      }

      id = R.id.standing_order;
      View standingOrder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (standingOrder == null) {
        break missingId;
      }
      // The standing order form is wrapped as soon as found, so its own missing views stop the
      // sequence before title is searched.
      StandingOrderFormBinding binding_standingOrder = StandingOrderFormBinding.bind(standingOrder);

      id = R.id.title;
      NewCrossEditText title = (NewCrossEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // If ToolbarBinding.bind throws, transferContainer and transferType are never looked up.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.transferContainer;
      CardView transferContainer = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (transferContainer == null) {
        break missingId;
      }

      id = R.id.transferType;
      TransferTypeRadioGroup transferType = (TransferTypeRadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (transferType == null) {
        break missingId;
      }

      // The RelativeLayout cast here repeats the contentRoot cast, which already succeeded, so
      // both fields end up holding one object.
      return new TransferNewBinding((RelativeLayout) rootView, additionalView, addToBundleButton,
          amount, blockFundsSwitch, calendar, binding_fromAccount, contentRoot, mainScroll,
          nextButton, binding_receiver, referenceView, scanQR, binding_standingOrder, title,
          binding_toolbar, transferContainer, transferType);
    }
    // id still holds the resource id of the last lookup attempted, which is the one that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
