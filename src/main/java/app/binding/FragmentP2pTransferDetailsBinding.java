/*
 * Declares the data-binding holder for fragment_p2p_transfer_details: final fields for the views
 * in that layout, including an included error layout held as ErrorBinding, and a protected
 * ViewState slot read back by getState. The class is abstract and leaves setState to a subclass.
 * The static bind methods go through ViewDataBinding, which resolves the binding object from the
 * layout id. Callers obtain an instance with bind on an inflated view, then pass state in with
 * setState.
 */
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
import com.melsavia.bankpocztowy.transfer.blik.p2p.details.ViewState;
import com.melsavia.bankpocztowy.view.FromAccountCardView;

import pl.envelobank.aplikacja.R;

public abstract class FragmentP2pTransferDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ErrorBinding errorView;

  @NonNull
  public final FromAccountCardView fromAccountCard;

  @NonNull
  public final TextInputLayout prefixLayout;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextInputLayout rcvrFullLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView hint;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final TextInputLayout titleLayout;

  /**
   * Null until something assigns it; getState only reads it and never fills it.
   */
  protected ViewState state;

  /**
   * The first three arguments go straight to ViewDataBinding. The view arguments are stored as
   * given, one per final field.
   */
  protected FragmentP2pTransferDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group contentGroup, ErrorBinding errorView,
      FromAccountCardView fromAccountCard, TextInputLayout prefixLayout, CardView card,
      TextInputLayout rcvrFullLayout, TextInputLayout phoneLayout, TextView amountText,
      Button submitButton, TextView subtitle, TextInputLayout amountLayout, TextView label,
      TextView hint, CardView infoCard, TextInputLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentGroup = contentGroup;
    this.errorView = errorView;
    this.fromAccountCard = fromAccountCard;
    this.prefixLayout = prefixLayout;
    this.card = card;
    this.rcvrFullLayout = rcvrFullLayout;
    this.phoneLayout = phoneLayout;
    this.amountText = amountText;
    this.submitButton = submitButton;
    this.subtitle = subtitle;
    this.amountLayout = amountLayout;
    this.label = label;
    this.hint = hint;
    this.infoCard = infoCard;
    this.titleLayout = titleLayout;
  }

  /**
   * Abstract, so the concrete binding class decides how a new state is stored and applied to the
   * views. Null is allowed by the annotation.
   */
  public abstract void setState(@Nullable ViewState state);

  @Nullable
  public ViewState getState() {
    return state;
  }

  public static FragmentP2pTransferDetailsBinding bind(@NonNull View view) {
    // The default component is looked up, but binding goes on without one.
    DataBindingUtil.getDefaultComponent();
    // Passes a null component instead of the default that was just looked up.
    return bind(view, null);
  }

  public static FragmentP2pTransferDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id. The cast throws
    // ClassCastException if the object it returns is not of this type.
    return (FragmentP2pTransferDetailsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_p2p_transfer_details);
  }
}
