/*
 * Pushes the values of a TransactionViewState into the views of a transaction details layout
 * through data binding. The constructor maps the layout into a 22-slot array, hands the slots to
 * the superclass, clears the layout tags and forces a first full bind. setState registers the
 * state as an observable in slot 0; its change callbacks set bits in dirtyFlags, and
 * executeBindings later reads and clears those bits to decide which views to refresh. Bit 0x1
 * marks a new state object, 0x2 a change to field 47 and 0x4 a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melsavia.bankpocztowy.blik.ticket.transaction.TransactionViewState;

import pl.envelobank.aplikacja.R;

public class BlikTransactionDetailsBinding extends BlikTransactionFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views reached by id to their slots in the bindings array; slots 0
     * to 8 are not listed because those views are located through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_view, 9);
        sViewsWithIds.put(R.id.details_card, 10);
        sViewsWithIds.put(R.id.transaction_details_title, 11);
        sViewsWithIds.put(R.id.transaction_amount_label, 12);
        sViewsWithIds.put(R.id.amount_divider, 13);
        sViewsWithIds.put(R.id.transaction_title_label, 14);
        sViewsWithIds.put(R.id.title_divider, 15);
        sViewsWithIds.put(R.id.transaction_date_label, 16);
        sViewsWithIds.put(R.id.date_divider, 17);
        sViewsWithIds.put(R.id.transaction_recipient_label, 18);
        sViewsWithIds.put(R.id.account_card, 19);
        sViewsWithIds.put(R.id.from_account_title, 20);
        sViewsWithIds.put(R.id.pin_confirmation, 21);
    }
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private long dirtyFlags = -1;
    public BlikTransactionDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is the slot count: indices 0 to 8 hold the tagged views and 9 to 21 the ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private BlikTransactionDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single local field id 0 used by
        // setState and onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[19]
            , (com.google.android.material.divider.MaterialDivider) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ScrollView) bindings[1]
            , (com.google.android.material.divider.MaterialDivider) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[10]
            , bindings[9] != null ? ErrorBinding.bind((android.view.View) bindings[9]) : null
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (com.melsavia.bankpocztowy.view.PinConfirmView) bindings[21]
            , (com.google.android.material.divider.MaterialDivider) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
        );
        // Clears the tags that mapBindings used to locate these views, so the views keep no
        // leftover tag.
        this.titleText.setTag(null);
        this.mainScroll.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.accountText.setTag(null);
        this.descriptionText.setTag(null);
        this.timeText.setTag(null);
        // Tags the root with this binding so the binding can be retrieved from the view later.
        setRootTag(root);
        // Schedules the first pass with 0x4, which passes both the 0x7 and 0x5 tests, so every
        // view is written even before any state is set.
        invalidateAll();
    }

    /**
     * Called through onFieldChange when the registered state notifies; fieldId 0 means any
     * property may have changed and sets 0x1, field 47 sets only 0x2, and any other field returns
     * false so no rebind is requested.
     */
    private boolean onStateChanged(TransactionViewState StateChangedValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, and it holds the state; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((TransactionViewState) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Copies and resets the flags under the lock, so notifications that arrive during this
        // pass set fresh bits and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String stateAmount = null;
        java.lang.String confirmationText = null;
        java.lang.String stateAccountName = null;
        boolean stateContentVisible = false;
        java.lang.String recipient = null;
        com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionType stateTransactionType = null;
        java.lang.String stateTransactionDate = null;
        TransactionViewState state = this.state;
        java.lang.String stateAccountNumber = null;

        // Any dirty bit recomputes the title. Example: flags of 0x2 pass this test but fail the
        // 0x5 test below, so only titleText is rewritten.
        if ((dirtyFlags & 0x7L) != 0) {



                // The remaining properties are read only for a new state or a full invalidation;
                // with a null state they stay null or false, and the setters below receive those
                // defaults.
                if ((dirtyFlags & 0x5L) != 0 && state != null) {
                    // read state.amount
                    stateAmount = state.getAmount();
                    // read state.accountName
                    stateAccountName = state.getAccountName();
                    // read state.contentVisible
                    stateContentVisible = state.getContentVisible();
                    // read state.recipient
                    recipient = state.getRecipient();
                    // read state.transactionType
                    stateTransactionType = state.getTransactionType();
                    // read state.transactionDate
                    stateTransactionDate = state.getTransactionDate();
                    // read state.accountNumber
                    stateAccountNumber = state.getAccountNumber();
                }


                // read state.timer
                int stateTimer = (state != null) ? state.getTimer() : 0;


                // read @{R.string.blik_confirmation_title(safeUnbox(state.timer))}
                confirmationText = titleText.getResources().getString(R.string.blik_confirmation_title, stateTimer);
        }
        // confirmationText was formatted above from the timer, which falls back to 0 when state is
        // null, so the title is set on every pass that reaches here.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, confirmationText);
        }
        // Entered for 0x1 or 0x4 but not for 0x2 alone, so a change to field 47 leaves these views
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewExtensions.setVisible(this.mainScroll, stateContentVisible);
            TextViewBindingAdapter.setText(this.amountText, stateAccountName);
            TextViewBindingAdapter.setText(this.dateText, stateAccountNumber);
            TextViewBindingAdapter.setText(this.statusText, stateAmount);
            TextViewBindingAdapter.setText(this.accountText, stateTransactionDate);
            TextViewBindingAdapter.setText(this.descriptionText, recipient);
            app.blik.view.BlikTransactionTextKt.setTransactionText(this.timeText, stateTransactionType);
        }
    }

    @Override
    public void setState(TransactionViewState State) {
        // Moves the observable listener from the previous state to the new one before the field is
        // replaced.
        updateRegistration(0, State);
        this.state = State;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under id 46, the same id that setVariable accepts.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x2 alone, means executeBindings still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone passes both tests in executeBindings, so no
            // earlier bit is needed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // The variable ids are those the setters notify (state).
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (46 == variableId) {
            setState((TransactionViewState) variable);
        } else {
            return false;
        }
        return true;
    }
}
