/*
 * Declares the data-binding holder for a transfer summary screen: a PIN confirmation view, a card,
 * two dividers, many TextViews and a slot for SummaryViewData. A concrete subclass implements
 * setData. getData only reads mData, which is left for subclasses to set. The bind methods hand
 * the view to ViewDataBinding with this screen's layout id and cast the result.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.divider.MaterialDivider;
import com.melsavia.bankpocztowy.transfer.blik.p2p.summary.SummaryViewData;
import com.melsavia.bankpocztowy.view.PinConfirmView;

import pl.envelobank.aplikacja.R;

public abstract class P2pTransferSummaryBinding extends ViewDataBinding {

  public final PinConfirmView confirmationView;

  public final MaterialDivider topDivider;

  public final CardView summaryCard;

  public final TextView amountText;

  public final TextView recipientText;

  public final TextView titleText;

  public final MaterialDivider bottomDivider;

  public final TextView feeText;

  public final TextView totalText;

  public final TextView dateText;

  public final TextView accountText;

  public final TextView phoneText;

  public final TextView nameText;

  public final TextView noteText;

  public final TextView bankText;

  public final TextView blikCodeText;

  public final TextView timeText;

  public final TextView statusText;

  public final TextView referenceText;

  /**
   * Holds the summary data given to the binding. getData returns it, or null if nothing has been
   * set.
   */
  protected SummaryViewData mData;

  /**
   * Parameter order differs from field declaration order: topDivider, summaryCard and the first
   * three TextViews come before confirmationView. Callers must follow this parameter list, not the
   * order of the fields.
   */
  protected P2pTransferSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialDivider topDivider, CardView summaryCard, TextView amountText, TextView recipientText,
      TextView titleText, PinConfirmView confirmationView, MaterialDivider bottomDivider,
      TextView feeText, TextView totalText, TextView dateText, TextView accountText,
      TextView phoneText, TextView nameText, TextView noteText, TextView bankText,
      TextView blikCodeText, TextView timeText, TextView statusText, TextView referenceText) {
    // _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding before any view
    // is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.summaryCard = summaryCard;
    this.amountText = amountText;
    this.recipientText = recipientText;
    this.titleText = titleText;
    this.confirmationView = confirmationView;
    this.bottomDivider = bottomDivider;
    this.feeText = feeText;
    this.totalText = totalText;
    this.dateText = dateText;
    this.accountText = accountText;
    this.phoneText = phoneText;
    this.nameText = nameText;
    this.noteText = noteText;
    this.bankText = bankText;
    this.blikCodeText = blikCodeText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.referenceText = referenceText;
  }

  public abstract void setData(SummaryViewData data);

  public SummaryViewData getData() {
    return mData;
  }

  /**
   * Same as bind(view, DataBindingUtil.getDefaultComponent()).
   */
  public static P2pTransferSummaryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static P2pTransferSummaryBinding bind(View view, Object component) {
    // ViewDataBinding.bind resolves the binding for this view using the
    // fragment_p2p_transfer_summary layout id. It returns the base type, hence the cast to this
    // class.
    return (P2pTransferSummaryBinding)bind(component, view, R.layout.fragment_p2p_transfer_summary);
  }
}
