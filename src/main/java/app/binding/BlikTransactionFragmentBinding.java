/*
 * Holds typed references to the views of the fragment_blik_transaction layout, plus a
 * TransactionViewState that a concrete subclass of this abstract class renders into them. The
 * static bind methods pass a view and that layout id to ViewDataBinding.bind, which returns the
 * concrete binding for the layout. Callers then push data through setState. The constructor hands
 * the binding component, root and local field count to ViewDataBinding and stores the view
 * references it is given.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.divider.MaterialDivider;
import com.melsavia.bankpocztowy.blik.ticket.transaction.TransactionViewState;
import com.melsavia.bankpocztowy.view.PinConfirmView;

public abstract class BlikTransactionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final PinConfirmView pinView;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final MaterialDivider bottomDivider;

  @NonNull
  public final ScrollView mainScroll;

  /**
   * errorLayout is a nested view binding, so the retry button and message are reached through its
   * own fields, not directly here.
   */
  @NonNull
  public final ErrorBinding errorLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final CardView ticketCard;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final MaterialDivider middleDivider;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final MaterialDivider topDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView receiverText;

  /**
   * Protected so the concrete subclass can store the value in setState. getState only returns it,
   * and it stays null until something assigns it.
   */
  protected TransactionViewState state;

  protected BlikTransactionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView ticketCard, MaterialDivider topDivider, TextView titleText, ScrollView mainScroll,
      MaterialDivider middleDivider, CardView contentCard, ErrorBinding errorLayout, TextView amountText,
      TextView dateText, TextView feeText, PinConfirmView pinView, MaterialDivider bottomDivider,
      TextView statusText, TextView referenceText, TextView accountText, TextView nameText,
      TextView receiverText, TextView descriptionText, TextView codeText, TextView timeText,
      TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountText = accountText;
    this.amountText = amountText;
    this.pinView = pinView;
    this.codeText = codeText;
    this.bottomDivider = bottomDivider;
    this.mainScroll = mainScroll;
    this.errorLayout = errorLayout;
    this.dateText = dateText;
    this.feeText = feeText;
    this.statusText = statusText;
    this.referenceText = referenceText;
    this.ticketCard = ticketCard;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.timeText = timeText;
    this.contentCard = contentCard;
    this.middleDivider = middleDivider;
    this.totalText = totalText;
    this.topDivider = topDivider;
    this.titleText = titleText;
    this.receiverText = receiverText;
  }

  @Nullable
  public TransactionViewState getState() {
    return state;
  }

  /**
   * The concrete subclass implements this, and that is where the state reaches the views. This
   * abstract class writes nothing to its views itself.
   */
  public abstract void setState(@Nullable TransactionViewState state);

  public static BlikTransactionFragmentBinding bind(@NonNull View view) {
    // The default component is looked up, but the binding is made without one.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public static BlikTransactionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding registered for the
    // fragment_blik_transaction layout id, so the view must come from that layout.
    return (BlikTransactionFragmentBinding) ViewDataBinding.bind(component, view,
        pl.envelobank.aplikacja.R.layout.fragment_blik_transaction);
  }
}
