package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.divider.MaterialDivider;
import com.melsavia.bankpocztowy.transfer.blik.p2p.summary.SummaryViewData;
import com.melsavia.bankpocztowy.view.PinConfirmView;

import pl.envelobank.aplikacja.R;

/**
 * Data-bound summary screen. The layout fills 20 view slots, and the texts are refreshed from a
 * SummaryViewData whenever a dirty flag is set.
 */
public class TransferSummaryBinding extends P2pTransferSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view IDs to their slot in the bindings array. Slots 8 to 19 are listed here; slots
        // 0 to 7 are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.details, 8);
        sViewsWithIds.put(R.id.to_recipient_title, 9);
        sViewsWithIds.put(R.id.recipient_divider, 10);
        sViewsWithIds.put(R.id.from_account_title, 11);
        sViewsWithIds.put(R.id.account_divider, 12);
        sViewsWithIds.put(R.id.transaction_details_title, 13);
        sViewsWithIds.put(R.id.transaction_amount_label, 14);
        sViewsWithIds.put(R.id.transaction_title_label, 15);
        sViewsWithIds.put(R.id.transaction_delivery_time_label, 16);
        sViewsWithIds.put(R.id.transaction_delivery_time, 17);
        sViewsWithIds.put(R.id.transaction_estimated_charges_label, 18);
        sViewsWithIds.put(R.id.pin_view, 19);
    }
    @NonNull
    private final ScrollView detailsView;

    public TransferSummaryBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 must cover every slot, because the constructor reads indices 0 to 19. A smaller count
        // fails with ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private TransferSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor. A slot holding another view
        // type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (MaterialDivider) bindings[12]
            , (CardView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (PinConfirmView) bindings[19]
            , (MaterialDivider) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[18]
            , (TextView) bindings[6]
            , (TextView) bindings[15]
            );
        // Tags are cleared only after the views have been taken from the array.
        this.amountText.setTag(null);
        this.recipientText.setTag(null);
        this.detailsView = (ScrollView) bindings[0];
        this.detailsView.setTag(null);
        this.feeText.setTag(null);
        this.totalText.setTag(null);
        this.accountText.setTag(null);
        this.blikCodeText.setTag(null);
        this.statusText.setTag(null);
        // x() marks the binding dirty, so the first pass writes every text view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the all-ones start value with only bit 0x2, the "null" flag in the mapping below.
     * 0x2 falls inside the 0x3 mask, so a full pass follows.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setData(@Nullable SummaryViewData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * No observable fields are watched, so a change is never handled here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setData during the view writes then sets
        // a fresh bit and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataEstimatedCharges = null;
        java.lang.String dataRecipientName = null;
        java.lang.String dataRecipientNumber = null;
        java.lang.String dataFromAccountNumber = null;
        java.lang.String dataTransactionTitle = null;
        java.lang.String dataFromAccountName = null;
        java.lang.String dataAmount = null;
        SummaryViewData data = this.mData;

        // 0x3 covers both the data flag and the full-rebind flag. Either one causes all seven
        // fields to be read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.EstimatedCharges
                    dataEstimatedCharges = data.getEstimatedCharges();
                    // read data.RecipientName
                    dataRecipientName = data.getRecipientName();
                    // read data.RecipientNumber
                    dataRecipientNumber = data.getRecipientNumber();
                    // read data.FromAccountNumber
                    dataFromAccountNumber = data.getFromAccountNumber();
                    // read data.TransactionTitle
                    dataTransactionTitle = data.getTransactionTitle();
                    // read data.FromAccountName
                    dataFromAccountName = data.getFromAccountName();
                    // read data.Amount
                    dataAmount = data.getAmount();
                }
        }
        // Runs even when data is null, so every text view is then set with null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, dataFromAccountName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipientText, dataFromAccountNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, dataRecipientName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, dataRecipientNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountText, dataAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.blikCodeText, dataEstimatedCharges);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, dataTransactionTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/

    // The variable ids are those the setters notify (data).
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (14 == variableId) {
            setData((SummaryViewData) variable);
        } else {
            return false;
        }
        return true;
    }
}
