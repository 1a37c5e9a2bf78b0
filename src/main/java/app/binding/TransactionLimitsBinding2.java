/*
 * Keeps a transaction limits form in step with a view model through Android data binding: four
 * limit inputs, two hint texts, a PIN confirmation view and a confirm button. Changes from the
 * view model, its edit model, the four input view models and two LiveData values reach
 * onFieldChange, which sends each to a handler that only sets bits in mDirtyFlags. executeBindings
 * then takes and clears those bits under the lock, reads only the values whose bits are set, and
 * pushes them into the views. Text typed into an input flows back through one of four inverse
 * listeners into the matching input view model. The confirm button sends clicks to the view
 * model's save action.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melsavia.bankpocztowy.settings.limits.TransactionLimitInputViewModel;
import com.melsavia.bankpocztowy.settings.limits.TransactionLimitsAction;
import com.melsavia.bankpocztowy.settings.limits.TransactionLimitsEditModel;
import com.melsavia.bankpocztowy.settings.limits.TransactionLimitsMessages;
import com.melsavia.bankpocztowy.settings.limits.TransactionLimitsViewModel;
import com.melsavia.bankpocztowy.view.PinConfirmView;
import callback.ClickCallbackListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements the click callback so the one listener built in the constructor can route confirm
 * button clicks back to onClick.
 */
public class TransactionLimitsBinding2 extends FragmentTransactionLimitsEditBinding implements ClickCallbackListener.ClickCallback {
    /**
     * There are no included layouts, so mapBindings receives null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry no binding expression but must still be found by id during mapping;
     * the static block fills it before any instance exists.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * One listener shared by this binding; it is attached to the confirm button only during a full
     * rebind pass.
     */
    private final View.OnClickListener mCallback;
    /**
     * Copies the text of dailyLimitInput into the edit model's internetDaily value; it is attached
     * as the text watcher's change callback during the full rebind pass.
     */
    private InverseBindingListener internetDailyInverseBinding = new InverseBindingListener() {

        @Override
        public void onChange() {
            // The text is read first and the model chain is walked afterwards; if the view model,
            // edit model or input model is null at that moment, the typed value is dropped and
            // nothing is stored.
            String value = TextViewBindingAdapter.getTextString(TransactionLimitsBinding2.this.dailyLimitInput);
            // mVm is read on every change rather than captured, so a view model set later through
            // setVm receives edits without re-attaching the watcher.
            TransactionLimitsViewModel mVm = TransactionLimitsBinding2.this.mVm;
            if ((mVm != null ? 1 : 0) != 0) {
                TransactionLimitsEditModel editModel = mVm.getEditModel();
                if ((editModel != null ? 1 : 0) != 0) {
                    TransactionLimitInputViewModel internetDaily = editModel.getInternetDaily();
                    if ((internetDaily == null ? 0 : 1) != 0) {
                        internetDaily.setValue(value);
                    }
                }
            }
        }
    };
    /**
     * Copies the text of monthlyLimitInput into internetOneTime, walking the same null-checked
     * chain as the daily listener.
     */
    private InverseBindingListener internetOneTimeInverseBinding = new InverseBindingListener() {

        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(TransactionLimitsBinding2.this.monthlyLimitInput);
            TransactionLimitsViewModel mVm = TransactionLimitsBinding2.this.mVm;
            if ((mVm != null ? 1 : 0) != 0) {
                TransactionLimitsEditModel editModel = mVm.getEditModel();
                if ((editModel != null ? 1 : 0) != 0) {
                    TransactionLimitInputViewModel internetOneTime = editModel.getInternetOneTime();
                    if ((internetOneTime == null ? 0 : 1) != 0) {
                        internetOneTime.setValue(value);
                    }
                }
            }
        }
    };
    /**
     * Copies the text of weeklyLimitInput into mobileDaily; any null link in the chain drops the
     * value.
     */
    private InverseBindingListener mobileDailyInverseBinding = new InverseBindingListener() {

        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(TransactionLimitsBinding2.this.weeklyLimitInput);
            TransactionLimitsViewModel mVm = TransactionLimitsBinding2.this.mVm;
            if ((mVm != null ? 1 : 0) != 0) {
                TransactionLimitsEditModel editModel = mVm.getEditModel();
                if ((editModel != null ? 1 : 0) != 0) {
                    TransactionLimitInputViewModel mobileDaily = editModel.getMobileDaily();
                    if ((mobileDaily == null ? 0 : 1) != 0) {
                        mobileDaily.setValue(value);
                    }
                }
            }
        }
    };
    /**
     * Copies the text of singleLimitInput into mobileOneTime; any null link in the chain drops the
     * value.
     */
    private InverseBindingListener mobileOneTimeInverseBinding = new InverseBindingListener() {

        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(TransactionLimitsBinding2.this.singleLimitInput);
            TransactionLimitsViewModel mVm = TransactionLimitsBinding2.this.mVm;
            if ((mVm != null ? 1 : 0) != 0) {
                TransactionLimitsEditModel editModel = mVm.getEditModel();
                if ((editModel != null ? 1 : 0) != 0) {
                    TransactionLimitInputViewModel mobileOneTime = editModel.getMobileOneTime();
                    if ((mobileOneTime == null ? 0 : 1) != 0) {
                        mobileOneTime.setValue(value);
                    }
                }
            }
        }
    };
    /**
     * Each bit marks one source or property as stale. Bits 0x1 to 0x40 are the seven observed
     * slots, 0x80 is the view model, 0x100 to 0x1000000 are single properties, and 0x2000000 is a
     * full rebind. Higher bits are set only on the local copy inside executeBindings. The initial
     * -1 is replaced by invalidateAll in the constructor. Every access is guarded by
     * synchronized(this).
     */
    private long mDirtyFlags = -1;
    /**
     * The root view, taken from bindings[0]; it is the only mapped view not handed to the
     * superclass constructor.
     */
    private final ScrollView scrollView;

    static {
        // 17 and 18 are slots in the mapped bindings array; the constructor passes bindings[17]
        // and bindings[18] to the superclass as TextViews.
        sViewsWithIds.put(pl.envelobank.aplikacja.R.id.oneTimeHeader, 17);
        sViewsWithIds.put(pl.envelobank.aplikacja.R.id.dailyHeader, 18);
    }

    public TransactionLimitsBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree into a 19-slot array (indexes 0 to 18), which the
        // private constructor unpacks.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Only a change of the whole LiveData (field id 0) counts. It sets bit 0x1, which the hint
     * mask 0x2000081 includes, so only the two hint texts are reread.
     */
    private boolean onChangeDictionaries(LiveData data, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Field id 0, the whole edit model, sets bit 16, which every per-input mask includes, so all
     * four inputs are reread. Field id 41 sets bit 0x100000. Any other id returns false, so no
     * rebind is requested.
     */
    private boolean onChangeEditModel(TransactionLimitsEditModel transactionLimitsEditModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (i != 41) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1048576;
            }
            return true;
        }
    }

    /**
     * Each input handler turns field ids into bits that single masks in executeBindings test. For
     * internetDaily, id 0 sets 0x4, 15 sets 0x1000 (visibility), 16 sets 0x2000 (error), 13 sets
     * 0x4000 (currency) and 53 sets 0x8000 (value). For example, id 16 sets 8192, and of the apply
     * masks only 0x2002094 contains it, so that pass reruns only setError on dailyLimitLayout.
     */
    private boolean onChangeInternetDaily(TransactionLimitInputViewModel transactionLimitInputViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (i == 15) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        } else if (i == 16) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        } else if (i == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
            }
            return true;
        } else if (i != 53) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32768;
            }
            return true;
        }
    }

    /**
     * Same mapping for internetOneTime with bits 0x2, 0x100, 0x200, 0x400 and 0x800; these masks
     * drive the monthly views.
     */
    private boolean onChangeInternetOneTime(TransactionLimitInputViewModel transactionLimitInputViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i == 15) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (i == 16) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (i == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        } else if (i != 53) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        }
    }

    /**
     * Same mapping for mobileDaily with bits 0x20, 0x200000, 0x400000, 0x800000 and 0x1000000,
     * which drive the weekly views. Bit 0x1000000 is also in the screen mode mask 0x21000d0, so a
     * value change here also reruns the screen mode block.
     */
    private boolean onChangeMobileDaily(TransactionLimitInputViewModel transactionLimitInputViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (i == 15) {
            synchronized (this) {
                this.mDirtyFlags |= 2097152;
            }
            return true;
        } else if (i == 16) {
            synchronized (this) {
                this.mDirtyFlags |= 4194304;
            }
            return true;
        } else if (i == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 8388608;
            }
            return true;
        } else if (i != 53) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16777216;
            }
            return true;
        }
    }

    /**
     * Same mapping for mobileOneTime with bits 0x8, 0x10000, 0x20000, 0x40000 and 0x80000, which
     * drive the single limit views.
     */
    private boolean onChangeMobileOneTime(TransactionLimitInputViewModel transactionLimitInputViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i == 15) {
            synchronized (this) {
                this.mDirtyFlags |= 65536;
            }
            return true;
        } else if (i == 16) {
            synchronized (this) {
                this.mDirtyFlags |= 131072;
            }
            return true;
        } else if (i == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 262144;
            }
            return true;
        } else if (i != 53) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 524288;
            }
            return true;
        }
    }

    /**
     * Only a change of the whole LiveData counts. Bit 64 appears in the screen mode masks
     * 0x21000d0 and 0x20000c0, and in no input mask.
     */
    private boolean onChangeScreenMode(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDictionaries((LiveData) object, fieldId);
            case 1:
                return onChangeInternetOneTime((TransactionLimitInputViewModel) object, fieldId);
            case 2:
                return onChangeInternetDaily((TransactionLimitInputViewModel) object, fieldId);
            case 3:
                return onChangeMobileOneTime((TransactionLimitInputViewModel) object, fieldId);
            case 4:
                return onChangeEditModel((TransactionLimitsEditModel) object, fieldId);
            case 5:
                return onChangeMobileDaily((TransactionLimitInputViewModel) object, fieldId);
            case 6:
                return onChangeScreenMode((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The view model is read once per pass. Every getter below tolerates null and leaves the
        // defaults: null text, visibility 0, false booleans.
        TransactionLimitsViewModel transactionLimitsViewModel = this.mVm;
        String dailyInfoMessage = null;
        String disposableInfoMessage = null;
        TransactionLimitsEditModel editModel = null;

        View.OnFocusChangeListener internetOneTimeListener = null;
        String internetOneTimeCurrency = null;
        int internetOneTimeVisibility = 0;
        String internetOneTimeValue = null;
        String internetOneTimeError = null;

        View.OnFocusChangeListener internetDailyListener = null;
        String internetDailyError = null;
        String internetDailyCurrency = null;
        int internetDailyVisibility = 0;
        String internetDailyValue = null;

        View.OnFocusChangeListener mobileOneTimeListener = null;
        String mobileOneTimeError = null;
        int mobileOneTimeVisibility = 0;
        String mobileOneTimeCurrency = null;
        String mobileOneTimeValue = null;

        View.OnFocusChangeListener mobileDailyListener = null;
        String mobileDailyError = null;
        String mobileDailyValue = null;
        String mobileDailyCurrency = null;
        int mobileDailyVisibility = 0;

        boolean confirmationMode = false;
        boolean notConfirmationMode = false;
        boolean inputsEnabled = false;

        // 0x3ffffff covers all 26 bits that the handlers, setVm and invalidateAll can set; bits
        // above it are derived only inside this method.
        if ((dirtyFlags & 0x3ffffffL) != 0L) {
            // The hints depend only on the dictionaries LiveData (0x1), the view model (0x80) and
            // a full rebind.
            if ((dirtyFlags & 0x2000081L) != 0L) {
                LiveData dictionaries = transactionLimitsViewModel != null ? transactionLimitsViewModel.getDictionaries() : null;
                // Re-registering slot 0 on the current LiveData means a replaced LiveData stops
                // being observed, and a null one clears the slot.
                updateLiveDataRegistration(0, dictionaries);
                TransactionLimitsMessages messages = dictionaries != null ? (TransactionLimitsMessages) dictionaries.getValue() : null;
                if (messages != null) {
                    disposableInfoMessage = messages.getDisposableInfoMessage();
                    dailyInfoMessage = messages.getDailyInfoMessage();
                }
            }
            // The edit model is fetched and registered in slot 4 when any edit model, input or
            // view model bit is set, but not for a dictionaries-only or screen-mode-only change.
            if ((dirtyFlags & 0x3efffbeL) != 0L) {
                editModel = transactionLimitsViewModel != null ? transactionLimitsViewModel.getEditModel() : null;
                updateRegistration(4, editModel);
                // Each input block fetches its model again, re-registers its slot and reads only
                // the properties whose bits are set. The object, edit model, view model and full
                // bits force every property to be read.
                if ((dirtyFlags & 0x2000f92L) != 0L) {
                    TransactionLimitInputViewModel internetOneTime = editModel != null ? editModel.getInternetOneTime() : null;
                    updateRegistration(1, internetOneTime);
                    // The focus listener has no property bit of its own, so it is reread only for
                    // the object, edit model, view model or full bits (mask 0x2000092).
                    internetOneTimeListener = (dirtyFlags & 0x2000092L) != 0L && internetOneTime != null
                            ? internetOneTime.getOnFocusChangeListener() : null;
                    internetOneTimeCurrency = (dirtyFlags & 0x2000492L) != 0L && internetOneTime != null
                            ? internetOneTime.getCurrency() : null;
                    long visibilityFlags = dirtyFlags & 0x2000192L;
                    if (visibilityFlags != 0L) {
                        boolean editable = internetOneTime != null ? internetOneTime.getEditable() : false;
                        dirtyFlags |= editable ? 134217728L : 67108864L;
                        // Editable shows the layout and its error view (View.VISIBLE, 0);
                        // otherwise both are removed from the layout (View.GONE, 8). A null input
                        // model counts as not editable, so it hides the field.
                        internetOneTimeVisibility = editable ? 0 : 8;
                    }
                    internetOneTimeValue = (dirtyFlags & 0x2000892L) != 0L && internetOneTime != null
                            ? internetOneTime.getValue() : null;
                    internetOneTimeError = (dirtyFlags & 0x2000292L) != 0L && internetOneTime != null
                            ? internetOneTime.getErrorMessage() : null;
                }
                // internetDaily in slot 2 feeds the daily views; its property bits are 0x1000 to
                // 0x8000.
                if ((dirtyFlags & 0x200f094L) != 0L) {
                    TransactionLimitInputViewModel internetDaily = editModel != null ? editModel.getInternetDaily() : null;
                    updateRegistration(2, internetDaily);
                    internetDailyError = (dirtyFlags & 0x2002094L) != 0L && internetDaily != null
                            ? internetDaily.getErrorMessage() : null;
                    internetDailyCurrency = (dirtyFlags & 0x2004094L) != 0L && internetDaily != null
                            ? internetDaily.getCurrency() : null;
                    long visibilityFlags = dirtyFlags & 0x2001094L;
                    if (visibilityFlags != 0L) {
                        boolean editable = internetDaily != null ? internetDaily.getEditable() : false;
                        dirtyFlags |= editable ? 2147483648L : 1073741824L;
                        internetDailyVisibility = editable ? 0 : 8;
                    }
                    internetDailyValue = (dirtyFlags & 0x2008094L) != 0L && internetDaily != null
                            ? internetDaily.getValue() : null;
                    internetDailyListener = (dirtyFlags & 0x2000094L) != 0L && internetDaily != null
                            ? internetDaily.getOnFocusChangeListener() : null;
                }
                // mobileOneTime in slot 3 feeds the single limit views; its property bits are
                // 0x10000 to 0x80000.
                if ((dirtyFlags & 0x20f0098L) != 0L) {
                    TransactionLimitInputViewModel mobileOneTime = editModel != null ? editModel.getMobileOneTime() : null;
                    updateRegistration(3, mobileOneTime);
                    mobileOneTimeError = (dirtyFlags & 0x2020098L) != 0L && mobileOneTime != null
                            ? mobileOneTime.getErrorMessage() : null;
                    long visibilityFlags = dirtyFlags & 0x2010098L;
                    if (visibilityFlags != 0L) {
                        boolean editable = mobileOneTime != null ? mobileOneTime.getEditable() : false;
                        dirtyFlags |= editable ? 8589934592L : 4294967296L;
                        mobileOneTimeVisibility = editable ? 0 : 8;
                    }
                    mobileOneTimeCurrency = (dirtyFlags & 0x2040098L) != 0L && mobileOneTime != null
                            ? mobileOneTime.getCurrency() : null;
                    mobileOneTimeValue = (dirtyFlags & 0x2080098L) != 0L && mobileOneTime != null
                            ? mobileOneTime.getValue() : null;
                    mobileOneTimeListener = (dirtyFlags & 0x2000098L) != 0L && mobileOneTime != null
                            ? mobileOneTime.getOnFocusChangeListener() : null;
                }
                // mobileDaily in slot 5 feeds the weekly views; its property bits are 0x200000 to
                // 0x1000000.
                if ((dirtyFlags & 0x3e000b0L) != 0L) {
                    TransactionLimitInputViewModel mobileDaily = editModel != null ? editModel.getMobileDaily() : null;
                    updateRegistration(5, mobileDaily);
                    mobileDailyListener = (dirtyFlags & 0x20000b0L) != 0L && mobileDaily != null
                            ? mobileDaily.getOnFocusChangeListener() : null;
                    mobileDailyError = (dirtyFlags & 0x24000b0L) != 0L && mobileDaily != null
                            ? mobileDaily.getErrorMessage() : null;
                    mobileDailyValue = (dirtyFlags & 0x30000b0L) != 0L && mobileDaily != null
                            ? mobileDaily.getValue() : null;
                    mobileDailyCurrency = (dirtyFlags & 0x28000b0L) != 0L && mobileDaily != null
                            ? mobileDaily.getCurrency() : null;
                    long visibilityFlags = dirtyFlags & 0x22000b0L;
                    if (visibilityFlags != 0L) {
                        boolean editable = mobileDaily != null ? mobileDaily.getEditable() : false;
                        dirtyFlags |= editable ? 536870912L : 268435456L;
                        mobileDailyVisibility = editable ? 0 : 8;
                    }
                }
            }
            // Screen mode is recomputed for the edit model, screen mode, view model, mobileDaily
            // value and full bits.
            long screenModeFlags = dirtyFlags & 0x21000d0L;
            if (screenModeFlags != 0L) {
                LiveData screenMode = transactionLimitsViewModel != null ? transactionLimitsViewModel.getScreenMode() : null;
                updateLiveDataRegistration(6, screenMode);
                TransactionLimitsAction transactionLimitsAction = screenMode != null
                        ? (TransactionLimitsAction) screenMode.getValue() : null;
                // A null LiveData or a null value is not a Confirmation instance, so both count as
                // not in confirmation mode.
                confirmationMode = transactionLimitsAction instanceof TransactionLimitsAction.Confirmation;
                notConfirmationMode = !confirmationMode;
                if (notConfirmationMode) {
                    // 0x800000000 is the derived bit tested after this block; it gates the
                    // saveEnabled read, so saveEnabled is only read when the mode is not
                    // Confirmation.
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
                if ((dirtyFlags & 0x20000c0L) != 0L) {
                    // The layouts are enabled only while the action is a Close instance. This is
                    // reread for the screen mode, view model or full bits only (mask 0x20000c0).
                    inputsEnabled = transactionLimitsAction instanceof TransactionLimitsAction.Close;
                }
            }
        }
        // The save state is only needed while the confirmation step is not shown
        boolean saveEnabled;
        if ((dirtyFlags & 0x800000000L) != 0L) {
            if (transactionLimitsViewModel != null) {
                // The edit model is fetched again because the input branch above may have been
                // skipped in this pass, for example when only screen mode (0x40) changed.
                editModel = transactionLimitsViewModel.getEditModel();
            }
            updateRegistration(4, editModel);
            saveEnabled = editModel != null ? editModel.getSaveEnabled() : false;
        } else {
            saveEnabled = false;
        }
        long screenModeFlags = dirtyFlags & 0x21000d0L;
        // The button is visible only if screen mode was recomputed in this pass, the mode is not
        // Confirmation, and the edit model allows saving. For example, a Confirmation action gives
        // false whatever saveEnabled holds.
        boolean confirmButtonVisible = screenModeFlags == 0L || !notConfirmationMode ? false : saveEnabled;
        // Enabled state and PIN view visibility share mask 0x20000c0. The PIN view is shown
        // exactly in confirmation mode, and all four layouts are enabled or disabled together.
        if ((dirtyFlags & 0x20000c0L) != 0L) {
            this.dailyLimitLayout.setEnabled(inputsEnabled);
            this.weeklyLimitLayout.setEnabled(inputsEnabled);
            this.monthlyLimitLayout.setEnabled(inputsEnabled);
            this.singleLimitLayout.setEnabled(inputsEnabled);
            ViewExtensions.setVisible(this.pinConfirmView, confirmationMode);
        }
        // Visibility, error, suffix, text and focus listener each apply only when their own mask
        // matched above; otherwise the local default would overwrite the view.
        if ((dirtyFlags & 0x2001094L) != 0L) {
            this.dailyLimitLayout.setVisibility(internetDailyVisibility);
            this.dailyLimitError.setVisibility(internetDailyVisibility);
        }
        if ((dirtyFlags & 0x2002094L) != 0L) {
            this.dailyLimitLayout.setError(internetDailyError);
        }
        if ((dirtyFlags & 0x2004094L) != 0L) {
            this.dailyLimitLayout.setSuffixText(internetDailyCurrency);
        }
        if ((dirtyFlags & 0x2008094L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view untouched when its text already
            // matches, so a value echoed back through the inverse listener does not reset the
            // cursor or start a loop.
            TextViewBindingAdapter.setText(this.dailyLimitInput, internetDailyValue);
        }
        if ((dirtyFlags & 0x2000094L) != 0L) {
            ViewExtensions.setFocusChangeListener(this.dailyLimitInput, internetDailyListener);
        }
        // Only invalidateAll sets bit 0x2000000, so the text watchers and the click listener are
        // attached once and are not re-attached when the view model changes. Weekly maps to
        // mobileDaily, monthly to internetOneTime and single to mobileOneTime, matching the value
        // setters below.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.dailyLimitInput, null, null, null, this.internetDailyInverseBinding);
            TextViewBindingAdapter.setTextWatcher(this.weeklyLimitInput, null, null, null, this.mobileDailyInverseBinding);
            TextViewBindingAdapter.setTextWatcher(this.monthlyLimitInput, null, null, null, this.internetOneTimeInverseBinding);
            TextViewBindingAdapter.setTextWatcher(this.singleLimitInput, null, null, null, this.mobileOneTimeInverseBinding);
            this.confirmButton.setOnClickListener(this.mCallback);
        }
        // The daily hint shows the daily message and the monthly hint shows the disposable
        // message, both null when no messages are loaded.
        if ((dirtyFlags & 0x2000081L) != 0L) {
            TextViewBindingAdapter.setText(this.dailyLimitHint, dailyInfoMessage);
            TextViewBindingAdapter.setText(this.monthlyLimitHint, disposableInfoMessage);
        }
        // Weekly views follow mobileDaily; the layout and its error view share one visibility.
        if ((dirtyFlags & 0x22000b0L) != 0L) {
            this.weeklyLimitLayout.setVisibility(mobileDailyVisibility);
            this.weeklyLimitError.setVisibility(mobileDailyVisibility);
        }
        if ((dirtyFlags & 0x24000b0L) != 0L) {
            this.weeklyLimitLayout.setError(mobileDailyError);
        }
        if ((dirtyFlags & 0x28000b0L) != 0L) {
            this.weeklyLimitLayout.setSuffixText(mobileDailyCurrency);
        }
        if ((dirtyFlags & 0x30000b0L) != 0L) {
            TextViewBindingAdapter.setText(this.weeklyLimitInput, mobileDailyValue);
        }
        if ((dirtyFlags & 0x20000b0L) != 0L) {
            ViewExtensions.setFocusChangeListener(this.weeklyLimitInput, mobileDailyListener);
        }
        // Monthly views follow internetOneTime.
        if ((dirtyFlags & 0x2000192L) != 0L) {
            this.monthlyLimitLayout.setVisibility(internetOneTimeVisibility);
            this.monthlyLimitError.setVisibility(internetOneTimeVisibility);
        }
        if ((dirtyFlags & 0x2000292L) != 0L) {
            this.monthlyLimitLayout.setError(internetOneTimeError);
        }
        if ((dirtyFlags & 0x2000492L) != 0L) {
            this.monthlyLimitLayout.setSuffixText(internetOneTimeCurrency);
        }
        if ((dirtyFlags & 0x2000892L) != 0L) {
            TextViewBindingAdapter.setText(this.monthlyLimitInput, internetOneTimeValue);
        }
        if ((dirtyFlags & 0x2000092L) != 0L) {
            ViewExtensions.setFocusChangeListener(this.monthlyLimitInput, internetOneTimeListener);
        }
        // Single limit views follow mobileOneTime.
        if ((dirtyFlags & 0x2010098L) != 0L) {
            this.singleLimitLayout.setVisibility(mobileOneTimeVisibility);
            this.singleLimitError.setVisibility(mobileOneTimeVisibility);
        }
        if ((dirtyFlags & 0x2020098L) != 0L) {
            this.singleLimitLayout.setError(mobileOneTimeError);
        }
        if ((dirtyFlags & 0x2040098L) != 0L) {
            this.singleLimitLayout.setSuffixText(mobileOneTimeCurrency);
        }
        if ((dirtyFlags & 0x2080098L) != 0L) {
            TextViewBindingAdapter.setText(this.singleLimitInput, mobileOneTimeValue);
        }
        if ((dirtyFlags & 0x2000098L) != 0L) {
            ViewExtensions.setFocusChangeListener(this.singleLimitInput, mobileOneTimeListener);
        }
        // Applied only when screen mode was re-evaluated, so a pass triggered only by, say, an
        // input error leaves the button visibility as it was.
        if (screenModeFlags != 0L) {
            ViewExtensions.setVisible(this.confirmButton, confirmButtonVisible);
        }
    }

    @Override
    public void setVm(TransactionLimitsViewModel transactionLimitsViewModel) {
        this.mVm = transactionLimitsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 33554432;
        }
        requestRebind();
    }

    /**
     * 7 is the number of observable slots (0 to 6) handled by onFieldChange. Tags are cleared
     * after mapping, and setRootTag links the root view to this binding. mCallback is created
     * before invalidateAll, so the first pass can attach it to the button.
     */
    private TransactionLimitsBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 7, (TextView) bindings[18], (TextInputLayout) bindings[13], (TextInputEditText) bindings[14], (TextView) bindings[12], (TextView) bindings[8], (TextInputLayout) bindings[10], (TextInputEditText) bindings[11], (TextView) bindings[9], (TextView) bindings[17], (TextInputLayout) bindings[6], (TextInputEditText) bindings[7], (TextView) bindings[5], (TextView) bindings[1], (TextInputLayout) bindings[3], (TextInputEditText) bindings[4], (TextView) bindings[2], (PinConfirmView) bindings[16], (Button) bindings[15]);
        this.dailyLimitLayout.setTag(null);
        this.dailyLimitInput.setTag(null);
        this.dailyLimitError.setTag(null);
        this.dailyLimitHint.setTag(null);
        this.weeklyLimitLayout.setTag(null);
        this.weeklyLimitInput.setTag(null);
        this.weeklyLimitError.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.monthlyLimitLayout.setTag(null);
        this.monthlyLimitInput.setTag(null);
        this.monthlyLimitError.setTag(null);
        this.monthlyLimitHint.setTag(null);
        this.singleLimitLayout.setTag(null);
        this.singleLimitInput.setTag(null);
        this.singleLimitError.setTag(null);
        this.pinConfirmView.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(view);
        // The id 1 comes back to onClick, which ignores it because only the confirm button uses
        // this listener.
        this.mCallback = new ClickCallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int i, View view) {
        TransactionLimitsViewModel transactionLimitsViewModel = this.mVm;
        if ((transactionLimitsViewModel != null ? 1 : 0) != 0) {
            // A click that arrives while no view model is set does nothing.
            transactionLimitsViewModel.onSaveChangesClick();
        }
    }

    // The variable ids are those the setters notify (vm).
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and leaves the binding unchanged; an object of the wrong type
        // for id 55 fails the cast with a ClassCastException.
        if (55 == variableId) {
            setVm((TransactionLimitsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
