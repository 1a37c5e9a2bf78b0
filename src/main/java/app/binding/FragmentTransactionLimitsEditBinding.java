/*
 * Declares the views of the fragment_transaction_limits_edit layout for data binding, together
 * with the TransactionLimitsViewModel variable; a subclass supplies setVm. The daily, weekly and
 * monthly limits each have an input layout, an edit field, an error text and a hint. The single
 * limit has no hint. A PIN confirmation view and a confirm button follow. bind attaches to an
 * already inflated view of that layout and returns it typed as this class.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melsavia.bankpocztowy.settings.limits.TransactionLimitsViewModel;
import com.melsavia.bankpocztowy.view.PinConfirmView;

import pl.envelobank.aplikacja.R;

public abstract class FragmentTransactionLimitsEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextInputLayout dailyLimitLayout;

  @NonNull
  public final TextInputEditText dailyLimitInput;

  @NonNull
  public final TextView dailyLimitError;

  @NonNull
  public final TextView dailyLimitHint;

  @NonNull
  public final TextInputLayout weeklyLimitLayout;

  @NonNull
  public final TextInputEditText weeklyLimitInput;

  @NonNull
  public final TextView weeklyLimitError;

  @NonNull
  public final TextView weeklyLimitHint;

  @NonNull
  public final TextInputLayout monthlyLimitLayout;

  @NonNull
  public final TextInputEditText monthlyLimitInput;

  @NonNull
  public final TextView monthlyLimitError;

  @NonNull
  public final TextView monthlyLimitHint;

  @NonNull
  public final TextInputLayout singleLimitLayout;

  @NonNull
  public final TextInputEditText singleLimitInput;

  @NonNull
  public final TextView singleLimitError;

  @NonNull
  public final PinConfirmView pinConfirmView;

  @NonNull
  public final Button confirmButton;

  /**
   * Returned by getVm. It stays null until something assigns it, and nothing in this class does.
   */
  @Bindable
  protected TransactionLimitsViewModel mVm;

  /**
   * Only stores the views. _localFieldCount goes straight to ViewDataBinding, which uses it to
   * size its observable registrations.
   */
  protected FragmentTransactionLimitsEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerText, TextInputLayout dailyLimitLayout,
      TextInputEditText dailyLimitInput, TextView dailyLimitError, TextView dailyLimitHint,
      TextInputLayout weeklyLimitLayout, TextInputEditText weeklyLimitInput,
      TextView weeklyLimitError, TextView weeklyLimitHint, TextInputLayout monthlyLimitLayout,
      TextInputEditText monthlyLimitInput, TextView monthlyLimitError, TextView monthlyLimitHint,
      TextInputLayout singleLimitLayout, TextInputEditText singleLimitInput,
      TextView singleLimitError, PinConfirmView pinConfirmView, Button confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.dailyLimitLayout = dailyLimitLayout;
    this.dailyLimitInput = dailyLimitInput;
    this.dailyLimitError = dailyLimitError;
    this.dailyLimitHint = dailyLimitHint;
    this.weeklyLimitLayout = weeklyLimitLayout;
    this.weeklyLimitInput = weeklyLimitInput;
    this.weeklyLimitError = weeklyLimitError;
    this.weeklyLimitHint = weeklyLimitHint;
    this.monthlyLimitLayout = monthlyLimitLayout;
    this.monthlyLimitInput = monthlyLimitInput;
    this.monthlyLimitError = monthlyLimitError;
    this.monthlyLimitHint = monthlyLimitHint;
    this.singleLimitLayout = singleLimitLayout;
    this.singleLimitInput = singleLimitInput;
    this.singleLimitError = singleLimitError;
    this.pinConfirmView = pinConfirmView;
    this.confirmButton = confirmButton;
  }

  /**
   * Left to the subclass; this class has no logic for reacting to a new view model.
   */
  public abstract void setVm(@Nullable TransactionLimitsViewModel vm);

  @Nullable
  public TransactionLimitsViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default DataBindingComponent set through DataBindingUtil, which may be null.
   */
  @NonNull
  public static FragmentTransactionLimitsEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.bind picks the binding class registered for the given layout id, and the cast
   * assumes it is a subclass of this type. view should therefore be the root of
   * fragment_transaction_limits_edit.
   */
  @NonNull
  public static FragmentTransactionLimitsEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTransactionLimitsEditBinding) ViewDataBinding.bind(component, view, R.layout.fragment_transaction_limits_edit);
  }
}
