/*
 * Binds a ViewState to the settings screen's views with data binding, and tracks what changed in
 * one 64-bit dirty mask. The constructor maps 29 views, clears their binding tags and calls
 * invalidateAll. After that, setState and the onFieldChange callbacks only set bits and request a
 * rebind; executeBindings later reads and clears the mask in one locked step. executeBindings
 * pulls four LimitData objects and a BlikSettingsState from the state, re-registers a listener on
 * each under local ids 0 to 4, and writes to a view only when a bit that feeds it is set. Every
 * access to mDirtyFlags is synchronized on this.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melsavia.bankpocztowy.blik.settings.BlikSettingsState;
import com.melsavia.bankpocztowy.blik.settings.LimitData;
import com.melsavia.bankpocztowy.blik.settings.LimitErrorsKt;
import com.melsavia.bankpocztowy.blik.settings.ViewState;
import com.melsavia.bankpocztowy.domain.account.data.AccountData;
import com.melsavia.bankpocztowy.view.FromAccountCardBindingKt;
import com.melsavia.bankpocztowy.view.FromAccountCardView;
import com.melsavia.bankpocztowy.view.PinConfirmView;

public class BlikSettingsBinding2 extends BlikSettingsBinding {

    /**
     * Null because no included layouts are declared to mapBindings; the view in slot 20 is wrapped
     * by ErrorBinding.bind in the constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 20 to 28 of the bindings array that mapBindings fills; slots 0 to 19
     * are found through the views' binding tags. A slot number changed here must match the
     * matching cast in the private constructor.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(pl.envelobank.aplikacja.R.id.error_view, 20);
        viewsWithIds.put(pl.envelobank.aplikacja.R.id.blik_status_card, 21);
        viewsWithIds.put(pl.envelobank.aplikacja.R.id.blik_status_title, 22);
        viewsWithIds.put(pl.envelobank.aplikacja.R.id.blik_status_description, 23);
        viewsWithIds.put(pl.envelobank.aplikacja.R.id.limits_subtitle, 24);
        viewsWithIds.put(pl.envelobank.aplikacja.R.id.warning_icon, 25);
        viewsWithIds.put(pl.envelobank.aplikacja.R.id.warning_description, 26);
        viewsWithIds.put(pl.envelobank.aplikacja.R.id.pin_confirm_view, 27);
        viewsWithIds.put(pl.envelobank.aplikacja.R.id.pin_barier, 28);
    }

    /**
     * Bit layout: 0x1, 0x2, 0x4 and 0x8 mark the phone, cash, internet and cashless LimitData
     * objects as replaced; 0x10 marks the BlikSettingsState; 0x20 a new state from setState; 0x40
     * to 0x2000 single LimitData properties, two per limit; 0x4000 to 0x100000 single
     * BlikSettingsState properties; 0x200000 invalidateAll. Starting at -1L keeps every bit set
     * until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextInputEditText mboundView11;
    @NonNull
    private final TextInputEditText mboundView14;
    @NonNull
    private final TextInputEditText mboundView17;
    @NonNull
    private final TextInputEditText mboundView8;

    public BlikSettingsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the length of the bindings array, covering the slots 0 to 28 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includes, viewsWithIds));
    }

    private BlikSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields, matching the registration ids 0 to 4 used by
        // updateRegistration and onFieldChange. Slot 20 may be null, and then the error binding
        // passed up is null too.
        super(bindingComponent, root, 5
            , (CardView) bindings[21]
            , (TextView) bindings[23]
            , (SwitchMaterial) bindings[2]
            , (TextView) bindings[22]
            , (TextInputLayout) bindings[7]
            , (TextView) bindings[6]
            , (TextInputLayout) bindings[10]
            , (TextView) bindings[9]
            , (CardView) bindings[19]
            , (ScrollView) bindings[1]
            , bindings[20] != null ? ErrorBinding.bind((View) bindings[20]) : null
            , (FromAccountCardView) bindings[3]
            , (TextInputLayout) bindings[13]
            , (TextView) bindings[12]
            , (CardView) bindings[4]
            , (TextView) bindings[24]
            , (TextView) bindings[5]
            , (TextInputLayout) bindings[16]
            , (TextView) bindings[15]
            , (Barrier) bindings[28]
            , (PinConfirmView) bindings[27]
            , (CardView) bindings[18]
            , (TextView) bindings[26]
            , (ImageView) bindings[25]
            );
        // Clears the tags that mapBindings used to find these views; setRootTag below then tags
        // the root with this binding.
        this.biometricSwitch.setTag(null);
        this.pinInputLayout.setTag(null);
        this.pinHint.setTag(null);
        this.confirmInputLayout.setTag(null);
        this.errorText.setTag(null);
        this.settingsCard.setTag(null);
        this.contentScroll.setTag(null);
        this.fromAccountView.setTag(null);
        this.limitInputLayout.setTag(null);
        this.limitText.setTag(null);
        this.infoCard.setTag(null);
        this.timeText.setTag(null);
        // Slots 0, 8, 11, 14 and 17 have no field in the base class, so they are held here for
        // executeBindings.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (TextInputEditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (TextInputEditText) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (TextInputEditText) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView8 = (TextInputEditText) bindings[8];
        this.mboundView8.setTag(null);
        this.codeInputLayout.setTag(null);
        this.codeHint.setTag(null);
        this.confirmCard.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial -1L with the 0x200000 bit alone, which every mask in
        // executeBindings includes, so the first pass writes every view.
        invalidateAll();
    }

    /**
     * Turns a property change on the BlikSettingsState into one dirty bit. Field 0 marks the whole
     * object; fields 12, 4, 49, 43, 44, 45 and 10 map to 0x4000 through 0x100000, which in
     * executeBindings feed contentVisible, blikEnabled, transactionsAccount, showFromAccount,
     * showLimits, showWarning and confirmationVisible. Returning true tells ViewDataBinding to
     * schedule a rebind; unknown ids return false and change nothing.
     */
    private boolean onBindableStateChanged(BlikSettingsState bindableState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 12: {
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 4: {
                synchronized (this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 49: {
                synchronized (this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            case 43: {
                synchronized (this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
            case 44: {
                synchronized (this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
            case 45: {
                synchronized (this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
            case 10: {
                synchronized (this) {
                    mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each LimitData handler follows one pattern with its own bits: field 0 marks the object
     * replaced, field 18 re-reads the error type, and field 53 re-reads the value. For the cash
     * limit those bits are 0x2, 0x100 and 0x200. The max-value hint has no property bit, so it
     * refreshes only on field 0, a new state or invalidateAll.
     */
    private boolean onCashLimitChanged(LimitData cashLimit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 18: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 53: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Cashless limit: bits 0x8, 0x1000 and 0x2000.
     */
    private boolean onCashlessLimitChanged(LimitData cashlessLimit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 18: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 53: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Internet limit: bits 0x4, 0x400 and 0x800.
     */
    private boolean onInternetLimitChanged(LimitData internetLimit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 18: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 53: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Phone limit: bits 0x1, 0x40 and 0x80.
     */
    private boolean onPhoneLimitChanged(LimitData phoneLimit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 18: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 53: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * mLocalFieldId is the id given to updateRegistration in executeBindings: 0 to 3 are the
     * phone, cash, internet and cashless limits, and 4 is the BlikSettingsState. The casts rely on
     * that pairing.
     */
    @Override
    protected boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        switch (mLocalFieldId) {
            case 0 :
                return onPhoneLimitChanged((LimitData) object, fieldId);
            case 1 :
                return onCashLimitChanged((LimitData) object, fieldId);
            case 2 :
                return onInternetLimitChanged((LimitData) object, fieldId);
            case 3 :
                return onCashlessLimitChanged((LimitData) object, fieldId);
            case 4 :
                return onBindableStateChanged((BlikSettingsState) object, fieldId);
        }
        return false;
    }

    // Reads the state and applies only the bindings whose dirty bits are set.
    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ViewState state = this.state;
        // Starts as null because the branch that assigns it has no else.
        AccountData transactionsAccount = null;
        LimitData cashLimit;
        LimitData.ErrorType cashErrorType;
        boolean showLimits;
        boolean confirmationVisible;
        String phoneHint;
        String internetValue;
        LimitData.ErrorType phoneErrorType;
        String cashValue;
        String phoneValue;
        String cashHint;
        LimitData.ErrorType internetErrorType;
        boolean internetError;
        String cashlessValue;
        String internetHint;
        String cashlessHint;
        LimitData.ErrorType cashlessErrorType;
        LimitData cashlessLimit;
        boolean cashlessError;
        boolean contentVisible;
        boolean phoneError;
        boolean cashError;
        boolean blikEnabled;
        boolean showWarning;
        boolean showFromAccount;
        LimitData internetLimit;
        LimitData phoneLimit;

        // 0x3fffff covers every bit; when none is set, the last else gives all locals defaults and
        // no view is written.
        if ((dirtyFlags & 0x3fffffL) != 0L) {
            // 0x2000e1 is the union of the phone masks below: object bit 0x1, error bit 0x40 and
            // value bit 0x80, plus 0x20 and 0x200000.
            if ((dirtyFlags & 0x2000e1L) != 0L) {
                if (state != null) {
                    phoneLimit = state.getPhoneLimit();
                } else {
                    phoneLimit = null;
                }
                // Re-registering on each pass moves the listener to whichever phone LimitData the
                // state holds now; a null limit drops the registration.
                updateRegistration(0, phoneLimit);
                if ((dirtyFlags & 0x2000a1L) != 0L && phoneLimit != null) {
                    phoneValue = phoneLimit.getValue();
                } else {
                    phoneValue = null;
                }
                if ((dirtyFlags & 0x200061L) != 0L) {
                    if (phoneLimit != null) {
                        phoneErrorType = phoneLimit.getErrorType();
                    } else {
                        phoneErrorType = null;
                    }
                    // ErrorType.NONE clears the error. Any other type counts as an error, and so
                    // does the null that a missing limit gives.
                    phoneError = phoneErrorType != LimitData.ErrorType.NONE;
                } else {
                    phoneErrorType = null;
                    phoneError = false;
                }
                if ((dirtyFlags & 0x200021L) != 0L) {
                    // A missing limit formats the hint with 0; a limit whose getMaxValue is 5000
                    // formats blik_settings_limits_max with 5000.
                    int maxValue = phoneLimit != null ? phoneLimit.getMaxValue() : 0;
                    phoneHint = codeInputLayout.getResources()
                            .getString(pl.envelobank.aplikacja.R.string.blik_settings_limits_max, Integer.valueOf(maxValue));
                } else {
                    phoneHint = null;
                }
            } else {
                phoneLimit = null;
                phoneValue = null;
                phoneHint = null;
                phoneErrorType = null;
                phoneError = false;
            }
            // Cash, internet and cashless follow the same steps under their own masks and
            // registration ids 1, 2 and 3.
            if ((dirtyFlags & 0x200322L) != 0L) {
                if (state != null) {
                    cashLimit = state.getCashLimit();
                } else {
                    cashLimit = null;
                }
                updateRegistration(1, cashLimit);
                if ((dirtyFlags & 0x200222L) != 0L && cashLimit != null) {
                    cashValue = cashLimit.getValue();
                } else {
                    cashValue = null;
                }
                if ((dirtyFlags & 0x200122L) != 0L) {
                    if (cashLimit != null) {
                        cashErrorType = cashLimit.getErrorType();
                    } else {
                        cashErrorType = null;
                    }
                    cashError = cashErrorType != LimitData.ErrorType.NONE;
                } else {
                    cashErrorType = null;
                    cashError = false;
                }
                if ((dirtyFlags & 0x200022L) != 0L) {
                    int maxValue = cashLimit != null ? cashLimit.getMaxValue() : 0;
                    cashHint = pinInputLayout.getResources()
                            .getString(pl.envelobank.aplikacja.R.string.blik_settings_limits_max, Integer.valueOf(maxValue));
                } else {
                    cashHint = null;
                }
            } else {
                cashHint = null;
                cashLimit = null;
                cashValue = null;
                cashErrorType = null;
                cashError = false;
            }
            if ((dirtyFlags & 0x200c24L) != 0L) {
                if (state != null) {
                    internetLimit = state.getInternetLimit();
                } else {
                    internetLimit = null;
                }
                updateRegistration(2, internetLimit);
                if ((dirtyFlags & 0x200824L) != 0L && internetLimit != null) {
                    internetValue = internetLimit.getValue();
                } else {
                    internetValue = null;
                }
                if ((dirtyFlags & 0x200424L) != 0L) {
                    if (internetLimit != null) {
                        internetErrorType = internetLimit.getErrorType();
                    } else {
                        internetErrorType = null;
                    }
                    internetError = internetErrorType != LimitData.ErrorType.NONE;
                } else {
                    internetErrorType = null;
                    internetError = false;
                }
                if ((dirtyFlags & 0x200024L) != 0L) {
                    int maxValue;
                    if (internetLimit != null) {
                        maxValue = internetLimit.getMaxValue();
                    } else {
                        maxValue = 0;
                    }
                    internetHint = limitInputLayout.getResources()
                            .getString(pl.envelobank.aplikacja.R.string.blik_settings_limits_max, Integer.valueOf(maxValue));
                } else {
                    internetHint = null;
                }
            } else {
                internetErrorType = null;
                internetHint = null;
                internetValue = null;
                internetLimit = null;
                internetError = false;
            }
            if ((dirtyFlags & 0x203028L) != 0L) {
                if (state != null) {
                    cashlessLimit = state.getCashlessLimit();
                } else {
                    cashlessLimit = null;
                }
                updateRegistration(3, cashlessLimit);
                if ((dirtyFlags & 0x202028L) != 0L && cashlessLimit != null) {
                    cashlessValue = cashlessLimit.getValue();
                } else {
                    cashlessValue = null;
                }
                if ((dirtyFlags & 0x200028L) != 0L) {
                    int maxValue;
                    if (cashlessLimit != null) {
                        maxValue = cashlessLimit.getMaxValue();
                    } else {
                        maxValue = 0;
                    }
                    // showLimits is set to false in every branch here, so the variable is
                    // definitely assigned when the BlikSettingsState block below is skipped; that
                    // block overwrites it when it runs.
                    showLimits = false;
                    cashlessHint = confirmInputLayout.getResources()
                            .getString(pl.envelobank.aplikacja.R.string.blik_settings_limits_max, Integer.valueOf(maxValue));
                } else {
                    showLimits = false;
                    cashlessHint = null;
                }
                if ((dirtyFlags & 0x201028L) != 0L) {
                    if (cashlessLimit != null) {
                        cashlessErrorType = cashlessLimit.getErrorType();
                    } else {
                        cashlessErrorType = null;
                    }
                    cashlessError = cashlessErrorType != LimitData.ErrorType.NONE;
                } else {
                    cashlessErrorType = null;
                    cashlessError = false;
                }
            } else {
                showLimits = false;
                cashlessHint = null;
                cashlessErrorType = null;
                cashlessLimit = null;
                cashlessValue = null;
                cashlessError = false;
            }
            // 0x3fc030 joins the BlikSettingsState bits 0x10 and 0x4000 to 0x100000 with 0x20 and
            // 0x200000, so any of them re-reads the state and re-registers it under id 4.
            if ((dirtyFlags & 0x3fc030L) != 0L) {
                BlikSettingsState bindableState;
                if (state != null) {
                    bindableState = state.getBindableState();
                } else {
                    bindableState = null;
                }
                updateRegistration(4, bindableState);
                // Each flag is read only when its own property bit, the object bit 0x10, 0x20 or
                // 0x200000 is set. It is false when the state or its BlikSettingsState is null.
                confirmationVisible = (dirtyFlags & 0x300030L) != 0L && bindableState != null ? bindableState.getConfirmationVisible() : false;
                if ((dirtyFlags & 0x220030L) != 0L && bindableState != null) {
                    showFromAccount = bindableState.getShowFromAccount();
                } else {
                    showFromAccount = false;
                }
                if ((dirtyFlags & 0x208030L) != 0L && bindableState != null) {
                    blikEnabled = bindableState.getBlikEnabled();
                } else {
                    blikEnabled = false;
                }
                if ((dirtyFlags & 0x210030L) != 0L && bindableState != null) {
                    transactionsAccount = bindableState.getTransactionsAccount();
                }
                showWarning = (dirtyFlags & 0x280030L) != 0L && bindableState != null ? bindableState.getShowWarning() : false;
                if ((dirtyFlags & 0x240030L) != 0L && bindableState != null) {
                    showLimits = bindableState.getShowLimits();
                } else {
                    showLimits = false;
                }
                if ((dirtyFlags & 0x204030L) != 0L && bindableState != null) {
                    contentVisible = bindableState.getContentVisible();
                } else {
                    contentVisible = false;
                }
            } else {
                transactionsAccount = null;
                confirmationVisible = false;
                blikEnabled = false;
                showWarning = false;
                contentVisible = false;
                showFromAccount = false;
            }
        } else {
            showLimits = false;
            transactionsAccount = null;
            cashlessHint = null;
            cashlessLimit = null;
            cashlessErrorType = null;
            cashLimit = null;
            cashHint = null;
            cashErrorType = null;
            internetErrorType = null;
            internetLimit = null;
            internetHint = null;
            cashlessValue = null;
            internetValue = null;
            phoneValue = null;
            cashValue = null;
            phoneErrorType = null;
            phoneLimit = null;
            phoneHint = null;
            cashError = false;
            cashlessError = false;
            contentVisible = false;
            showFromAccount = false;
            confirmationVisible = false;
            blikEnabled = false;
            showWarning = false;
            phoneError = false;
            internetError = false;
        }
        // One bit drives both the switch's checked state and the enabled state of each limit field
        // and its label, so a false blikEnabled disables all of them together.
        if ((dirtyFlags & 0x208030L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(biometricSwitch, blikEnabled);
            pinInputLayout.setEnabled(blikEnabled);
            pinHint.setEnabled(blikEnabled);
            confirmInputLayout.setEnabled(blikEnabled);
            errorText.setEnabled(blikEnabled);
            limitInputLayout.setEnabled(blikEnabled);
            limitText.setEnabled(blikEnabled);
            timeText.setEnabled(blikEnabled);
            codeInputLayout.setEnabled(blikEnabled);
            codeHint.setEnabled(blikEnabled);
        }
        // The error type goes to showLimitError first, then setErrorEnabled toggles the error
        // state from the flag derived from the same type.
        if ((dirtyFlags & 0x200122L) != 0L) {
            LimitErrorsKt.showLimitError(pinInputLayout, cashErrorType);
            pinInputLayout.setErrorEnabled(cashError);
        }
        // Runs only on object bit 0x2, 0x20 or 0x200000, so a field 18 or 53 change on the cash
        // limit leaves the hint and bindLimitData output untouched.
        if ((dirtyFlags & 0x200022L) != 0L) {
            BindingAdapters.bindLimitData(pinInputLayout, cashLimit);
            pinInputLayout.setHint(cashHint);
            BindingAdapters.bindLimitData(pinHint, cashLimit);
        }
        if ((dirtyFlags & 0x201028L) != 0L) {
            LimitErrorsKt.showLimitError(confirmInputLayout, cashlessErrorType);
            confirmInputLayout.setErrorEnabled(cashlessError);
        }
        if ((dirtyFlags & 0x200028L) != 0L) {
            BindingAdapters.bindLimitData(confirmInputLayout, cashlessLimit);
            confirmInputLayout.setHint(cashlessHint);
            BindingAdapters.bindLimitData(errorText, cashlessLimit);
        }
        // Each visibility update needs its own property bit or one of the shared bits;
        // settingsCard follows confirmationVisible and contentScroll follows contentVisible.
        if ((dirtyFlags & 0x300030L) != 0L) {
            ViewExtensions.setVisible(settingsCard, confirmationVisible);
        }
        if ((dirtyFlags & 0x204030L) != 0L) {
            ViewExtensions.setVisible(contentScroll, contentVisible);
        }
        // When the BlikSettingsState or the state is null, bindAccountData receives null.
        if ((dirtyFlags & 0x210030L) != 0L) {
            FromAccountCardBindingKt.bindAccountData(fromAccountView, transactionsAccount);
        }
        if ((dirtyFlags & 0x220030L) != 0L) {
            ViewExtensions.setVisible(fromAccountView, showFromAccount);
        }
        if ((dirtyFlags & 0x200424L) != 0L) {
            LimitErrorsKt.showLimitError(limitInputLayout, internetErrorType);
            limitInputLayout.setErrorEnabled(internetError);
        }
        if ((dirtyFlags & 0x200024L) != 0L) {
            BindingAdapters.bindLimitData(limitInputLayout, internetLimit);
            limitInputLayout.setHint(internetHint);
            BindingAdapters.bindLimitData(limitText, internetLimit);
        }
        if ((dirtyFlags & 0x240030L) != 0L) {
            ViewExtensions.setVisible(infoCard, showLimits);
        }
        // Slots 11, 14, 17 and 8 show the cashless, internet, phone and cash values.
        // TextViewBindingAdapter.setText leaves a field alone when its text is unchanged, so an
        // edited field's cursor is not reset.
        if ((dirtyFlags & 0x202028L) != 0L) {
            TextViewBindingAdapter.setText(mboundView11, cashlessValue);
        }
        if ((dirtyFlags & 0x200824L) != 0L) {
            TextViewBindingAdapter.setText(mboundView14, internetValue);
        }
        if ((dirtyFlags & 0x2000a1L) != 0L) {
            TextViewBindingAdapter.setText(mboundView17, phoneValue);
        }
        if ((dirtyFlags & 0x200222L) != 0L) {
            TextViewBindingAdapter.setText(mboundView8, cashValue);
        }
        // The phone limit's error and hint go to codeInputLayout and codeHint, in the same order
        // as the other limits.
        if ((dirtyFlags & 0x200061L) != 0L) {
            LimitErrorsKt.showLimitError(codeInputLayout, phoneErrorType);
            codeInputLayout.setErrorEnabled(phoneError);
        }
        if ((dirtyFlags & 0x200021L) != 0L) {
            BindingAdapters.bindLimitData(codeInputLayout, phoneLimit);
            codeInputLayout.setHint(phoneHint);
            BindingAdapters.bindLimitData(codeHint, phoneLimit);
        }
        // confirmCard follows showWarning.
        if ((dirtyFlags & 0x280030L) != 0L) {
            ViewExtensions.setVisible(confirmCard, showWarning);
        }
    }

    /**
     * Stores the new state before setting bit 0x20, which every state-derived mask contains, so
     * the next executeBindings re-reads all of it. notifyPropertyChanged(46) uses the same id that
     * setVariable accepts.
     */
    @Override
    public void setState(@Nullable ViewState state) {
        this.state = state;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * True while any bit is set, including the -1L the mask starts with and the 0x200000 set by
     * invalidateAll.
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
     * Assigns rather than ORs, dropping other bits; 0x200000 alone is enough because every update
     * mask includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    // The variable ids are those the setters notify (state).
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller knows this binding has no such variable.
        if (46 == variableId) {
            setState((ViewState) variable);
        } else {
            return false;
        }
        return true;
    }
}
