/*
 * Declares the data-binding class for the top-up details layout, with public final fields for its
 * views and nested bindings plus a bindable state object. The class is abstract, so setState and
 * the view wiring belong to the concrete subclass that ViewDataBinding.bind returns for this
 * layout id. Both bind overloads route there. getState returns whatever is in the protected state
 * field, which is null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.melsavia.bankpocztowy.transfers.topup.details.TopUpDetailsBindableState;
import com.melsavia.bankpocztowy.view.FromAccountCardView;
import com.melsavia.bankpocztowy.widget.BoldSwitchView;

import pl.envelobank.aplikacja.R;

public abstract class TopUpDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FromAccountCardView fromAccountCard;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final TextView amountHint;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ErrorBinding errorView;

  @NonNull
  public final TextInputLayout numberLayout;

  @NonNull
  public final BoldSwitchView saveSwitch;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final RecyclerView accountsList;

  @NonNull
  public final TopUpDetailsBinding extraContainer;

  @NonNull
  public final CardView summaryCard;

  @NonNull
  public final SwitchableItemBinding footer;

  @NonNull
  public final CardView bottomCard;

  @Bindable
  protected TopUpDetailsBindableState state;

  /**
   * Views arrive already found, so no lookup happens here; _localFieldCount goes to
   * ViewDataBinding, which uses it to size its set of observed local fields.
   */
  protected TopUpDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FromAccountCardView fromAccountCard, TextInputLayout amountLayout, TextView amountHint,
      ScrollView scrollView, ErrorBinding errorView, TextInputLayout numberLayout,
      BoldSwitchView saveSwitch, Button confirmButton, TextView infoText, RecyclerView accountsList,
      TopUpDetailsBinding extraContainer, CardView summaryCard, SwitchableItemBinding footer,
      CardView bottomCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fromAccountCard = fromAccountCard;
    this.amountLayout = amountLayout;
    this.amountHint = amountHint;
    this.scrollView = scrollView;
    this.errorView = errorView;
    this.numberLayout = numberLayout;
    this.saveSwitch = saveSwitch;
    this.confirmButton = confirmButton;
    this.infoText = infoText;
    this.accountsList = accountsList;
    this.extraContainer = extraContainer;
    this.summaryCard = summaryCard;
    this.footer = footer;
    this.bottomCard = bottomCard;
  }

  /**
   * Abstract, so how a new state reaches the views is defined only by the concrete binding.
   */
  public abstract void setState(@Nullable TopUpDetailsBindableState state);

  @Nullable
  public TopUpDetailsBindableState getState() {
    return state;
  }

  @NonNull
  public static TopUpDetailsFragmentBinding bind(@NonNull View view) {
    // The default component is looked up but not passed on.
    DataBindingUtil.getDefaultComponent();
    // A null component is passed on, so the second overload is always reached with no binding
    // component.
    return bind(view, null);
  }

  @NonNull
  public static TopUpDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind builds the binding for this layout id from the view; the cast assumes
    // the view was inflated from that layout.
    return (TopUpDetailsFragmentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_transfer_topup_details);
  }
}
