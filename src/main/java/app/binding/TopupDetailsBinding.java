package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melsavia.bankpocztowy.domain.account.data.AccountData;
import com.melsavia.bankpocztowy.transfers.topup.details.ErrorType;
import com.melsavia.bankpocztowy.transfers.topup.details.TextInputErrorBinder;
import com.melsavia.bankpocztowy.transfers.topup.details.TopUpDetailsBindableState;
import com.melsavia.bankpocztowy.transfers.topup.details.TopUpViewBindingsKt;
import com.melsavia.bankpocztowy.view.FromAccountCardBindingKt;
import com.melsavia.bankpocztowy.view.FromAccountCardView;
import com.melsavia.bankpocztowy.widget.BoldSwitchView;

import pl.envelobank.aplikacja.R;
import app.topup.TopUpOperatorData;

/**
 * Binds a TopUpDetailsBindableState to the top-up form and passes it to two included bindings.
 * Each state property owns one dirty bit, so only the views whose property changed are rewritten.
 */
public class TopupDetailsBinding extends TopUpDetailsFragmentBinding {

    /**
     * 18 is the number of slots passed to mapBindings. Every slot index used below (0 to 17) must
     * stay under it.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(18);
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout root;
    private final TextInputEditText amountInput;
    private final TextInputEditText mailInput;
    private final LinearLayout regulation;

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A property that changes during this pass
        // sets a fresh bit and gets a later pass instead of being lost.
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopUpDetailsBindableState state = this.state;
        AccountData account = null;
        ErrorType amountErr = null, mailErr = null;
        TopUpOperatorData operator = null;
        String amount = null, mail = null;
        boolean enabled = false, switchOn = false;
        // 0xFF9 covers bit 0 (whole state), bits 3 to 10 (single properties) and bit 11
        // (invalidateAll). Bits 1 and 2 belong to the included bindings, so on their own they
        // never cause the state to be read.
        if ((dirty & 0xFF9L) != 0) {
        // Each mask is 0x800 plus 0x1 plus one property bit. For example 0x841 is 0x800 + 0x40 +
        // 0x1, so the operator is re-read on a full invalidate, a new state object or an operator
        // change.
        if ((dirty & 0x841L) != 0) {
        // With a null state every local keeps its default. The views are then cleared, the button
        // disabled and the switch unchecked.
        if (state != null) {
                    operator = state.getOperator();
                }
            }
            if ((dirty & 0xA01L) != 0) {
        if (state != null) {
                    mail = state.getMail();
                }
            }
            if ((dirty & 0x901L) != 0) {
        if (state != null) {
                    mailErr = state.getMailErrorType();
                }
            }
            if ((dirty & 0x809L) != 0) {
        if (state != null) {
                    account = state.getChosenAccount();
                }
            }
            if ((dirty & 0x811L) != 0) {
        if (state != null) {
                    amountErr = state.getAmountErrorType();
                }
            }
            if ((dirty & 0xC01L) != 0) {
        if (state != null) {
                    enabled = state.getButtonEnabled();
                }
            }
            if ((dirty & 0x881L) != 0) {
        if (state != null) {
                    switchOn = state.getRegulationSwitchChecked();
                }
            }
            if ((dirty & 0x821L) != 0) {
        if (state != null) {
                    amount = state.getAmount();
                }
            }
        }
        if ((dirty & 0x809L) != 0) {
        FromAccountCardBindingKt.bindAccountData(this.fromAccountCard, account);
        }
        if ((dirty & 0x811L) != 0) {
        TextInputErrorBinder.setErrorFromType(this.amountLayout, amountErr);
        }
        if ((dirty & 0x841L) != 0) {
        TopUpViewBindingsKt.setAmountRangeText(this.amountHint, operator);
        }
        if ((dirty & 0x901L) != 0) {
        TextInputErrorBinder.setErrorFromType(this.numberLayout, mailErr);
        }
        if ((dirty & 0x821L) != 0) {
        TextViewBindingAdapter.setText(this.amountInput, amount);
        }
        if ((dirty & 0xA01L) != 0) {
        TextViewBindingAdapter.setText(this.mailInput, mail);
        }
        if ((dirty & 0xC01L) != 0) {
        this.confirmButton.setEnabled(enabled);
        }
        // The container receives the state only when the whole object changes or on invalidateAll,
        // not on single-property changes.
        if ((dirty & 0x801L) != 0) {
        this.extraContainer.setState(state);
        }
        if ((dirty & 0x881L) != 0) {
        this.footer.setChecked(switchOn);
        }
        // Included bindings run after the parent has handed them their variables, and they run on
        // every pass.
        ViewDataBinding.executeBindingsOn(this.extraContainer);
        ViewDataBinding.executeBindingsOn(this.footer);
    }

        static {
        // Slot 1 hosts the included layout bound in slot 11, and slot 3 hosts the one in slot 12.
        // These must match the casts in the private constructor.
        INCLUDES.setIncludes(1, new String[] { "to_topup_recipient_view" }, new int[] { 11 },
                new int[] { R.layout.to_topup_recipient_view });
        INCLUDES.setIncludes(3, new String[] { "topup_regulation_view" }, new int[] { 12 },
                new int[] { R.layout.topup_regulation_view });
        // These views have ids but no expressions; they get slots 10 and 13 to 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_view, 10);
        sViewsWithIds.put(R.id.content, 13);
        sViewsWithIds.put(R.id.transferContainer, 14);
        sViewsWithIds.put(R.id.predefined_amount_label, 15);
        sViewsWithIds.put(R.id.predefined_amount_recycler, 16);
        sViewsWithIds.put(R.id.mail_switch, 17);
    }

        /**
         * Starts with all bits set. The constructor's invalidateAll narrows it to 2048 before any
         * pass.
         */
        private long mDirtyFlags = -1L;

    public TopupDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, INCLUDES, sViewsWithIds));
    }

    private TopupDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match mapBindings. error_view may be absent, so it is wrapped only when
        // found.
        super(bindingComponent, root, 3, (FromAccountCardView) bindings[2], (TextInputLayout) bindings[4],
                (TextView) bindings[6], (ScrollView) bindings[13], (bindings[10] != null ? ErrorBinding.bind((View) bindings[10]) : null),
                (TextInputLayout) bindings[7], (BoldSwitchView) bindings[17], (Button) bindings[9], (TextView) bindings[15],
                (RecyclerView) bindings[16], (TopUpDetailsBinding) bindings[11], (CardView) bindings[1],
                (SwitchableItemBinding) bindings[12], (CardView) bindings[14]);
        this.fromAccountCard.setTag(null);
        this.amountLayout.setTag(null);
        this.amountHint.setTag(null);
        this.numberLayout.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.regulation = (LinearLayout) bindings[3];
        this.regulation.setTag(null);
        this.amountInput = (TextInputEditText) bindings[5];
        this.amountInput.setTag(null);
        this.mailInput = (TextInputEditText) bindings[8];
        this.mailInput.setTag(null);
        this.confirmButton.setTag(null);
        setContainedBinding(this.extraContainer);
        this.summaryCard.setTag(null);
        setContainedBinding(this.footer);
        setRootTag(root);
        // Forces the first pass to bind every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock; the included bindings are asked after it is
        // released.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (extraContainer.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 11 alone matches every mask in executeBindings.
            mDirtyFlags = 2048L;
        }
        extraContainer.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 2 are the three observed fields declared to the base class.
        switch (localFieldId) {
            case 0: return onChangeState((TopUpDetailsBindableState) object, fieldId);
            case 1: return onChangeRecipient((TopUpDetailsBinding) object, fieldId);
            case 2: return onChangeRegulation((SwitchableItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(TopUpDetailsBindableState object, int fieldId) {
        // fieldId 0 means all properties changed. An unlisted id returns false and schedules no
        // rebind.
        if (fieldId == 0) {
            // whole state
            synchronized (this) { mDirtyFlags |= (1L << 0); return true; }
        } else if (fieldId == 8) {
            // chosenAccount
            synchronized (this) { mDirtyFlags |= (1L << 3); return true; }
        } else if (fieldId == 2) {
            // amountErrorType
            synchronized (this) { mDirtyFlags |= (1L << 4); return true; }
        } else if (fieldId == 1) {
            // amount
            synchronized (this) { mDirtyFlags |= (1L << 5); return true; }
        } else if (fieldId == 29) {
            // operator
            synchronized (this) { mDirtyFlags |= (1L << 6); return true; }
        } else if (fieldId == 39) {
            // regulationSwitchChecked
            synchronized (this) { mDirtyFlags |= (1L << 7); return true; }
        } else if (fieldId == 26) {
            // mailErrorType
            synchronized (this) { mDirtyFlags |= (1L << 8); return true; }
        } else if (fieldId == 24) {
            // mail
            synchronized (this) { mDirtyFlags |= (1L << 9); return true; }
        } else if (fieldId == 5) {
            // buttonEnabled
            synchronized (this) { mDirtyFlags |= (1L << 10); return true; }
        }
        return false;
    }

    private boolean onChangeRecipient(TopUpDetailsBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= (1L << 1); return true; }
        }
        return false;
    }

    private boolean onChangeRegulation(SwitchableItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= (1L << 2); return true; }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        extraContainer.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setState(@Nullable TopUpDetailsBindableState variableValue) {
        // Moves the observer for local field 0 from the old object to the new one before the field
        // and bit 0 are set.
        updateRegistration(0, variableValue);
        this.state = variableValue;
        synchronized (this) {
            mDirtyFlags |= (1L << 0);
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    // The variable ids are those the setters notify (state).
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (46 == variableId) {
            setState((TopUpDetailsBindableState) variable);
        } else {
            return false;
        }
        return true;
    }
}
