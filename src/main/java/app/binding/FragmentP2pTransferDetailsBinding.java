package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.melsavia.bankpocztowy.transfer.blik.p2p.details.P2pTransferDetailsViewState;
import com.melsavia.bankpocztowy.view.FromAccountCardView;

import pl.envelobank.aplikacja.R;

/**
 * Data binding for the P2P transfer details layout. The view fields are filled through
 * ViewDataBinding, and a subclass implements setState.
 */
public abstract class FragmentP2pTransferDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Group group;

  @NonNull
  public final ErrorBinding errorView;

  @NonNull
  public final FromAccountCardView fromAccountCard;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final TextInputLayout titleLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextInputLayout codeLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView hint;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final TextInputLayout noteLayout;

  /**
   * Read by getState; it stays null until a subclass assigns it.
   */
  protected P2pTransferDetailsViewState state;

  protected FragmentP2pTransferDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group group, ErrorBinding errorView,
      FromAccountCardView fromAccountCard, TextInputLayout phoneLayout, CardView card,
      TextInputLayout amountLayout, TextInputLayout titleLayout, TextView amountText,
      Button submitButton, TextView subtitle, TextInputLayout codeLayout, TextView label,
      TextView hint, CardView infoCard, TextInputLayout noteLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.errorView = errorView;
    this.fromAccountCard = fromAccountCard;
    this.phoneLayout = phoneLayout;
    this.card = card;
    this.amountLayout = amountLayout;
    this.titleLayout = titleLayout;
    this.amountText = amountText;
    this.submitButton = submitButton;
    this.subtitle = subtitle;
    this.codeLayout = codeLayout;
    this.label = label;
    this.hint = hint;
    this.infoCard = infoCard;
    this.noteLayout = noteLayout;
  }

  public abstract void setState(@Nullable P2pTransferDetailsViewState state);

  /**
   * Returns null until a state has been assigned.
   */
  @Nullable
  public P2pTransferDetailsViewState getState() {
    return state;
  }

  /**
   * Equivalent to bind(view, null).
   */
  public static FragmentP2pTransferDetailsBinding bind(@NonNull View view) {
    // The default component is looked up, but binding goes on without one.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * The layout id tells ViewDataBinding which binding to produce for the view. component may be
   * null, as the one-argument form passes.
   */
  public static FragmentP2pTransferDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<FragmentP2pTransferDetailsBinding>bind(component, view, R.layout.fragment_p2p_transfer_details);
  }
}
