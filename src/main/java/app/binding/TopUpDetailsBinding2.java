package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.topup.TopUpOperatorData;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melsavia.bankpocztowy.transfers.topup.details.ErrorType;
import com.melsavia.bankpocztowy.transfers.topup.details.TextInputErrorBinder;
import com.melsavia.bankpocztowy.transfers.topup.details.TopUpDetailsBindableState;
import com.melsavia.bankpocztowy.transfers.topup.details.TopUpViewBindingsKt;
import pl.envelobank.aplikacja.R;

/**
 * Data binding for the top-up details form. One observable state object, registered as local field
 * 0, drives six view updates. Each update is guarded by its own bit mask over dirtyFlags.
 */
public class TopUpDetailsBinding2 extends TopUpDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts =
            null;
    /**
     * title is located by its id into slot 7. The other slots are filled by mapBindings from view
     * tags.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.title, 7);
    }

    @NonNull
    private final TextInputEditText recipientNameInput;
    @NonNull
    private final TextInputEditText recipientNumberInput;
    @NonNull
    private final MaterialAutoCompleteTextView operatorInput;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true before the first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public TopUpDetailsBinding2(DataBindingComponent component, @NonNull View view) {
        // 8 is the size of the bindings array, which has slots 0 to 7.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, includedLayouts, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 is part of every update mask below, so a full invalidation refreshes all six
            // views.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    private TopUpDetailsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 1 is the number of observed local fields. Only index 0 is ever registered, in setState.
        super(bindingComponent, root, 1
                , (TextInputLayout) bindings[5]
                , (TextView) bindings[7]
                , (TextInputLayout) bindings[1]
                , (TextInputLayout) bindings[3]
                , (LinearLayout) bindings[0]
        );

        // Tags are cleared once the views are in the array. title keeps its tag because it was
        // found by id.
        this.recipientNameInput = (TextInputEditText) bindings[2];
        this.recipientNameInput.setTag((Object) null);
        this.recipientNumberInput = (TextInputEditText) bindings[4];
        this.recipientNumberInput.setTag((Object) null);
        this.operatorInput = (MaterialAutoCompleteTextView) bindings[6];
        this.operatorInput.setTag((Object) null);
        this.amountLayout.setTag((Object) null);
        this.nameLayout.setTag((Object) null);
        this.numberLayout.setTag((Object) null);
        this.container.setTag((Object) null);
        setRootTag(root);
        // This runs last, so the first binding pass sees every field already assigned.
        this.invalidateAll();
    }

    @Override
    public void setState(@Nullable TopUpDetailsBindableState bindableState) {
        // Moves the local field 0 registration to the new state so that its property changes reach
        // onFieldChange. null is accepted.
        this.updateRegistration(0, bindableState);
        this.mState = bindableState;
        synchronized (this) {
            // Bit 1 is part of every mask, so a new state refreshes all views.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(46);
        super.requestRebind();
    }

    // Marks the bindings that depend on the changed property of the state as dirty.
    private boolean setDirtyBit(TopUpDetailsBindableState state, int fieldId) {
        // fieldId 0 sets bit 1, the same bit that setState sets.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        // Each other field id sets one bit, and exactly one update tests it. Mapping from id to
        // bit to mask: 35→2 (name error, 131), 34→4 (name text, 133), 37→8 (number error, 137),
        // 36→16 (number text, 145), 6→32 (amountLayout enabled, 161), 29→64 (operator name, 193).
        if (fieldId == 35) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        if (fieldId == 34) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        if (fieldId == 37) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        if (fieldId == 36) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 6) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 29) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        // Any other field id changes nothing. Returning false means no rebind is requested.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so every other index is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return setDirtyBit((TopUpDetailsBindableState) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        String recipientName;
        String phoneNumber;
        ErrorType recipientNameErrorType;
        boolean operatorsEnabled;
        ErrorType recipientNumberErrorType;
        String operatorName;
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock. A change that arrives during this
            // pass sets new bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TopUpDetailsBindableState bindableState = this.mState;
        // 255 covers bits 1 through 128. If none of them is set, nothing is read or written.
        if ((dirtyFlags & 255L) != 0L) {
            // Example: 133 = 128 + 4 + 1. Every mask is built the same way: full invalidation,
            // plus new state, plus one field's bit. A value is therefore read only when it may
            // have changed.
            if ((dirtyFlags & 133L) != 0L) {
                // A null state yields null texts and errors, and leaves amountLayout disabled.
                if (bindableState != null) {
                    recipientName = bindableState.getRecipientName();
                } else {
                    recipientName = null;
                }
            } else {
                // A value skipped here stays null or false. It is never written, because the write
                // below tests the same mask.
                recipientName = null;
            }
            if ((dirtyFlags & 193L) != 0L) {
                TopUpOperatorData operator;
                if (bindableState != null) {
                    operator = bindableState.getOperator();
                } else {
                    operator = null;
                }
                // operatorName is null when either the state or its operator is null.
                if (operator != null) {
                    operatorName = operator.getOperatorName();
                } else {
                    operatorName = null;
                }
            } else {
                operatorName = null;
            }
            if ((dirtyFlags & 137L) != 0L) {
                if (bindableState != null) {
                    recipientNumberErrorType = bindableState.getRecipientNumberErrorType();
                } else {
                    recipientNumberErrorType = null;
                }
            } else {
                recipientNumberErrorType = null;
            }
            if ((dirtyFlags & 161L) != 0L) {
                if (bindableState != null) {
                    operatorsEnabled = bindableState.getCanSelectOperators();
                } else {
                    operatorsEnabled = false;
                }
            } else {
                operatorsEnabled = false;
            }
            if ((dirtyFlags & 145L) != 0L) {
                if (bindableState != null) {
                    phoneNumber = bindableState.getRecipientNumber();
                } else {
                    phoneNumber = null;
                }
            } else {
                phoneNumber = null;
            }
            if ((dirtyFlags & 131L) != 0L) {
                if (bindableState != null) {
                    recipientNameErrorType = bindableState.getRecipientNameErrorType();
                } else {
                    recipientNameErrorType = null;
                }
            } else {
                recipientNameErrorType = null;
            }
        } else {
            recipientName = null;
            operatorName = null;
            recipientNumberErrorType = null;
            operatorsEnabled = false;
            phoneNumber = null;
            recipientNameErrorType = null;
        }


        if ((dirtyFlags & 133L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipientNameInput, recipientName);
        }


        if ((dirtyFlags & 145L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipientNumberInput, phoneNumber);
        }

        if ((dirtyFlags & 193L) != 0L) {
            TopUpViewBindingsKt.setTextIfNotEmpty(this.operatorInput, operatorName);
        }

        // amountLayout's enabled state follows getCanSelectOperators.
        if ((dirtyFlags & 161L) != 0L) {
            this.amountLayout.setEnabled(operatorsEnabled);
        }

        if ((dirtyFlags & 131L) != 0L) {
            TextInputErrorBinder.setErrorFromType(this.nameLayout, recipientNameErrorType);
        }

        if ((dirtyFlags & 137L) != 0L) {
            TextInputErrorBinder.setErrorFromType(this.numberLayout, recipientNumberErrorType);
        }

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
