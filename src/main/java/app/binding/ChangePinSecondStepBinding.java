/*
 * Declares the data-binding holder for a PIN-change second step: six view references, a view-model
 * slot and static bind methods that delegate to ViewDataBinding. Concrete subclasses implement
 * setViewModel. getViewModel only reads the protected mViewModel, so it returns whatever a
 * subclass stored there, or null if nothing was stored.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.melsavia.bankpocztowy.settings.changePin.secondStep.ChangePinSecondStepViewModel;

import pl.envelobank.aplikacja.R;

public abstract class ChangePinSecondStepBinding extends ViewDataBinding {

  public final MaterialTextView title;

  public final TextView description;

  public final Button firstButton;

  public final Button secondButton;

  public final TextInputLayout inputLayout;

  public final TextInputEditText inputEditText;

  protected ChangePinSecondStepViewModel mViewModel;

  protected ChangePinSecondStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView title, TextView description, Button firstButton, Button secondButton,
      TextInputLayout inputLayout, TextInputEditText inputEditText) {
    // The three leading arguments go unchanged to ViewDataBinding, and the view references are
    // stored only after that call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.description = description;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.inputLayout = inputLayout;
    this.inputEditText = inputEditText;
  }

  public abstract void setViewModel(ChangePinSecondStepViewModel viewModel);

  public ChangePinSecondStepViewModel getViewModel() {
    return mViewModel;
  }

  public static ChangePinSecondStepBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public static ChangePinSecondStepBinding bind(View view, Object component) {
    // ViewDataBinding.bind resolves the binding for this view using the
    // fragment_change_pin_second_step layout id. It returns the base ViewDataBinding type, hence
    // the cast to this class.
    return (ChangePinSecondStepBinding)bind(component, view, R.layout.fragment_change_pin_second_step);
  }
}
