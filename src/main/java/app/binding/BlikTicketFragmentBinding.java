/*
 * Holds typed references to the views of the fragment_blik_ticket layout, plus a ViewState that
 * the layout's bound expressions read. bind and bindWithComponent attach to an already inflated
 * root by passing it and that layout id to ViewDataBinding.bind and casting the result. A concrete
 * subclass implements setState, while getState only returns the protected field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsavia.bankpocztowy.blik.ticket.ViewState;
import com.melsavia.bankpocztowy.view.CircularProgressbarView;

public abstract class BlikTicketFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;

    public final TextView footerText;

    public final ImageView logoImage;

    public final CircularProgressbarView progressView;

    public final TextView subtitleText;

    public final TextView timerText;

    public final TextView titleText;

    public final ImageView closeIcon;

    public final TextView codeText;

    public final ErrorBinding ticketInfo;

    public final TextView generateCodeView;

    /**
     * Nothing in this class assigns it, so getState returns null unless a subclass stores a value
     * here.
     */
    protected ViewState state;

    /**
     * Arguments come in a different order from the field declarations, so callers must follow this
     * signature. Same-typed neighbours such as subtitleText and titleText would swap silently if
     * misordered.
     */
    protected BlikTicketFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeIcon, TextView codeText, TextView subtitleText, TextView titleText,
            ErrorBinding ticketInfo, TextView timerText, ImageView logoImage,
            ConstraintLayout contentLayout, CircularProgressbarView progressView, TextView footerText,
            TextView generateCodeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.logoImage = logoImage;
        this.progressView = progressView;
        this.subtitleText = subtitleText;
        this.timerText = timerText;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.codeText = codeText;
        this.ticketInfo = ticketInfo;
        this.generateCodeView = generateCodeView;
    }

    @NonNull
    public static BlikTicketFragmentBinding bind(@NonNull View rootView) {
        DataBindingUtil.getDefaultComponent();
        // Passes null, so no binding component reaches ViewDataBinding.bind.
        return bindWithComponent(rootView, null);
    }

    @NonNull
    public static BlikTicketFragmentBinding bindWithComponent(@NonNull View rootView,
            @Nullable Object bindingComponent) {
        // The base method returns ViewDataBinding, and the cast assumes rootView was inflated from
        // fragment_blik_ticket; otherwise it can throw ClassCastException.
        return (BlikTicketFragmentBinding) bind(bindingComponent, rootView, pl.envelobank.aplikacja.R.layout.fragment_blik_ticket);
    }

    @Nullable
    public ViewState getState() {
        return state;
    }

    public abstract void setState(@Nullable ViewState state);
}
