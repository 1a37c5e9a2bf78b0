/*
 * Binds a switch row through the data binding library: the constructor maps the root's views into
 * a four-slot array and hands three of them to SwitchableItemBinding. A checked variable, set
 * directly or through setVariable, marks the binding dirty and requests a rebind. executeBindings
 * later copies that value into the switch. Every method after the constructor reads or writes
 * dirtyFlags inside synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import pl.envelobank.aplikacja.R;

public class TopUpRegulationBinding extends SwitchableItemBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    static {
        includedLayouts = null;
        // Maps the two text views' ids to slots 2 and 3 of the bindings array; slots 0 and 1, the
        // root layout and the switch, are filled without this table.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.topUpRegulationText, 2);
        viewsWithIds.put(R.id.invoiceText, 3);
    }

    public TopUpRegulationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private TopUpRegulationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (SwitchCompat) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int flag) {
        // Returns false for every field, so no observed field ever marks this binding dirty; only
        // setChecked and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean isChecked;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Example: after construction the flags are 2, and setChecked(true) makes them 3. This
            // read takes 3 and leaves 0, so a setter running afterwards starts a new pending
            // rebind instead of being lost.
            this.dirtyFlags = 0;
        }
        isChecked = this.checked;
        // bit 0 marks a changed checked value, bit 1 a full invalidation
        if ((dirtyFlags & 3) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, isChecked);
        }
    }

    // 7 is the checked variable id, as setChecked notifies it.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            // A null or non-Boolean value fails here: unboxing null throws a NullPointerException,
            // and other types fail the cast.
            setChecked((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
