/*
 * Connects a two-field PIN form to a ChangePinFirstStepViewModel in both directions. Text watchers
 * copy each input's text into the matching ValidationField value, focus listeners forward focus
 * changes, and the button calls submit. In the other direction, six observables (value, error and
 * shouldFocus of pin and reEnterPin) are registered by slot index, and each change sets one bit in
 * mDirtyFlags. executeBindings later reads only the observables whose bits are set and pushes them
 * to the views. The bits are read and cleared under a lock on this object, so a change arriving
 * during binding is kept for the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melsavia.bankpocztowy.settings.changePin.firstStep.ChangePinFirstStepViewModel;
import com.melsavia.bankpocztowy.validator.ValidationField;

import callback.ClickCallbackListener;
import callback.FocusListeners;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements the focus and click callback interfaces so that three listener objects can route back
 * here, told apart by a source id: 1 pin focus, 2 reEnterPin focus, 3 button click.
 */
public class ChangePinFirstStepBinding extends ChangePinFirstStepBinding2
        implements FocusListeners.OnFocusChangeCallback, ClickCallbackListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // callbacks
    private InverseBindingListener pinTextWatcher = new InverseBindingListener() {
        // Runs when the first input's text changes: it reads the text and stores it into
        // viewModel.getPin().getValue(). A null view model, field or value makes it a no-op, so
        // text typed before a view model is set is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPin().getValue()
            String pinText = TextViewBindingAdapter.getTextString(ChangePinFirstStepBinding.this.firstInput);
            ChangePinFirstStepViewModel viewModel = ChangePinFirstStepBinding.this.viewModel;
            if (viewModel != null) {
                ValidationField pin = viewModel.getPin();
                if (pin != null) {
                    ObservableField<Object> pinValue = pin.getValue();
                    if (pinValue != null) {
                        pinValue.set(pinText);
                    }
                }
            }
        }
    };
    private InverseBindingListener reEnterPinTextWatcher = new InverseBindingListener() {
        // Same as the pin watcher, but for the second input, writing into the reEnterPin value.
        @Override
        public void onChange() {
            // Inverse of viewModel.getReEnterPin().getValue()
            String reEnterPinText = TextViewBindingAdapter.getTextString(ChangePinFirstStepBinding.this.secondInput);
            ChangePinFirstStepViewModel viewModel = ChangePinFirstStepBinding.this.viewModel;
            if (viewModel != null) {
                ValidationField reEnterPin = viewModel.getReEnterPin();
                if (reEnterPin != null) {
                    ObservableField<Object> reEnterPinValue = reEnterPin.getValue();
                    if (reEnterPinValue != null) {
                        reEnterPinValue.set(reEnterPinText);
                    }
                }
            }
        }
    };
    /**
     * One bit per entry of the flag mapping below. It starts with every bit set, and the
     * constructor's invalidateAll then replaces it with 0x80, the bit that forces a full bind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout containerLayout;
    private final View.OnFocusChangeListener reEnterPinFocusListener;
    private final View.OnClickListener buttonClickListener;
    private final View.OnFocusChangeListener pinFocusListener;

    /**
     * mapBindings collects the six views of the layout into an array by index, which the private
     * constructor then casts to their types.
     */
    public ChangePinFirstStepBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange handler below marks one dirty bit, but only when fieldId is 0. Any other
     * fieldId returns false, and no rebind is requested for it.
     */
    private boolean onChangePinError(ObservableInt PinError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePinShouldFocus(ObservableBoolean PinShouldFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePinValue(ObservableField PinValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReEnterPinError(ObservableInt ReEnterPinError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReEnterPinShouldFocus(ObservableBoolean ReEnterPinShouldFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReEnterPinValue(ObservableField ReEnterPinValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings. Slots 0 to 5 here
     * must stay in step with those calls and with the bit each handler sets. An unknown slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReEnterPinShouldFocus((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePinShouldFocus((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePinError((ObservableInt) object, fieldId);
            case 3 :
                return onChangeReEnterPinValue((ObservableField) object, fieldId);
            case 4 :
                return onChangeReEnterPinError((ObservableInt) object, fieldId);
            case 5 :
                return onChangePinValue((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * The source id selects the field: 1 is the first input's listener and 2 the second's, as
     * created in the constructor. callbackArg_1 is the new focus state handed to that field.
     */
    @Override
    public final void onFocusChange(int sourceId, View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        ChangePinFirstStepViewModel viewModel = this.viewModel;

        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    ValidationField pin = viewModel.getPin();
                    if (pin != null) {
                        pin.onFocusChanged(callbackArg_1);
                    }
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    ValidationField reEnterPin = viewModel.getReEnterPin();
                    if (reEnterPin != null) {
                        reEnterPin.onFocusChanged(callbackArg_1);
                    }
                }
                break;
            }
        }
    }

    /**
     * Only the button's listener (source id 3) calls this, so sourceId is not checked.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ChangePinFirstStepViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.submit();
        }
    }

    /**
     * Reads the flags and clears them in one locked step, so any change that arrives while the
     * views are being updated sets a fresh bit and gets its own pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // localize variables for thread safety
        ChangePinFirstStepViewModel viewModel = this.viewModel;
        // viewModel.getReEnterPin().getValue().get()
        String viewModelReEnterPinValue = null;
        // viewModel.getPin().getValue().get()
        String viewModelPinValue = null;
        // viewModel.getAction()
        ActionCallback viewModelAction = null;
        // viewModel.getReEnterPin().getShouldFocus().get()
        boolean viewModelReEnterPinShouldFocus = false;
        // viewModel.getReEnterPin().getError().get()
        int viewModelReEnterPinError = 0;
        // viewModel.getPin().getShouldFocus().get()
        boolean viewModelPinShouldFocus = false;
        // viewModel.getPin().getError().get()
        int viewModelPinError = 0;

        // 0xff covers all eight flags. Each mask below is a field's own bit plus 0x40 (view model
        // replaced) and 0x80 (full bind). Example: a pin error change sets only 0x4. Then 0xd9
        // skips reEnterPin and 0xe6 reads the pin field. Of its inner masks only 0xc4 matches, so
        // just the error is read and later applied to firstInputLayout.
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xd9 combines reEnterPin's shouldFocus (0x1), value (0x8) and error (0x10) bits with
            // 0x40 and 0x80.
            if ((dirtyFlags & 0xd9L) != 0L) {
                ValidationField viewModelReEnterPin = null;
                if (viewModel != null) {
                    // read viewModel.getReEnterPin()
                    viewModelReEnterPin = viewModel.getReEnterPin();
                }
                if ((dirtyFlags & 0xc1L) != 0L) {
                    ObservableBoolean reEnterPinShouldFocus = null;
                    if (viewModelReEnterPin != null) {
                        // read viewModel.getReEnterPin().getShouldFocus()
                        reEnterPinShouldFocus = viewModelReEnterPin.getShouldFocus();
                    }
                    // Re-registering slot 0 moves the listener from the previous observable to the
                    // current one, or drops it when the field yields null. This keeps a replaced
                    // view model's observables from marking bits.
                    updateRegistration(0, reEnterPinShouldFocus);
                    if (reEnterPinShouldFocus != null) {
                        viewModelReEnterPinShouldFocus = reEnterPinShouldFocus.get();
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0L) {
                    ObservableField<Object> reEnterPinValue = null;
                    if (viewModelReEnterPin != null) {
                        // read viewModel.getReEnterPin().getValue()
                        reEnterPinValue = viewModelReEnterPin.getValue();
                    }
                    updateRegistration(3, reEnterPinValue);
                    if (reEnterPinValue != null) {
                        viewModelReEnterPinValue = (String) reEnterPinValue.get();
                    }
                }
                if ((dirtyFlags & 0xd0L) != 0L) {
                    ObservableInt reEnterPinError = null;
                    if (viewModelReEnterPin != null) {
                        // read viewModel.getReEnterPin().getError()
                        reEnterPinError = viewModelReEnterPin.getError();
                    }
                    updateRegistration(4, reEnterPinError);
                    if (reEnterPinError != null) {
                        viewModelReEnterPinError = reEnterPinError.get();
                    }
                }
            }
            // 0xe6 combines pin's shouldFocus (0x2), error (0x4) and value (0x20) bits with 0x40
            // and 0x80.
            if ((dirtyFlags & 0xe6L) != 0L) {
                ValidationField viewModelPin = null;
                if (viewModel != null) {
                    // read viewModel.getPin()
                    viewModelPin = viewModel.getPin();
                }
                if ((dirtyFlags & 0xc2L) != 0L) {
                    ObservableBoolean pinShouldFocus = null;
                    if (viewModelPin != null) {
                        // read viewModel.getPin().getShouldFocus()
                        pinShouldFocus = viewModelPin.getShouldFocus();
                    }
                    updateRegistration(1, pinShouldFocus);
                    if (pinShouldFocus != null) {
                        viewModelPinShouldFocus = pinShouldFocus.get();
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0L) {
                    ObservableInt pinError = null;
                    if (viewModelPin != null) {
                        // read viewModel.getPin().getError()
                        pinError = viewModelPin.getError();
                    }
                    updateRegistration(2, pinError);
                    if (pinError != null) {
                        viewModelPinError = pinError.get();
                    }
                }
                if ((dirtyFlags & 0xe0L) != 0L) {
                    ObservableField<Object> pinValue = null;
                    if (viewModelPin != null) {
                        // read viewModel.getPin().getValue()
                        pinValue = viewModelPin.getValue();
                    }
                    updateRegistration(5, pinValue);
                    if (pinValue != null) {
                        viewModelPinValue = (String) pinValue.get();
                    }
                }
            }
            // The action is not observed; it is re-read only when the view model is replaced or on
            // a full bind.
            if ((dirtyFlags & 0xc0L) != 0L && viewModel != null) {
                // read viewModel.getAction()
                viewModelAction = viewModel.getAction();
            }
        }
        // Listeners and text watchers are attached only on a full bind. They read this.viewModel
        // at callback time, so they keep working when the view model changes.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.button.setOnClickListener(buttonClickListener);
            this.firstInput.setOnFocusChangeListener(pinFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, pinTextWatcher);
            this.secondInput.setOnFocusChangeListener(reEnterPinFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, reEnterPinTextWatcher);
        }
        // When no pin field is available, viewModelPinError stays 0 and that 0 is what
        // setErrorResource receives.
        if ((dirtyFlags & 0xc4L) != 0L) {
            TextInputExtensionsKt.setErrorResource(this.firstInputLayout, viewModelPinError);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            TextInputExtensionsKt.requestFocusIf(this.firstInput, viewModelPinShouldFocus);
        }
        // Writing the value back into the input closes the two-way loop with pinTextWatcher, which
        // writes typed text into the same field.
        if ((dirtyFlags & 0xe0L) != 0L) {
            TextViewBindingAdapter.setText(this.firstInput, viewModelPinValue);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            TextInputExtensionsKt.setErrorResource(this.secondInputLayout, viewModelReEnterPinError);
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            TextInputExtensionsKt.setOnEditorDoneListener(this.secondInput, viewModelAction);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            TextInputExtensionsKt.requestFocusIf(this.secondInput, viewModelReEnterPinShouldFocus);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            TextViewBindingAdapter.setText(this.secondInput, viewModelReEnterPinValue);
        }
    }

    /**
     * Storing the view model and setting bit 0x40 makes the next pass re-read every field through
     * the new instance and move all six registrations to it.
     */
    @Override
    public void setViewModel(@Nullable ChangePinFirstStepViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that variable 54, the view model, changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Any set bit, including the initial 0x80, means executeBindings still has work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing loses nothing, because every mask in
                // executeBindings includes 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * bindings holds the views by index: 0 the root LinearLayout, 1 and 3 the input layouts, 2 and
     * 4 the inputs, and 5 the button. The superclass stores all of them except the root.
     */
    private ChangePinFirstStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (Button) bindings[5]
            , (TextInputLayout) bindings[1]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[3]
            , (TextInputEditText) bindings[4]
            );
        // The tags on these views are cleared after mapBindings has used them to place each view
        // in the array.
        this.button.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.firstInputLayout.setTag(null);
        this.firstInput.setTag(null);
        this.secondInputLayout.setTag(null);
        this.secondInput.setTag(null);
        setRootTag(root);
        // listeners
        this.reEnterPinFocusListener = new FocusListeners(this, 2);
        this.buttonClickListener = new ClickCallbackListener(this, 3);
        this.pinFocusListener = new FocusListeners(this, 1);
        // Ends construction by setting the full-bind bit and requesting the first rebind, which
        // attaches the listeners and text watchers.
        invalidateAll();
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.reEnterPin.shouldFocus
        flag 1 (0x2L): viewModel.pin.shouldFocus
        flag 2 (0x4L): viewModel.pin.error
        flag 3 (0x8L): viewModel.reEnterPin.value
        flag 4 (0x10L): viewModel.reEnterPin.error
        flag 5 (0x20L): viewModel.pin.value
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/

    // 54 is the viewModel variable id, as setViewModel notifies it.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (54 == variableId) {
            setViewModel((ChangePinFirstStepViewModel) variable);
        } else {
            // Any other id returns false, telling the caller this layout has no such variable.
            return false;
        }
        return true;
    }
}
