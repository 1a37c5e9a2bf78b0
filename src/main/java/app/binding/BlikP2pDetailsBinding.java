package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melsavia.bankpocztowy.domain.account.data.AccountData;
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransfer;
import com.melsavia.bankpocztowy.transfer.blik.p2p.details.BindableState;
import com.melsavia.bankpocztowy.transfer.blik.p2p.details.P2pTransferDetailsViewState;
import com.melsavia.bankpocztowy.transfer.blik.p2p.details.TransferInputErrorBinder;
import com.melsavia.bankpocztowy.view.FromAccountCardBindingKt;
import com.melsavia.bankpocztowy.view.FromAccountCardView;

/**
 * Binds the BLIK P2P transfer details form to a P2pTransferDetailsViewState. Each dirty bit marks
 * one source that changed. Only views whose sources changed are rewritten on the next pass.
 */
public class BlikP2pDetailsBinding extends FragmentP2pTransferDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit map. Bit 0 (1) is the BindableState object. Bit 1 (2) is the P2pTransfer object. Bit 2
     * (4) is a new state from setState. Bits 3–8 (8–256) are BindableState fields, bits 9–14
     * (512–16384) are P2pTransfer fields, and bit 15 (32768) forces a full rebind.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final TextInputEditText amountInput;
    @NonNull
    private final TextInputEditText titleInput;
    @NonNull
    private final TextInputEditText recipientNameInput;
    @NonNull
    private final TextInputEditText recipientPrefixInput;
    @NonNull
    private final TextInputEditText recipientNumberInput;

    static {
        sIncludes = null;
        // These views are found by resource id and placed at array slots 14–21. Slots 0–13 are
        // found through layout tags.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(pl.envelobank.aplikacja.R.id.error_view, 14);
        sViewsWithIds.put(pl.envelobank.aplikacja.R.id.recipient_card, 15);
        sViewsWithIds.put(pl.envelobank.aplikacja.R.id.to_recipient_title, 16);
        sViewsWithIds.put(pl.envelobank.aplikacja.R.id.recipient_phone_title, 17);
        sViewsWithIds.put(pl.envelobank.aplikacja.R.id.transaction_details_card, 18);
        sViewsWithIds.put(pl.envelobank.aplikacja.R.id.transaction_details, 19);
        sViewsWithIds.put(pl.envelobank.aplikacja.R.id.transaction_description, 20);
        sViewsWithIds.put(pl.envelobank.aplikacja.R.id.content_group, 21);
    }

    public BlikP2pDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array. It must exceed the highest slot used, which is 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private BlikP2pDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local observable slots 0 and 1, which updateRegistration fills in
        // executeBindings. The error view is an included layout, so it is wrapped only when
        // present; otherwise null is passed.
        super(bindingComponent, root, 2, (Group) bindings[21], bindings[14] != null ? ErrorBinding.bind((View) bindings[14]) : null, (FromAccountCardView) bindings[8], (TextInputLayout) bindings[4], (CardView) bindings[15], (TextInputLayout) bindings[2], (TextInputLayout) bindings[6], (TextView) bindings[17], (Button) bindings[13], (TextView) bindings[16], (TextInputLayout) bindings[9], (TextView) bindings[20], (TextView) bindings[19], (CardView) bindings[18], (TextInputLayout) bindings[11]);
        // Tags used to locate views during mapping are cleared so they do not linger on the views.
        this.fromAccountCard.setTag((Object) null);
        ScrollView scrollView = (ScrollView) bindings[0];
        this.scrollView = scrollView;
        scrollView.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag((Object) null);
        TextInputEditText amountInput = (TextInputEditText) bindings[10];
        this.amountInput = amountInput;
        amountInput.setTag((Object) null);
        TextInputEditText titleInput = (TextInputEditText) bindings[12];
        this.titleInput = titleInput;
        titleInput.setTag((Object) null);
        TextInputEditText recipientNameInput = (TextInputEditText) bindings[3];
        this.recipientNameInput = recipientNameInput;
        recipientNameInput.setTag((Object) null);
        TextInputEditText recipientPrefixInput = (TextInputEditText) bindings[5];
        this.recipientPrefixInput = recipientPrefixInput;
        recipientPrefixInput.setTag((Object) null);
        TextInputEditText recipientNumberInput = (TextInputEditText) bindings[7];
        this.recipientNumberInput = recipientNumberInput;
        recipientNumberInput.setTag((Object) null);
        this.phoneLayout.setTag((Object) null);
        this.recipientNameLayout.setTag((Object) null);
        this.titleLayout.setTag((Object) null);
        this.submitButton.setTag((Object) null);
        this.codeLayout.setTag((Object) null);
        this.noteLayout.setTag((Object) null);
        setRootTag(root);
        // Rebinds everything once with the 32768 bit. This replaces the initial -1.
        invalidateAll();
    }

    /**
     * Slot 0 holds the BindableState registered in executeBindings, and slot 1 holds the
     * P2pTransfer. Any other slot is ignored and asks for no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onBindableStateChanged((BindableState) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onTransferStateChanged((P2pTransfer) object, fieldId);
    }

    /**
     * fieldId 0 means the whole BindableState changed. Any other listed id sets that field's own
     * bit. Unknown ids return false, so no rebind is scheduled.
     */
    private boolean onBindableStateChanged(BindableState object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId != 5) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
    }

    /**
     * Same scheme for P2pTransfer fields, using bits 1 and 9–14.
     */
    private boolean onTransferStateChanged(P2pTransfer object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        } else if (fieldId == 36) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        } else if (fieldId != 51) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read and clear happen under one lock. A change that arrives while bindings run sets a
        // fresh bit and is handled on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        P2pTransferDetailsViewState viewState = this.state;
        // Defaults to false. The button is written only under the same mask that reads it, so this
        // default never reaches the view unless bindableState is null.
        boolean buttonEnabled = false;
        String recipientNumber;
        BindableState.ErrorType recipientNameErrorType;
        BindableState.ErrorType phoneErrorType;
        String recipientName;
        BindableState.ErrorType amountErrorType;
        BindableState.ErrorType prefixErrorType;
        BindableState.ErrorType titleErrorType;
        String transferTitle;
        AccountData chosenAccount;
        String transferAmount;
        String recipientNumberPrefix;
        // 65535 covers all 16 bits in use. It is true whenever anything at all is dirty.
        if ((65535 & dirtyFlags) != 0) {
            // 33277 = 32768|256|128|64|32|16|8|4|1: a full rebind, any BindableState field bit, a
            // new state, or a replaced BindableState object.
            if ((dirtyFlags & 33277) != 0) {
                BindableState bindableState = viewState != null ? viewState.getBindableState() : null;
                // Re-registering moves the listener to the current BindableState. A null state
                // drops the old listener.
                updateRegistration(0, bindableState);
                // Each read uses the same mask as the write that applies its value. A null from a
                // skipped read therefore never overwrites a view. Example: 32805 = 32768|32|4|1.
                if ((dirtyFlags & 32805) != 0 && bindableState != null) {
                    phoneErrorType = bindableState.getPhoneErrorType();
                } else {
                    phoneErrorType = null;
                }
                if ((dirtyFlags & 32837) != 0 && bindableState != null) {
                    amountErrorType = bindableState.getAmountErrorType();
                } else {
                    amountErrorType = null;
                }
                if ((dirtyFlags & 33029) != 0 && bindableState != null) {
                    buttonEnabled = bindableState.getButtonEnabled();
                }
                if ((dirtyFlags & 32789) != 0 && bindableState != null) {
                    prefixErrorType = bindableState.getPrefixErrorType();
                } else {
                    prefixErrorType = null;
                }
                if ((dirtyFlags & 32901) != 0 && bindableState != null) {
                    titleErrorType = bindableState.getTitleErrorType();
                } else {
                    titleErrorType = null;
                }
                if ((dirtyFlags & 32781) != 0 && bindableState != null) {
                    recipientNameErrorType = bindableState.getRecipientNameErrorType();
                } else {
                    recipientNameErrorType = null;
                }
            } else {
                recipientNameErrorType = null;
                phoneErrorType = null;
                amountErrorType = null;
                prefixErrorType = null;
                titleErrorType = null;
            }
            // 65030 = 32768|16384|8192|4096|2048|1024|512|4|2: a full rebind, any P2pTransfer
            // field bit, a new state, or a replaced transfer object.
            if ((dirtyFlags & 65030) != 0) {
                P2pTransfer transferState = viewState != null ? viewState.getTransferState() : null;
                updateRegistration(1, transferState);
                // 33286 = 32768|512|4|2, so the recipient name is reloaded on a full rebind, on
                // P2pTransfer field 34, on a new state, or on a replaced transfer.
                if ((dirtyFlags & 33286) != 0 && transferState != null) {
                    recipientName = transferState.getRecipientName();
                } else {
                    recipientName = null;
                }
                if ((dirtyFlags & 49158) != 0 && transferState != null) {
                    transferTitle = transferState.getTransferTitle();
                } else {
                    transferTitle = null;
                }
                if ((dirtyFlags & 36870) != 0 && transferState != null) {
                    chosenAccount = transferState.getChosenAccount();
                } else {
                    chosenAccount = null;
                }
                if ((dirtyFlags & 40966) != 0 && transferState != null) {
                    transferAmount = transferState.getTransferAmount();
                } else {
                    transferAmount = null;
                }
                if ((dirtyFlags & 33798) != 0 && transferState != null) {
                    recipientNumberPrefix = transferState.getRecipientNumberPrefix();
                } else {
                    recipientNumberPrefix = null;
                }
                if ((dirtyFlags & 34822) != 0 && transferState != null) {
                    recipientNumber = transferState.getRecipientNumber();
                } else {
                    recipientNumber = null;
                }
            } else {
                transferAmount = null;
                transferTitle = null;
                recipientName = null;
                recipientNumberPrefix = null;
                recipientNumber = null;
                chosenAccount = null;
            }
        } else {
            transferAmount = null;
            transferTitle = null;
            recipientName = null;
            prefixErrorType = null;
            recipientNameErrorType = null;
            recipientNumberPrefix = null;
            recipientNumber = null;
            chosenAccount = null;
            phoneErrorType = null;
            amountErrorType = null;
            titleErrorType = null;
        }
        // A null state or transfer still reaches the views as null values here, because the mask
        // matched but the getter was skipped.
        if ((36870 & dirtyFlags) != 0) {
            FromAccountCardBindingKt.bindAccountData(this.fromAccountCard, chosenAccount);
        }
        if ((40966 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.amountInput, transferAmount);
        }
        if ((49158 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleInput, transferTitle);
        }
        if ((33286 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.recipientNameInput, recipientName);
        }
        if ((33798 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.recipientPrefixInput, recipientNumberPrefix);
        }
        if ((34822 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.recipientNumberInput, recipientNumber);
        }
        if ((32789 & dirtyFlags) != 0) {
            TransferInputErrorBinder.showError(this.phoneLayout, prefixErrorType);
        }
        if ((32781 & dirtyFlags) != 0) {
            TransferInputErrorBinder.showError(this.recipientNameLayout, recipientNameErrorType);
        }
        if ((32805 & dirtyFlags) != 0) {
            TransferInputErrorBinder.showError(this.titleLayout, phoneErrorType);
        }
        // 33029 = 32768|256|4|1 is the same mask used for reading buttonEnabled.
        if ((dirtyFlags & 33029) != 0) {
            this.submitButton.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 32837) != 0) {
            TransferInputErrorBinder.showError(this.codeLayout, amountErrorType);
        }
        if ((dirtyFlags & 32901) != 0) {
            TransferInputErrorBinder.showError(this.noteLayout, titleErrorType);
        }
    }

    /**
     * Any set bit, including one set while bindings ran, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 15 alone satisfies every mask in executeBindings.
            this.mDirtyFlags = 32768;
        }
        requestRebind();
    }

    /**
     * Bit 2 is in every read mask, so a new state re-reads both nested objects and rewrites every
     * view.
     */
    @Override
    public void setState(@Nullable P2pTransferDetailsViewState state) {
        this.state = state;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Observers of this binding are notified under property id 46 before the rebind is
        // requested.
        notifyPropertyChanged(46);
        super.requestRebind();
    }
}
