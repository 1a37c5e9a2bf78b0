/*
 * Keeps a ticket screen in step with a ViewState and with the observable TicketState it exposes,
 * updating the code text, timer, progress ring and the visibility of several views. setState marks
 * dirty bit 0x2, invalidateAll sets 0x40, and a property change on the registered TicketState
 * reaches onFieldChange and sets one of 0x1, 0x4, 0x8, 0x10 or 0x20. executeBindings later takes
 * and clears these flags under the object lock. It re-registers the listener on the current
 * TicketState and updates only the views whose masks intersect the flags taken.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melsavia.bankpocztowy.blik.ticket.TicketState;
import com.melsavia.bankpocztowy.blik.ticket.ViewState;
import com.melsavia.bankpocztowy.view.CircularProgressbarView;
import com.melsavia.bankpocztowy.view.CircularProgressbarViewExtensionsKt;

import pl.envelobank.aplikacja.R;

public class BlikTicketBinding extends BlikTicketFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final ConstraintLayout contentLayout2;
    // Bit flags of the bindings that still have to be executed
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        // Views that have ids but no binding tags go to fixed slots 8 to 11 of the bindings array;
        // mapBindings fills the other slots.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.error_view, 8);
        viewIdMap.put(R.id.logo, 9);
        viewIdMap.put(R.id.p2p_transfer, 10);
        viewIdMap.put(R.id.blik_p2p_icon, 11);
    }

    public BlikTicketBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the root's view tree into a 13-slot array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    private BlikTicketBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root,
            @NonNull final Object[] bindings
    ) {
        // Passes 1 as the count of observable local fields, matching the single TicketState
        // registration under local id 0. Slot 8 may be empty, and then the error binding is null.
        super(bindingComponent, root, 1, (ImageView) bindings[11], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (bindings[8] != null) ? ErrorBinding.bind((View) bindings[8]) : null, (TextView) bindings[7], (ImageView) bindings[9], (ConstraintLayout) bindings[10], (CircularProgressbarView) bindings[2], (TextView) bindings[4], (TextView) bindings[12]);
        this.dirtyFlags = -1L;
        // Views are untagged once taken from the array, so the tags used for mapping don't stay on
        // them.
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.timerText.setTag((Object) null);
        this.footerText.setTag((Object) null);
        (this.contentLayout2 = (ConstraintLayout) bindings[1]).setTag((Object) null);
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag((Object) null);
        this.progressView.setTag((Object) null);
        this.codeText.setTag((Object) null);
        this.setRootTag(root);
        // Replaces the all-ones value with 0x40. That bit is in every update mask, so the first
        // executeBindings fills every view.
        this.invalidateAll();
    }

    /**
     * Maps a TicketState property change to its own dirty bit, and returns false for any other id
     * so no rebind is requested. For example, fieldId 40 sets 0x10; only the timer mask 0x53
     * contains that bit, so only codeText's text is recomputed.
     */
    private boolean onBindableStateChanged(final TicketState value, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 33) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 9) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 40) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 20) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the TicketState registered in executeBindings; no other local field ids
        // exist.
        switch (localFieldId) {
            case 0: {
                return this.onBindableStateChanged((TicketState) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String string = null;
        boolean betweenVisible = false;
        boolean notActive = false;
        String formattedTicket = null;
        boolean active = false;
        float progress = 0.0f;
        boolean formattedTicketVisible = false;
        // Copying and clearing the flags in one locked step means changes that arrive while views
        // are being updated set bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ViewState state = this.state;
        TicketState bindableState = null;
        // 0x7F covers every flag. Bit 0x1, set for fieldId 0, is in every TicketState mask, so
        // such a change refreshes every view derived from the state.
        if ((dirtyFlags & 0x7FL) != 0x0L) {
            // Title text and content visibility come from ViewState itself, so only setState (0x2)
            // or invalidateAll (0x40) refresh them.
            if ((dirtyFlags & 0x42L) != 0x0L && state != null) {
                betweenVisible = state.getContentVisible();
                formattedTicket = state.getFormattedTicket();
            }
            if (state != null) {
                bindableState = state.getBindableState();
            }
            // Registering on every pass moves the listener from a previous TicketState to the
            // current one, or drops it when the state is null.
            this.updateRegistration(0, bindableState);
            if ((dirtyFlags & 0x4BL) != 0x0L) {
                // A null TicketState counts as inactive: the subtitle shows while title, timer and
                // code are hidden.
                active = (bindableState != null && bindableState.getCodeActive());
                notActive = !active;
            }
            if ((dirtyFlags & 0x53L) != 0x0L) {
                int seconds = 0;
                if (bindableState != null) {
                    seconds = bindableState.getRemainingTimeInSeconds();
                }
                // With no TicketState the timer text is still built, using 0 seconds. For example,
                // 42 remaining seconds become the format argument of the timer string, which is
                // then set on codeText.
                string = this.codeText.getResources().getString(R.string.blik_ticket_timer, Integer.valueOf(seconds));
            }
            if ((dirtyFlags & 0x47L) != 0x0L && bindableState != null) {
                progress = bindableState.getProgress();
            }
            if ((dirtyFlags & 0x63L) != 0x0L && bindableState != null) {
                formattedTicketVisible = bindableState.getGenerateCodeVisibility();
            }
        }
        if ((dirtyFlags & 0x42L) != 0x0L) {
            // The view writes below use the same masks as the reads above, so a view is written
            // only on passes where its value was recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, formattedTicket);
            ViewExtensions.setVisible(this.contentLayout2, betweenVisible);
        }
        if ((dirtyFlags & 0x4BL) != 0x0L) {
            ViewExtensions.setVisible(this.titleText, active);
            ViewExtensions.setVisible(this.subtitleText, notActive);
            ViewExtensions.setVisible(this.timerText, active);
            ViewExtensions.setVisible(this.codeText, active);
        }
        if ((dirtyFlags & 0x63L) != 0x0L) {
            ViewExtensions.setVisible(this.footerText, formattedTicketVisible);
        }
        if ((dirtyFlags & 0x47L) != 0x0L) {
            CircularProgressbarViewExtensionsKt.setProgress(this.progressView, progress);
        }
        if ((dirtyFlags & 0x53L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, string);
        }
    }

    @Override
    public void setState(@Nullable final ViewState state) {
        // Views change only when executeBindings runs after requestRebind, not inside this call.
        this.state = state;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(46);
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
            // 64 is 0x40, the bit every mask in executeBindings includes.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    // 46 is the state variable id, as setState notifies it.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (46 == variableId) {
            setState((ViewState) variable);
        } else {
            return false;
        }
        return true;
    }
}
