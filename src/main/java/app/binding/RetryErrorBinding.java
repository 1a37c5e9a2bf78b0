/*
 * Keeps a three-view error panel (container, message text, retry button) in step with three
 * variables: a click listener, a show flag and an error text. Each setter stores its value, sets
 * one bit in mDirtyFlags and asks for a rebind. executeBindings later reads and clears those bits
 * under the object lock and rewrites only the views whose inputs changed. The constructor marks
 * everything dirty, so the first pass writes all three views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pl.envelobank.aplikacja.BR;
import pl.envelobank.aplikacja.R;

public class RetryErrorBinding extends ErrorRetryBinding  {

    /**
     * Both tables are null, which tells mapBindings there are no included layouts and no extra
     * id-only views to collect.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    public RetryErrorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array that the private constructor reads by position: 0
        // is the container, 1 the message and 2 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }
    /**
     * The 0 passed to super is the count of locally observed fields, matching onFieldChange having
     * nothing to track.
     */
    private RetryErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (Button) bindings[2]
            );
        // The tags are cleared once the views are captured in the fields.
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        // Called last, so the first binding pass is scheduled only after the views are captured
        // and their tags reset.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone matches every mask in executeBindings (0xa,
                // 0xc and 0x9), so all three views are rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or any setter until an executeBindings pass clears the
            // flags.
            return mDirtyFlags != 0;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an unknown id so the caller can tell the variable is not handled here.
        // Passing null for BR.show throws NullPointerException when the Boolean is unboxed for
        // setShow.
        if (BR.onRetryClick == variableId) {
            setOnRetryClick((View.OnClickListener) variable);
        } else if (BR.show == variableId) {
            setShow((Boolean) variable);
        } else if (BR.errorText == variableId) {
            setErrorText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setOnRetryClick(@Nullable View.OnClickListener OnRetryClick) {
        this.retryClick = OnRetryClick;
        synchronized(this) {
                // Bit 0x1 matches only the listener step in executeBindings, through mask 0x9.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setShow(boolean Show) {
        this.show = Show;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setErrorText(@Nullable String ErrorText) {
        this.errorText = ErrorText;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset in one locked step. A setter called during this pass sets a
            // fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener onRetryClick = this.retryClick;
        boolean show = this.show;
        java.lang.String errorText = this.errorText;
        int showViewGONE = 0;
        boolean errorTextIsNull = false;
        java.lang.String errorTextReturn = null;

        // After only setShow(false), dirtyFlags is 0x2. Then 0x2 & 0xa matches and visibility
        // becomes GONE, while 0x2 & 0xc and 0x2 & 0x9 are both 0, so the text and listener stay as
        // they were.
        if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= show ? 0x20L : 0x10L;

                // hidden (GONE) unless show is set
                showViewGONE = ((show) ? (0) : (8));
        }
        // Covers errorText changes and full rebinds. For example, setErrorText("Timeout") leaves
        // dirtyFlags at 0x4, 0x4 & 0xc is nonzero, and the message shows that string unchanged.
        if ((dirtyFlags & 0xcL) != 0) {

                errorTextIsNull = errorText == null;
                dirtyFlags |= errorTextIsNull ? 0x80L : 0x40L;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if(errorTextIsNull) {
                    // without an error text the generic error message is shown
                    errorTextReturn = messageText.getResources().getString(R.string.error_unknown_error);
            }
            else {
                    errorTextReturn = errorText;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.messageText, errorTextReturn);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.rootLayout.setVisibility(showViewGONE);
        }
        // 0x9 matches a listener change or a full rebind. The listener is passed through as is,
        // null included.
        if ((dirtyFlags & 0x9L) != 0) {

            this.retryButton.setOnClickListener(onRetryClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onRetryClick
        flag 1 (0x2L): show
        flag 2 (0x4L): errorText
        flag 3 (0x8L): null
    flag mapping end*/
}
