/*
 * Binds the accounts list layout and keeps the recycler's bottom padding in step with one nullable
 * Boolean variable. The constructor maps the root FrameLayout, the recycler and two included
 * layouts, then requests a first rebind. Setting the variable marks a dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits under the object's lock and applies one
 * of two dimension resources through ClickableBindingAdapter.setBottomPadding. mDirtyFlags is
 * shared by the setter, invalidateAll and the binding pass, and each of them reads or writes it
 * inside synchronized(this).
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapters.ClickableBindingAdapter;
import pl.envelobank.aplikacja.R;

public class AccountsListBinding2 extends AccountsListBinding  {

    /**
     * Null, because the two included layouts in slots 2 and 3 are wrapped by
     * FillApplicationBinding.bind and ErrorBinding.bind in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two included-layout ids to binding slots 2 and 3 of the array that mapBindings
        // fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.accounts_empty_layout, 2);
        sViewsWithIds.put(R.id.error_layout, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public AccountsListBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root FrameLayout, 1 the recycler, and 2 and 3 the ids registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AccountsListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Included slots that
        // come back null give null bindings instead of an exception.
        super(bindingComponent, root, 0
            , (bindings[2] != null) ? FillApplicationBinding.bind((View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (bindings[3] != null) ? ErrorBinding.bind((View) bindings[3]) : null
            );
        this.accountsRecycler.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view, so the binding can later be found from the
        // view.
        setRootTag(root);
        // Without this, the padding would stay unset until setUseFabBottomPadding was called. Bit
        // 0x2 alone is enough, because executeBindings tests the mask 0x3.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the single
                // full-rebind bit.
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
    public void setUseFabBottomPadding(@Nullable Boolean useFabBottomPadding) {
        this.mUseFabBottomPadding = useFabBottomPadding;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 52 is the same id that setVariable accepts, so observers of that property are notified.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them together. A setter that runs during the pass then sets
        // fresh bits and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean useFabBottomPadding = this.mUseFabBottomPadding;

        float bindingAdapterGetBottomPaddingUseFabBottomPadding = 0f;
        boolean androidxDatabindingViewDataBindingSafeUnboxUseFabBottomPadding = false;

        whenTrue: do {
            // Recomputes the padding when the variable changed (0x1) or a full rebind was asked
            // for (0x2). Right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so this
            // branch runs.
            if((dirtyFlags & 0x3L) != 0) {
                // safeUnbox turns null into false, so a variable that was never set gives the
                // half-margin dimension.
                androidxDatabindingViewDataBindingSafeUnboxUseFabBottomPadding = androidx.databinding.ViewDataBinding.safeUnbox(useFabBottomPadding);
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxUseFabBottomPadding) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }
                if(androidxDatabindingViewDataBindingSafeUnboxUseFabBottomPadding) {
                        bindingAdapterGetBottomPaddingUseFabBottomPadding = accountsRecycler.getResources().getDimension(R.dimen.fab_padding_bottom_card_list);
                }
                else {
                        bindingAdapterGetBottomPaddingUseFabBottomPadding = accountsRecycler.getResources().getDimension(R.dimen.cardview_default_margin_half);
                }
            }
        } while(false);
        // When neither bit is set, the recycler's padding is left as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            ClickableBindingAdapter.setBottomPadding(this.accountsRecycler, bindingAdapterGetBottomPaddingUseFabBottomPadding);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): useFabBottomPadding
        flag 1 (0x2L): null
        flag 2 (0x4L): androidx.databinding.ViewDataBinding.safeUnbox(useFabBottomPadding) ? @dimen/fab_padding_bottom_card_list : @dimen/cardview_default_margin_half
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(useFabBottomPadding) ? @dimen/fab_padding_bottom_card_list : @dimen/cardview_default_margin_half
    flag mapping end*/

    // 52 is the useFabBottomPadding variable id, as setUseFabBottomPadding notifies it.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false. A value for id 52 that is not a Boolean fails the cast with
        // ClassCastException.
        if (52 == variableId) {
            setUseFabBottomPadding((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
