/*
 * Holds the data binding for the change-PIN first-step layout: a button, two text inputs each with
 * its wrapping input layout, and the view model the layout is bound to. The class is abstract, so
 * the instance returned by inflateInternal is a concrete subclass. That subclass implements
 * setViewModel and fills the protected viewModel field that getViewModel reads. Both inflate paths
 * end in inflateInternal with the same layout resource; they differ only in the component passed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melsavia.bankpocztowy.settings.changePin.firstStep.ChangePinFirstStepViewModel;

import pl.envelobank.aplikacja.R;

public abstract class ChangePinFirstStepBinding2 extends ViewDataBinding {
    public final Button button;

    public final TextInputLayout firstInputLayout;

    public final TextInputEditText firstInput;

    public final TextInputLayout secondInputLayout;

    public final TextInputEditText secondInput;

    /**
     * Stays null until setViewModel is called on the concrete binding, and getViewModel returns it
     * as it is.
     */
    protected ChangePinFirstStepViewModel viewModel;

    protected ChangePinFirstStepBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            Button button, TextInputLayout firstInputLayout, TextInputEditText firstInput,
            TextInputLayout secondInputLayout, TextInputEditText secondInput) {
        // _localFieldCount tells ViewDataBinding how many observable local fields the generated
        // subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.firstInputLayout = firstInputLayout;
        this.firstInput = firstInput;
        this.secondInputLayout = secondInputLayout;
        this.secondInput = secondInput;
    }

    public abstract void setViewModel(ChangePinFirstStepViewModel viewModel);

    public ChangePinFirstStepViewModel getViewModel() {
        return viewModel;
    }

    public static ChangePinFirstStepBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is queried, but the binding is inflated without a component.
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, root, attachToRoot, null);
    }

    public static ChangePinFirstStepBinding2 inflateWithComponent(LayoutInflater inflater,
            ViewGroup viewGroup, boolean attachToParent, Object component) {
        // inflateInternal inflates the layout and attaches it to viewGroup only when
        // attachToParent is true. It returns the layout's binding typed as this class.
        return ViewDataBinding.<ChangePinFirstStepBinding2>inflateInternal(inflater, R.layout.fragment_change_pin_first_step, viewGroup, attachToParent, component);
    }
}
