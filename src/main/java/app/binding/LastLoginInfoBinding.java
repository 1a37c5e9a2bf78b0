/*
 * Shows last-login information by binding three LiveData values from a LastLoginInfoViewModel to
 * views: failure date, success date and failure visibility. Each LiveData is observed under its
 * own local field id, 0, 1 or 2. A change there sets dirty bit 0x1, 0x2 or 0x4, setVm sets 0x8 and
 * invalidateAll sets 0x10. executeBindings reads and clears the bits under the lock, refreshes
 * only what the matching masks cover, and re-observes whichever LiveData the current view model
 * returns.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.melsavia.bankpocztowy.settings.lastLoginInfo.LastLoginInfoViewModel;

import pl.envelobank.aplikacja.R;

public class LastLoginInfoBinding extends LastLoginInfoFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final LinearLayout rootLayout;
    // Bit flags of the bindings that still have to be executed
    private long dirtyFlags;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Views that have ids but no binding tags take fixed slots 5 to 9; mapBindings fills the
        // rest of the 10 slots.
        viewIdMap.put(R.id.mainCard, 5);
        viewIdMap.put(R.id.iconSuccess, 6);
        viewIdMap.put(R.id.successDesc, 7);
        viewIdMap.put(R.id.failIcon, 8);
        viewIdMap.put(R.id.failDesc, 9);
    }

    public LastLoginInfoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private LastLoginInfoBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root,
            @NonNull final Object[] bindings
    ) {
        // 3 is the number of observed LiveData fields, matching local ids 0 to 2 in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 3, (View) bindings[2], (TextView) bindings[9], (ImageView) bindings[8], (ConstraintLayout) bindings[3], (TextView) bindings[4], (ImageView) bindings[6], (CardView) bindings[5], (TextView) bindings[1], (TextView) bindings[7]);
        this.dirtyFlags = -1L;
        this.divider.setTag((Object) null);
        this.contentLayout.setTag((Object) null);
        this.emailText.setTag((Object) null);
        (this.rootLayout = (LinearLayout) bindings[0]).setTag((Object) null);
        this.dateText.setTag((Object) null);
        this.setRootTag(root);
        // Sets the flags to 0x10, which every mask includes, so the first pass fills every view.
        this.invalidateAll();
    }

    /**
     * Any fieldId other than 0 is ignored and reported as no change.
     */
    private boolean onChangeFailureDate(final LiveData value, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFailureVisible(final LiveData value, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSuccessDate(final LiveData value, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // These local ids must match the ones passed to updateLiveDataRegistration: 0 is failure
        // date, 1 is success date, 2 is failure visibility.
        switch (localFieldId) {
            case 2: {
                return this.onChangeFailureVisible((LiveData) object, fieldId);
            }
            case 1: {
                return this.onChangeSuccessDate((LiveData) object, fieldId);
            }
            case 0: {
                return this.onChangeFailureDate((LiveData) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String successDateValue = null;
        String failureDateValue = null;
        boolean failureVisible = false;
        // Taking and clearing the flags together keeps changes that arrive during the pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LastLoginInfoViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x1FL) != 0x0L) {
            // 0x19 is 0x10, 0x8 and 0x1 together: a full invalidation, a new view model or a
            // failure-date change. A success-date or visibility change skips this block.
            if ((dirtyFlags & 0x19L) != 0x0L) {
                LiveData failureDate = null;
                if (viewModel != null) {
                    failureDate = viewModel.getFailureDate();
                }
                // Registering before reading makes later changes to this LiveData call
                // onFieldChange with local id 0; a null LiveData removes the previous
                // registration.
                this.updateLiveDataRegistration(0, failureDate);
                if (failureDate != null) {
                    // With no view model or no LiveData the text stays null.
                    failureDateValue = (String) failureDate.getValue();
                }
            }
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                LiveData value = null;
                if (viewModel != null) {
                    value = viewModel.getSuccessDate();
                }
                this.updateLiveDataRegistration(1, value);
                if (value != null) {
                    successDateValue = (String) value.getValue();
                }
            }
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                LiveData isFailureVisible = null;
                if (viewModel != null) {
                    isFailureVisible = viewModel.isFailureVisible();
                }
                this.updateLiveDataRegistration(2, isFailureVisible);
                // safeUnbox turns a null Boolean into false, so with no view model or no value
                // yet, both the divider and the content layout are hidden.
                final Boolean failureVisibleValue = (isFailureVisible != null) ? (Boolean) isFailureVisible.getValue() : null;
                failureVisible = ViewDataBinding.safeUnbox(failureVisibleValue);
            }
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            ViewExtensions.setVisible(this.divider, failureVisible);
            ViewExtensions.setVisible(this.contentLayout, failureVisible);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            // The failure date string goes to emailText; the success date goes to dateText below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, failureDateValue);
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, successDateValue);
        }
    }

    @Override
    public void setVm(@Nullable final LastLoginInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in all three masks, so a new view model makes the next pass re-register and
            // re-read all three LiveData.
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x10L;
        }
        this.requestRebind();
    }

    // 55 is the vm variable id, as setVm notifies it.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (55 == variableId) {
            setVm((LastLoginInfoViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
