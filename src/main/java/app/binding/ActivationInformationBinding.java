/*
 * Binds an activation information screen to one content object. Setting the content or
 * invalidating everything marks dirty bits and requests a rebind; executeBindings later reads the
 * content's header, description and icon resource ids and writes them into the title, subtitle and
 * icon views. The constructor maps the layout's five views, clears their binding tags and calls
 * invalidateAll, so the first pass writes the views even before any content exists. Dirty bits are
 * read and cleared under the instance lock, so a change made while a pass runs stays pending for
 * the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melsavia.bankpocztowy.ui.fragment.activation.ActivationInformationBackgroundFragment;

public class ActivationInformationBinding extends ActivationInformationBackgroundBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sparseViews = new SparseIntArray();
    // Bit 0: content, bit 1: full rebind
    private long dirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    static {
        // Registers the header text view by id at index 4 of the array that mapBindings fills; the
        // private constructor passes that entry to super as its first view.
        sparseViews.put(pl.envelobank.aplikacja.R.id.headerTextView, 4);
    }

    public ActivationInformationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sparseViews));
    }

    private ActivationInformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[1]);
        this.subtitleText.setTag((Object) null);
        this.iconImage.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        this.titleText.setTag((Object) null);
        setRootTag(root);
        // Replaces the initial -1 with 2, so the first executeBindings pass has a non-zero flags &
        // 3 and writes all three views.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Super receives a local field count of 0, so no observable fields are watched and a field
        // change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        int headerRes;
        int iconRes;
        int descriptionRes;
        // Taking and clearing the bits under the lock means a setContent that races with this pass
        // sets its bit afterwards and triggers another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActivationInformationBackgroundFragment.ActivationInformationBackground activationInformationBackground = this.mContent;
        // Example: after setContent, flags is 1, and after invalidateAll it is 2; either gives a
        // non-zero flags & 3, so the content is read. A null content leaves all three resource ids
        // at 0.
        if ((flags & 3) == 0 || activationInformationBackground == null) {
            descriptionRes = 0;
            iconRes = 0;
            headerRes = 0;
        } else {
            iconRes = activationInformationBackground.getIconRes();
            descriptionRes = activationInformationBackground.getDescriptionRes();
            headerRes = activationInformationBackground.getHeaderRes();
        }
        // Views are touched only when one of the two bits was set; a pass with flags 0 leaves them
        // as they are.
        if ((flags & 3) != 0) {
            ViewExtensions.setTextResOrHide(this.subtitleText, descriptionRes);
            ViewExtensions.setTextResOrHide(this.titleText, headerRes);
            ViewExtensions.setImageResourceId(this.iconImage, iconRes);
        }
    }

    @Override
    public void setContent(ActivationInformationBackgroundFragment.ActivationInformationBackground activationInformationBackground) {
        this.mContent = activationInformationBackground;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        // The rebind is only requested here; the views change when executeBindings next runs.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = true;
            // Any set bit counts as pending, including the -1 the field holds before invalidateAll
            // runs.
            if (this.dirtyFlags == 0) {
                z = false;
            }
            if (z) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    // 11 is the content variable id, as setContent notifies it.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (11 == variableId) {
            setContent((ActivationInformationBackgroundFragment.ActivationInformationBackground) variable);
        } else {
            return false;
        }
        return true;
    }
}
