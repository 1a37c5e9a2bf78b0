/*
 * Connects a change-PIN second-step screen to its ChangePinSecondStepViewModel. The view model's
 * SMS ValidationField drives the input's text, error, focus and editor action, while the two
 * buttons and the input's focus changes call back into the view model. Changes are tracked as bits
 * in mDirtyFlags: setViewModel and the three observable callbacks set bits, requestRebind
 * schedules a pass, and executeBindings takes and clears the bits and refreshes only the views
 * whose inputs changed. Text typed by the user flows the other way, through smsTextWatcher into
 * the SMS value observable, which marks flag 0 so the next pass writes the same text back.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.melsavia.bankpocztowy.settings.changePin.secondStep.ChangePinSecondStepViewModel;
import com.melsavia.bankpocztowy.validator.ValidationField;

import callback.ClickCallbackListener;
import callback.FocusListeners;

public class ChangePinSecondStepBinding2 extends ChangePinSecondStepBinding implements FocusListeners.FocusChangeCallback, ClickCallbackListener.ClickCallback {

    /**
     * There are no included layouts. sViewsWithIds maps the two views that carry ids but have no
     * bindings to slots 5 and 6 of the array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(pl.envelobank.aplikacja.R.id.headerTextView, 5);
        sViewsWithIds.put(pl.envelobank.aplikacja.R.id.informationTextView, 6);
    }

    // Writes the text typed into the SMS field back to the view model.
    private InverseBindingListener smsTextWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Reads the current text as a String. If the view model, its SMS field or the value
            // observable is absent, the null checks below drop the typed text without storing it.
            String text = TextViewBindingAdapter.getTextString(inputEditText);
            ChangePinSecondStepViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ValidationField viewModelSms = viewModel.getSms();
                if (viewModelSms != null) {
                    ObservableField<Object> smValue = viewModelSms.getValue();
                    if (smValue != null) {
                        smValue.set(text);
                    }
                }
            }
        }
    };

    /* flag mapping
        flag 0 (0x1L): viewModel.sms.value
        flag 1 (0x2L): viewModel.sms.shouldFocus
        flag 2 (0x4L): viewModel.sms.error
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The layout root, kept here because the base class receives only the other six views.
     */
    @NonNull
    private final ScrollView scrollView;
    /**
     * These listeners are created once in the constructor and attached only on a full rebind (flag
     * 4), so a new view model reuses the same objects. They read mViewModel at click time, not at
     * attach time.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnFocusChangeListener mCallback2;

    /**
     * The index is ignored because there is only one focus listener. Focus events reach the SMS
     * field only while a view model and its SMS field are set.
     */
    @Override
    public final void onFocusChange(int index, View view, boolean hasFocus) {
        ChangePinSecondStepViewModel viewModel = mViewModel;
        if (viewModel != null) {
            ValidationField viewModelGetSms = viewModel.getSms();
            if (viewModelGetSms != null) {
                viewModelGetSms.onFocusChanged(hasFocus);
            }
        }
    }

    /**
     * Seven views are mapped: slot 0 is the root, slots 5 and 6 come from sViewsWithIds, and the
     * rest fill slots 1 to 4.
     */
    public ChangePinSecondStepBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChangePinSecondStepBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observables this binding can watch at once, matching registration
        // slots 0 to 2 in executeBindings and the cases of onFieldChange. The casts fix which
        // array slot becomes which base-class view, while slot 0, the ScrollView root, is kept
        // here instead.
        super(bindingComponent, root, 3
            , (MaterialTextView) bindings[5]
            , (TextView) bindings[6]
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (TextInputLayout) bindings[1]
            , (TextInputEditText) bindings[2]
            );
        this.scrollView = (ScrollView) bindings[0];
        // Tags are cleared once the views have been mapped from the array, so the binding tags no
        // longer sit on the views.
        this.scrollView.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.inputEditText.setTag(null);
        this.inputLayout.setTag(null);
        setRootTag(root);
        // Callback ids must match the cases in onClick: 2 is the second button
        // (newSmsClick) and 3 the first button (acceptClick).
        mCallback3 = new ClickCallbackListener(this, 2);
        mCallback4 = new ClickCallbackListener(this, 3);
        mCallback2 = new FocusListeners(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with flag 4 alone and schedules the
        // first pass. That pass attaches the listeners and reads whatever view model is set by
        // then.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs because flag 4 is part of every mask tested in executeBindings
     * (0x1f, 0x19, 0x1a, 0x1c, 0x18, 0x10), so any other pending bit would add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, and again whenever a setter or an
     * observable callback has set a bit since the last pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets flag 3, which the masks 0x19, 0x1a, 0x1c and 0x18 all include. The next pass therefore
     * re-reads value, focus, error and action from the new model and moves the three registrations
     * to its observables. Listeners are not reattached because flag 4 stays clear. The notified id
     * is the same one setVariable accepts.
     */
    @Override
    public void setViewModel(@Nullable ChangePinSecondStepViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 for the SMS value, 1 for shouldFocus
     * and 2 for error. An unknown slot returns false, telling the framework no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSmsValue((ObservableField<Object>) object, fieldId);
            case 1 :
                return onChangeSmsShouldFocus((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeSmsError((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId of 0 sets the flag; any other id leaves it alone and returns false. The two
     * handlers below follow the same rule.
     */
    private boolean onChangeSmsValue(ObservableField<Object> SmsValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSmsShouldFocus(ObservableBoolean SmsShouldFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSmsError(ObservableInt SmsError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock. A change that arrives while views are being
     * updated sets its bit again and gets a pass of its own instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangePinSecondStepViewModel viewModel = mViewModel;
        ActionCallback viewModelAction = null;
        int viewModelSmsErrorGet = 0;
        boolean viewModelSmsShouldFocus = false;
        String viewModelSmsValueGet = null;

        // For example, after only the SMS error changes, dirtyFlags is 0x4. Since 0x4 & 0x1c is
        // nonzero, only the error is re-read and setErrorResource runs. Since 0x4 & 0x19, 0x4 &
        // 0x1a and 0x4 & 0x18 are all zero, text, focus and action are left as they are.
        if ((dirtyFlags & 0x1fL) != 0) {
            ValidationField viewModelSms = null;
            if (viewModel != null) {
                viewModelSms = viewModel.getSms();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<Object> viewModelSmsValue = null;
                if (viewModelSms != null) {
                    viewModelSmsValue = viewModelSms.getValue();
                }
                // updateRegistration runs even when the observable is null, which drops a watch
                // left over from a previous view model.
                updateRegistration(0, viewModelSmsValue);
                if (viewModelSmsValue != null) {
                    // The value observable is typed Object, so this cast fails with a
                    // ClassCastException unless the stored value is a String or null;
                    // smsTextWatcher stores the result of getTextString.
                    viewModelSmsValueGet = (String) viewModelSmsValue.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableBoolean viewModelSmsShouldFocusField = null;
                if (viewModelSms != null) {
                    viewModelSmsShouldFocusField = viewModelSms.getShouldFocus();
                }
                updateRegistration(1, viewModelSmsShouldFocusField);
                if (viewModelSmsShouldFocusField != null) {
                    viewModelSmsShouldFocus = viewModelSmsShouldFocusField.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableInt viewModelSmsError = null;
                if (viewModelSms != null) {
                    viewModelSmsError = viewModelSms.getError();
                }
                updateRegistration(2, viewModelSmsError);
                if (viewModelSmsError != null) {
                    viewModelSmsErrorGet = viewModelSmsError.get();
                }
            }
            // The action depends only on the view model itself, so it is fetched only when flag 3
            // or 4 is set.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                viewModelAction = viewModel.getAction();
            }
        }
        // Flag 4 is set only by invalidateAll, so listeners and the text watcher are attached once
        // per full rebind rather than on every pass.
        if ((dirtyFlags & 0x10L) != 0) {
            this.firstButton.setOnClickListener(mCallback4);
            this.secondButton.setOnClickListener(mCallback3);
            this.inputEditText.setOnFocusChangeListener(mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, this.smsTextWatcher);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // With no view model, SMS field or error observable, 0 is passed.
            TextInputExtensionsKt.setErrorResource(this.inputLayout, viewModelSmsErrorGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextInputExtensionsKt.setOnEditorDoneListener(this.inputEditText, viewModelAction);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextInputExtensionsKt.requestFocusIf(this.inputEditText, viewModelSmsShouldFocus);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Writing the text back after the watcher stored it is a round trip.
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, so
            // typing does not reset the field.
            TextViewBindingAdapter.setText(this.inputEditText, viewModelSmsValueGet);
        }
    }

    /**
     * sourceId is the id given to each ClickCallbackListener. An id with no case does nothing, and
     * clicks before a view model is set are ignored.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg) {
        ChangePinSecondStepViewModel viewModel = mViewModel;
        switch(sourceId) {
            case 2: {
                if (viewModel != null) {
                    viewModel.newSmsClick();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.acceptClick();
                }
                break;
            }
        }
    }

    // The variable ids are those the setters notify (viewModel).
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout. A matching id with a value of another type fails the cast.
        if (54 == variableId) {
            setViewModel((ChangePinSecondStepViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
