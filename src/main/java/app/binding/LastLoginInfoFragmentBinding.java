/*
 * Gives typed access to the nine views of fragment_last_login_info, plus a LastLoginInfoViewModel
 * that the layout's bound expressions read. inflate and inflateWithComponent create the tree
 * through ViewDataBinding.inflateInternal with that layout id and cast the result to this type. A
 * concrete subclass implements setVm, while getVm only reads the protected viewModel field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsavia.bankpocztowy.settings.lastLoginInfo.LastLoginInfoViewModel;

public abstract class LastLoginInfoFragmentBinding extends ViewDataBinding {
    public final ImageView actionIcon;

    public final ConstraintLayout contentLayout;

    public final TextView dateText;

    public final View divider;

    public final TextView emailText;

    public final CardView infoCard;

    public final ImageView iconImage;

    public final TextView timeText;

    public final TextView titleText;

    /**
     * The field is named viewModel while the accessors are getVm and setVm. Nothing here assigns
     * it, so getVm returns null unless a subclass stores a value.
     */
    protected LastLoginInfoViewModel viewModel;

    /**
     * Arguments follow this order, not the field order. divider is typed as a plain View, so any
     * view class in the layout fits it.
     */
    protected LastLoginInfoFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View divider, TextView titleText, ImageView iconImage,
            ConstraintLayout contentLayout, TextView emailText, ImageView actionIcon,
            CardView infoCard, TextView dateText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.emailText = emailText;
        this.actionIcon = actionIcon;
        this.infoCard = infoCard;
        this.dateText = dateText;
        this.timeText = timeText;
    }

    @NonNull
    public static LastLoginInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // attachToParent is forwarded unchanged, so attaching is left to inflateInternal, and null
        // is passed as the binding component.
        return inflateWithComponent(inflater, parent, attachToParent, null);
    }

    @NonNull
    public static LastLoginInfoFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast assumes inflateInternal returns the binding class registered for
        // fragment_last_login_info; otherwise it throws ClassCastException.
        return (LastLoginInfoFragmentBinding) inflateInternal(inflater, pl.envelobank.aplikacja.R.layout.fragment_last_login_info, parent, attachToParent, bindingComponent);
    }

    @Nullable
    public LastLoginInfoViewModel getVm() {
        return viewModel;
    }

    public abstract void setVm(@Nullable LastLoginInfoViewModel vm);
}
