/*
 * Implements the data binding for the remove-device layout. The constructor maps the inflated tree
 * into a nine-slot array, passes the slots up as superclass fields and requests a first bind.
 * Setting a view model marks it dirty and requests a rebind. executeBindings later copies the
 * model's device name and registration date into two text views and installs the remove button's
 * click listener, whose onClick forwards to showRemoveDialog. mDirtyFlags, read and written under
 * synchronized(this), is the state shared by the setters and executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallbackListener;
import pl.envelobank.aplikacja.R;

public class RemoveDeviceBinding extends FragmentRemoveDeviceBinding implements ClickCallbackListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings stores the view with each listed ID at the paired slot, filling slots 4 to 8;
     * the slot numbers must match the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.headerTextView, 4);
        sViewsWithIds.put(R.id.textTextView, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.deviceTextView, 7);
        sViewsWithIds.put(R.id.registrationDateLabel, 8);
    }
    private final android.widget.ScrollView mboundView0;
    private final android.view.View.OnClickListener mCallback1;

    public RemoveDeviceBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the slot count, covering indexes 0 to 8 as read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RemoveDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // These views were found through the tags set in the layout; the tags are cleared once
        // mapBindings has used them.
        this.headerText.setTag(null);
        this.removeButton.setTag(null);
        this.descriptionText.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to onClick, which does not read it.
        mCallback1 = new ClickCallbackListener(this, 1);
        // Schedules the first binding, which is what installs the click listener on the remove
        // button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending 0x1; nothing is lost because the 0x3
                // mask in executeBindings refreshes the texts for 0x2 too.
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
    public void setViewModel(@Nullable com.melsavia.bankpocztowy.settings.removeDevice.RemoveDeviceViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // ORs the bit so an already pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies under variable id 54, the same id that setVariable routes to this setter.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter that runs while
            // binding is in progress sets fresh bits that the next pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String registrationDate = null;
        com.melsavia.bankpocztowy.settings.removeDevice.RemoveDeviceViewModel viewModel = this.viewModel;
        java.lang.String viewModelDeviceName = null;

        // Either bit triggers a text refresh. After setViewModel the flags are 0x1, so 0x1 & 0x3
        // is nonzero and the texts update, while 0x1 & 0x2 is 0 and the listener is not set again.
        // With a null view model both strings stay null and the texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.registrationDate
                    registrationDate = viewModel.getRegistrationDate();
                    // read viewModel.deviceName
                    viewModelDeviceName = viewModel.getDeviceName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModelDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, registrationDate);
        }
        // Only a full invalidation, such as the one in the constructor, installs the listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.removeButton.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.melsavia.bankpocztowy.settings.removeDevice.RemoveDeviceViewModel viewModel = this.viewModel;


        // With no view model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.showRemoveDialog(callbackArg_0);
        }
    }
  // 0x1: viewModel changed, 0x2: everything invalidated
  private  long mDirtyFlags = 0xffffffffffffffffL;

    // The variable ids are those the setters notify (viewModel).
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 54 is accepted; any other id returns false and leaves this binding unchanged.
        if (54 == variableId) {
            setViewModel((com.melsavia.bankpocztowy.settings.removeDevice.RemoveDeviceViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
