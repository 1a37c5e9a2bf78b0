/*
 * Binds a result screen (title, subtitle, icon and action button) to a NavigationResultData object
 * through the data binding library. setData or setVariable stores the data and marks it dirty.
 * invalidateAll marks everything dirty. Both request a rebind, and executeBindings later reads the
 * flags, pulls the texts and success flag from the data and pushes them into the views. The flag
 * word mDirtyFlags is shared between these setters and executeBindings and is only read or written
 * under a lock on this object.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.melsavia.bankpocztowy.resultScreens.navigation.NavigationResultData;

import pl.envelobank.aplikacja.BR;
import pl.envelobank.aplikacja.R;

public class ResultScreenBinding extends NavigationResultScreenBinding {

    /**
     * Null tells mapBindings that the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no views beyond the tagged ones need extra id mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    public ResultScreenBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array with the root and the four bound views. The private
        // constructor reads them by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ResultScreenBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Slot 2 becomes title, slot 1 icon, slot 3 subtitle and slot 4 actionButton. Slot 0, the
        // root layout, is taken just below.
        super(bindingComponent, root, 0, (MaterialTextView) bindings[2]
            , (ImageView) bindings[1], (MaterialTextView) bindings[3]
            , (Button) bindings[4]
            );
        // Clears the tag each view carried so mapBindings could locate it. The tags are not needed
        // once the views are held in fields.
        this.title.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass of executeBindings fills all four views even
        // if setData is never called.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 2 stands for a full refresh. executeBindings tests bits 1 and 2 together, so
                // this alone is enough to rebind every view.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the data variable is handled. Any other id returns false so the caller knows it was
        // not accepted here.
        if (BR.data == variableId) {
            setData((NavigationResultData) variable);
            return true;
        }
        return false;
    }
    @Override
    public void setData(NavigationResultData Data) {
            this.data = Data;
        synchronized(this) {
            // Bit 1 marks the data as changed. Together with bit 2 from invalidateAll, it makes
            // (dirtyFlags & 3) non-zero.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step. A setData arriving during binding
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataDescriptionText3 = 0;
        java.lang.CharSequence dataHeaderText4 = null;
        boolean dataSuccess0 = false;
        int dataButtonText5 = 0;
        android.graphics.drawable.Drawable iconViewAndroidDrawableIcAcceptIconViewAndroidDrawableIcConfirmationNegative = null;

        NavigationResultData data = this.data;

        // Runs when either bit is set. For example, a flag word of 1 after setData gives 1 & 3 = 1
        // and enters, and a word of 2 after invalidateAll gives 2 & 3 = 2 and enters too.
        if ((dirtyFlags & 3) != 0) {
            // With null data the defaults above stay in place: success is false, both resource ids
            // are 0 and the header is null.
            if (data != null) {
                // read data.success
                dataSuccess0 = data.isSuccess();
                // read data.descriptionText
                dataDescriptionText3 = data.getDescriptionText();
                // read data.buttonText
                dataButtonText5 = data.getButtonText();
                // read data.headerText
                dataHeaderText4 = data.getHeaderText();
            }


            if((dirtyFlags & 3) != 0) {
                if(dataSuccess0) {
                        dirtyFlags |= 8;
                }
                else {
                        dirtyFlags |= 4;
                }
            }
                        // read data.success ? @drawable/ic_accept : @drawable/ic_confirmation_negative
                        iconViewAndroidDrawableIcAcceptIconViewAndroidDrawableIcConfirmationNegative = AppCompatResources.getDrawable(icon.getContext(), dataSuccess0 ? R.drawable.ic_accept : R.drawable.ic_confirmation_negative);
        }
        // The same flag test gates writing into the views, so a pass with neither bit set leaves
        // them unchanged.
        if ((dirtyFlags & 3) != 0) {

            TextViewBindingAdapter.setText(this.title, dataHeaderText4);
            ImageViewBindingAdapter.setImageDrawable(this.icon, iconViewAndroidDrawableIcAcceptIconViewAndroidDrawableIcConfirmationNegative);
            // The subtitle and button receive text resource ids, while the title receives a
            // CharSequence through the adapter.
            this.subtitle.setText(dataDescriptionText3);
            this.actionButton.setText(dataButtonText5);
        }
    }
}
