/*
 * Connects a PIN entry card to a TelekontoPasswordViewModel and a phone number string using data
 * binding. Setters record which inputs changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later reads those bits, pulls pin state from the view model's ValidationField,
 * registers for changes to its shouldFocus, error and value observables, and pushes the results
 * into the views. Edits in the PIN field flow back into pin.value through pinTextWatcher, focus
 * changes reach pin.onFocusChanged, and the submit button calls onPinAcceptClick; both events do
 * nothing while no view model is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melsavia.bankpocztowy.settings.telekonto.password.TelekontoPasswordViewModel;
import com.melsavia.bankpocztowy.validator.ValidationField;

public class PinInputBinding extends TelekontoPasswordBinding implements callback.ClickCallbackListener.ClickCallback, callback.FocusListeners.FocusChangeCallback  {

    /**
     * With no included layouts and no ID table, every view comes from the tagged set that
     * mapBindings collects.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // writes the text typed into the pin field back into viewModel.pin.value
    private androidx.databinding.InverseBindingListener pinTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on every text change; if viewModel, pin or pin.value is null at that moment,
            // the typed text is discarded rather than stored.
            String pinText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pinInput);
            TelekontoPasswordViewModel viewModel = PinInputBinding.this.mViewModel;
            if (viewModel != null) {
                ValidationField viewModelPin = viewModel.getPin();
                if (viewModelPin != null) {
                    ObservableField<Object> value = viewModelPin.getValue();
                    if (value != null) {
                        // Setting the value notifies the slot 2 registration made in
                        // executeBindings, which marks flag 0x4 and schedules a rebind of the
                        // field text.
                        value.set(pinText);
                    }
                }
            }
        }
    };
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView phoneNumberText;
    @NonNull
    private final TextInputLayout pinLayout;
    @NonNull
    private final TextInputEditText pinInput;
    @NonNull
    private final Button submitButton;
    @Nullable
    private final View.OnClickListener clickListener;
    @Nullable
    private final View.OnFocusChangeListener focusListener;

    public PinInputBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views, indices 0 to 4, which the private constructor casts in
        // that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PinInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding can register, matching the local field
        // ids 0, 1 and 2 handled in onFieldChange.
        super(bindingComponent, root, 3
        );
        this.cardView = (CardView) bindings[0];
        // Each captured view's tag is reset to null once the view has been mapped.
        this.cardView.setTag(null);
        this.phoneNumberText = (TextView) bindings[1];
        this.phoneNumberText.setTag(null);
        this.pinLayout = (TextInputLayout) bindings[2];
        this.pinLayout.setTag(null);
        this.pinInput = (TextInputEditText) bindings[3];
        this.pinInput.setTag(null);
        this.submitButton = (Button) bindings[4];
        this.submitButton.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 come back as sourceId in onClick and onFocusChange; neither callback
        // here branches on them.
        this.clickListener = new callback.ClickCallbackListener(this, 2);
        this.focusListener = new callback.FocusListeners(this, 1);
        // Forces the first full pass by replacing the all-ones starting flag value with 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask tested by executeBindings, so a full invalidation
                // refreshes every view and reattaches the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPhoneNumber(@Nullable String PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            // Bit 0x8 reaches only the 0x28 branch, so a new phone number updates phoneNumberText
            // and nothing else.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TelekontoPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of the 0x31, 0x32, 0x34 and 0x30 masks. Swapping the view model
            // therefore re-reads pin focus, error, value and action and re-registers the three
            // observables, but leaves the phone text and listeners alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for shouldFocus, 1 for error, 2
        // for value; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeShouldFocus((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeError((ObservableInt) object, fieldId);
            case 2 :
                return onChangeValue((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShouldFocus(ObservableBoolean ShouldFocus, int fieldId) {
        // fieldId 0 is the whole-object notification that the Observable types send when their
        // value is set; returning true marks the binding dirty so it rebinds. The two handlers
        // below apply the same check.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(ObservableInt Error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValue(ObservableField Value, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes arriving while this pass
            // runs set fresh bits and trigger a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults used when the view model or pin is null: no focus request, error
        // 0, null text and a null editor action.
        boolean viewModelShouldFocus = false;
        ValidationField viewModelPin = null;
        java.lang.String valueBaseObservableFieldGet = null;
        int viewModelErrorGet = 0;
        java.lang.String phoneNumber = this.mPhoneNumber;
        ObservableBoolean viewModelShouldFocus1 = null;
        ObservableField<Object> valueBaseObservableField = null;
        ActionCallback viewModelAction = null;
        ObservableInt viewModelError = null;
        TelekontoPasswordViewModel viewModel = this.mViewModel;

        // 0x37 covers every flag except the phone number (0x8), so the pin is read only when
        // something it feeds has changed. For example, if only pin.error changed, the flags are
        // 0x2, so this block and the 0x32 branches run while focus, value and action are left
        // untouched.
        if ((dirtyFlags & 0x37L) != 0) {
            if (viewModel != null) {
                // read viewModel.pin
                viewModelPin = viewModel.getPin();
            }

            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModelPin != null) {
                    // read viewModel.pin.shouldFocus
                    viewModelShouldFocus1 = viewModelPin.getShouldFocus();
                }
                // Registering even a null observable replaces whatever slot 0 watched before, so a
                // pin from an earlier view model stops triggering rebinds.
                updateRegistration(0, viewModelShouldFocus1);

                if (viewModelShouldFocus1 != null) {
                    // read viewModel.pin.shouldFocus.get()
                    viewModelShouldFocus = viewModelShouldFocus1.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModelPin != null) {
                    // read viewModel.pin.error
                    viewModelError = viewModelPin.getError();
                }
                updateRegistration(1, viewModelError);

                if (viewModelError != null) {
                    // read viewModel.pin.error.get()
                    viewModelErrorGet = viewModelError.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModelPin != null) {
                    // read viewModel.pin.value
                    valueBaseObservableField = viewModelPin.getValue();
                }
                updateRegistration(2, valueBaseObservableField);

                if (valueBaseObservableField != null) {
                    // read viewModel.pin.value.get()
                    valueBaseObservableFieldGet = (java.lang.String) valueBaseObservableField.get();
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.action
                    viewModelAction = viewModel.getAction();
                }
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberText, phoneNumber);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Called with 0 when no view model or error observable is present.
            TextInputExtensionsKt.setErrorResource(this.pinLayout, viewModelErrorGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextInputExtensionsKt.setOnEditorDoneListener(this.pinInput, viewModelAction);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Runs on focus, view model or full invalidation changes, passing false when nothing
            // asks for focus.
            TextInputExtensionsKt.requestFocusIf(this.pinInput, viewModelShouldFocus);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pinInput, valueBaseObservableFieldGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached once, on the full pass, because they read mViewModel at event
            // time rather than capturing it.
            this.pinInput.setOnFocusChangeListener(this.focusListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pinInput, null, null, null, pinTextWatcher);
            this.submitButton.setOnClickListener(this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void onFocusChange(int sourceId , View view, boolean hasFocus) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.pin != null
        boolean viewModelPinJavaLangObjectNull = false;
        // viewModel
        TelekontoPasswordViewModel viewModel = this.mViewModel;
        // viewModel.pin
        ValidationField viewModelPin = null;

        // mViewModel is read at event time, so focus events before setViewModel, or after it is
        // set to null, are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelPin = viewModel.getPin();

            viewModelPinJavaLangObjectNull = (viewModelPin) != (null);
            if (viewModelPinJavaLangObjectNull) {

                viewModelPin.onFocusChanged(hasFocus);
            }
        }
    }
    @Override
    public final void onClick(int sourceId , View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        TelekontoPasswordViewModel viewModel = this.mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // sourceId and view are not consulted; any click with a view model present goes
            // straight to onPinAcceptClick.
            viewModel.onPinAcceptClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pin.shouldFocus
        flag 1 (0x2L): viewModel.pin.error
        flag 2 (0x4L): viewModel.pin.value
        flag 3 (0x8L): phoneNumber
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/

    // The variable ids are those the setters notify (phoneNumber, viewModel).
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type for id 31 or 54 fails with ClassCastException.
        if (31 == variableId) {
            setPhoneNumber((String) variable);
        } else if (54 == variableId) {
            setViewModel((TelekontoPasswordViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
