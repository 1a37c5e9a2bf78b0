/*
 * Declares the data-binding class for a settings fragment layout. It holds typed references to the
 * layout's views plus one ViewState variable, read through getState and set through the abstract
 * setState. Being abstract, it is never built directly: the static bind methods hand the view to
 * the data-binding library, and the binding it returns for R.layout.fragment_blik_settings is cast
 * to this type. Unlike the plain view bindings in this package, it does no id lookups or
 * missing-view checks of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.melsavia.bankpocztowy.blik.settings.ViewState;
import com.melsavia.bankpocztowy.view.FromAccountCardView;
import com.melsavia.bankpocztowy.view.PinConfirmView;

import pl.envelobank.aplikacja.R;

public abstract class BlikSettingsBinding extends ViewDataBinding {
  /**
   * This class only reads the variable, in getState; no code here assigns it, so it starts as
   * null.
   */
  protected ViewState state;

  @NonNull
  public final CardView accountCard;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final SwitchMaterial biometricSwitch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputLayout pinInputLayout;

  @NonNull
  public final TextView pinHint;

  @NonNull
  public final TextInputLayout confirmInputLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final CardView settingsCard;

  @NonNull
  public final ScrollView contentScroll;

  /**
   * A nested binding for an included error layout, not a plain View.
   */
  @NonNull
  public final ErrorBinding errorView;

  @NonNull
  public final FromAccountCardView fromAccountView;

  @NonNull
  public final TextInputLayout limitInputLayout;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextInputLayout codeInputLayout;

  @NonNull
  public final TextView codeHint;

  @NonNull
  public final PinConfirmView pinConfirmView;

  @NonNull
  public final CardView confirmCard;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView actionIcon;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The view
   * arguments follow an order different from the field declarations, so callers must match this
   * parameter list, not the field order.
   */
  protected BlikSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView accountCard, TextView amountLabel, SwitchMaterial biometricSwitch, TextView titleText,
      TextInputLayout pinInputLayout, TextView pinHint, TextInputLayout confirmInputLayout,
      TextView errorText, CardView settingsCard, ScrollView contentScroll,
      ErrorBinding errorView, FromAccountCardView fromAccountView,
      TextInputLayout limitInputLayout, TextView limitText, CardView infoCard, TextView detailText,
      TextView timeText, TextInputLayout codeInputLayout, TextView codeHint, Barrier barrier,
      PinConfirmView pinConfirmView, CardView confirmCard, TextView actionText,
      ImageView actionIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountCard = accountCard;
    this.amountLabel = amountLabel;
    this.biometricSwitch = biometricSwitch;
    this.titleText = titleText;
    this.pinInputLayout = pinInputLayout;
    this.pinHint = pinHint;
    this.confirmInputLayout = confirmInputLayout;
    this.errorText = errorText;
    this.settingsCard = settingsCard;
    this.contentScroll = contentScroll;
    this.errorView = errorView;
    this.fromAccountView = fromAccountView;
    this.limitInputLayout = limitInputLayout;
    this.limitText = limitText;
    this.infoCard = infoCard;
    this.detailText = detailText;
    this.timeText = timeText;
    this.codeInputLayout = codeInputLayout;
    this.codeHint = codeHint;
    this.barrier = barrier;
    this.pinConfirmView = pinConfirmView;
    this.confirmCard = confirmCard;
    this.actionText = actionText;
    this.actionIcon = actionIcon;
  }

  @Nullable
  public ViewState getState() {
    return state;
  }

  /**
   * Abstract, so the concrete subclass supplies the body; nothing in this class stores the value
   * into state.
   */
  public abstract void setState(@Nullable ViewState viewState);

  @Nullable
  public static BlikSettingsBinding bind(@NonNull View view) {
    // The returned default component is not kept; the overload below receives null as its
    // component.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Nullable
  public static BlikSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the library to return a binding of this class for the settings layout id
    // passed here.
    return (BlikSettingsBinding) ViewDataBinding.bind(component, view,
        R.layout.fragment_blik_settings);
  }
}
