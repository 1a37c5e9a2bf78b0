/*
 * Declares the data-binding type for the remove-device fragment layout, holding its texts, divider
 * and remove button plus a RemoveDeviceViewModel slot. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the remove-device layout, and the result is cast to this
 * type. The abstract setViewModel must be supplied by that concrete binding. The view fields are
 * set once in the constructor; only viewModel can change later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsavia.bankpocztowy.settings.removeDevice.RemoveDeviceViewModel;

import pl.envelobank.aplikacja.R;

public abstract class FragmentRemoveDeviceBinding extends ViewDataBinding {
    public final TextView cancelText;
    public final View dividerView;
    public final TextView deviceNameText;
    public final TextView descriptionText;
    public final TextView headerText;
    public final TextView labelText;
    public final TextView messageText;
    /**
     * Null until a model is stored here; getViewModel only reads it back.
     */
    protected RemoveDeviceViewModel viewModel;
    public final Button removeButton;

    /**
     * localFieldCount goes to ViewDataBinding unchanged. The view arguments arrive in an order
     * different from the field declarations, with the header first and the cancel text last.
     */
    protected FragmentRemoveDeviceBinding(Object obj, View view, int localFieldCount, TextView headerTextView, TextView messageTextView, TextView deviceNameTextView, View divider, TextView labelTextView, TextView descriptionTextView, Button button, TextView cancelTextView) {
        super(obj, view, localFieldCount);
        this.headerText = headerTextView;
        this.messageText = messageTextView;
        this.deviceNameText = deviceNameTextView;
        this.dividerView = divider;
        this.labelText = labelTextView;
        this.descriptionText = descriptionTextView;
        this.removeButton = button;
        this.cancelText = cancelTextView;
    }

    public static FragmentRemoveDeviceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The default component is looked up, but the binding is inflated without one.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    /**
     * The cast requires the layout to resolve to a FragmentRemoveDeviceBinding. obj is passed as
     * the binding component, which the three-argument overload sets to null.
     */
    public static FragmentRemoveDeviceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (FragmentRemoveDeviceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_remove_device, viewGroup, attachToParent, obj);
    }

    public RemoveDeviceViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(RemoveDeviceViewModel removeDeviceViewModel);
}
