/*
 * Binds the activity_transfer_internal form layout. It holds typed references to its input fields,
 * switch, button, scroll and card containers, and to several included sections, each wrapped in
 * its own binding. inflate creates the tree and delegates to bind. bind resolves 16 ids in a fixed
 * order and throws, naming the first missing one. The root must be a RelativeLayout and is also
 * exposed as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.melsavia.bankpocztowy.widget.BoldSwitchView;
import com.melsavia.bankpocztowy.widget.EditSpinnerView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ActivityTransferInternalBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FromAccountViewBinding account;

    @NonNull
    public final TransferToAccountBinding accountInternal;

    @NonNull
    public final NewCrossEditText amount;

    @NonNull
    public final EditSpinnerView amountEditSpinner;

    @NonNull
    public final BoldSwitchView blockFundsSwitch;

    @NonNull
    public final NewCrossEditText calendar;

    @NonNull
    public final MailBinding mailing;

    /**
     * Same object as the root; it has no id lookup of its own.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ScrollView mainScroll;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final ProgressViewBinding progress;

    @NonNull
    public final VatInvoiceBinding splitPayment;

    @NonNull
    public final StandingOrderFormBinding standingOrder;

    @NonNull
    public final NewCrossEditText title;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final CardView transferContainer;

    @NonNull
    public final ExchangeRateBinding transferInternalCurrencies;

    /**
     * Receives views already resolved by bind. The argument order must match this parameter list
     * exactly: several neighbours share a type (amount, calendar and title are all
     * NewCrossEditText), so a swap would still compile.
     */
    private ActivityTransferInternalBinding(@NonNull RelativeLayout rootView, @NonNull FromAccountViewBinding account,
            @NonNull TransferToAccountBinding accountInternal, @NonNull NewCrossEditText amount,
            @NonNull EditSpinnerView amountEditSpinner, @NonNull BoldSwitchView blockFundsSwitch,
            @NonNull NewCrossEditText calendar, @NonNull MailBinding mailing, @NonNull RelativeLayout contentLayout,
            @NonNull ScrollView mainScroll, @NonNull Button nextButton, @NonNull ProgressViewBinding progress,
            @NonNull VatInvoiceBinding splitPayment, @NonNull StandingOrderFormBinding standingOrder,
            @NonNull NewCrossEditText title, @NonNull ToolbarBinding toolbar,
            @NonNull CardView transferContainer, @NonNull ExchangeRateBinding transferInternalCurrencies) {
        this.rootView = rootView;
        this.account = account;
        this.accountInternal = accountInternal;
        this.amount = amount;
        this.amountEditSpinner = amountEditSpinner;
        this.blockFundsSwitch = blockFundsSwitch;
        this.calendar = calendar;
        this.mailing = mailing;
        this.contentLayout = contentLayout;
        this.mainScroll = mainScroll;
        this.nextButton = nextButton;
        this.progress = progress;
        this.splitPayment = splitPayment;
        this.standingOrder = standingOrder;
        this.title = title;
        this.toolbar = toolbar;
        this.transferContainer = transferContainer;
        this.transferInternalCurrencies = transferInternalCurrencies;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransferInternalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is unattached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransferInternalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so the parent only supplies layout params;
        // attachment happens below by hand, which requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_transfer_internal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransferInternalBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the error.
        int id;
        // Each failed lookup breaks out of this block to the throw. Views are resolved top to
        // bottom, so if several are missing only the first in this order appears in the error. Any
        // nested bindings built before that point are discarded.
        missingId: {
            id = R.id.account;
            // findChildViewById searches beneath the root, not the root itself, and returns null
            // when no child has the id.
            View account = ViewBindings.findChildViewById(rootView, id);
            if (account == null) {
                break missingId;
            }
            // The included section gets its own binding; nothing here catches an exception from
            // that nested bind, so it reaches the caller.
            FromAccountViewBinding binding_account = FromAccountViewBinding.bind(account);

            id = R.id.account_internal;
            View accountInternal = ViewBindings.findChildViewById(rootView, id);
            if (accountInternal == null) {
                break missingId;
            }
            TransferToAccountBinding binding_accountInternal = TransferToAccountBinding.bind(accountInternal);

            id = R.id.amount;
            // The generic lookup assigns straight to NewCrossEditText, so a view with this id but
            // of another class throws ClassCastException here instead of taking the missing-id
            // path.
            NewCrossEditText amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.amountEditSpinner;
            EditSpinnerView amountEditSpinner = ViewBindings.findChildViewById(rootView, id);
            if (amountEditSpinner == null) {
                break missingId;
            }

            id = R.id.blockFundsSwitch;
            BoldSwitchView blockFundsSwitch = ViewBindings.findChildViewById(rootView, id);
            if (blockFundsSwitch == null) {
                break missingId;
            }

            id = R.id.calendar;
            NewCrossEditText calendar = ViewBindings.findChildViewById(rootView, id);
            if (calendar == null) {
                break missingId;
            }

            id = R.id.mailing;
            View mailing = ViewBindings.findChildViewById(rootView, id);
            if (mailing == null) {
                break missingId;
            }
            MailBinding binding_mailing = MailBinding.bind(mailing);

            // Taken from the root rather than looked up. The cast throws ClassCastException when
            // the root is not a RelativeLayout, which stops bind midway after the earlier lookups.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.mainScroll;
            ScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
            if (mainScroll == null) {
                break missingId;
            }

            id = R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.progress;
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            // Only the wrapping binding is kept; the raw progress view is reachable through it.
            ProgressViewBinding binding_progress = ProgressViewBinding.bind(progress);

            id = R.id.split_payment;
            View splitPayment = ViewBindings.findChildViewById(rootView, id);
            if (splitPayment == null) {
                break missingId;
            }
            VatInvoiceBinding binding_splitPayment = VatInvoiceBinding.bind(splitPayment);

            id = R.id.standing_order;
            View standingOrder = ViewBindings.findChildViewById(rootView, id);
            if (standingOrder == null) {
                break missingId;
            }
            StandingOrderFormBinding binding_standingOrder = StandingOrderFormBinding.bind(standingOrder);

            id = R.id.title;
            NewCrossEditText title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.transferContainer;
            CardView transferContainer = ViewBindings.findChildViewById(rootView, id);
            if (transferContainer == null) {
                break missingId;
            }

            id = R.id.transfer_internal_currencies;
            View transferInternalCurrencies = ViewBindings.findChildViewById(rootView, id);
            if (transferInternalCurrencies == null) {
                break missingId;
            }
            ExchangeRateBinding binding_transferInternalCurrencies = ExchangeRateBinding.bind(transferInternalCurrencies);

            // Arguments follow the constructor's parameter order. The root is cast again here,
            // which cannot fail because contentLayout already made the same cast.
            return new ActivityTransferInternalBinding((RelativeLayout) rootView, binding_account,
                    binding_accountInternal, amount, amountEditSpinner, blockFundsSwitch, calendar, binding_mailing,
                    contentLayout, mainScroll, nextButton, binding_progress, binding_splitPayment,
                    binding_standingOrder, title, binding_toolbar, transferContainer,
                    binding_transferInternalCurrencies);
        }
        // Reached only after a break. id still holds the failing lookup; for example, if
        // split_payment is absent the message names that id's full resource name. getResourceName
        // throws Resources.NotFoundException for an id the resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
