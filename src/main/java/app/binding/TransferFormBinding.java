/*
 * Holds references to the views of a transfer form whose root is a ConstraintLayout. Three
 * included sub-layouts are wrapped in their own bindings: the empty-accounts view, the error view
 * and the from-account card. The static bind method resolves twenty children by resource id, one
 * after another, and builds the instance only when all are found. Otherwise it throws a
 * NullPointerException naming the first id that was missing. Callers get an instance only from
 * bind, then use the public final fields or getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import pl.envelobank.aplikacja.R;

public final class TransferFormBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView calendarIcon;

    @NonNull
    public final TextView cardAccountNumber;

    @NonNull
    public final TextView cardName;

    /**
     * Scroll container found under R.id.content. It is a child of the root, not the root itself.
     */
    @NonNull
    public final ScrollView contentView;

    @NonNull
    public final ConstraintLayout dateLayout;

    /**
     * Binding of the layout included under R.id.empty_accounts_view rather than the view itself;
     * reach its views through this nested binding.
     */
    @NonNull
    public final FillApplicationBinding emptyAccountsView;

    /**
     * Nested binding built from the view under R.id.error_view.
     */
    @NonNull
    public final ErrorBinding errorView;

    /**
     * Nested binding built from the view under R.id.from_account_card.
     */
    @NonNull
    public final FromAccountViewBinding fromAccountCard;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final ImageView paymentAmountArrow;

    @NonNull
    public final ConstraintLayout paymentAmountLayout;

    @NonNull
    public final TextView paymentDetailsTitle;

    /**
     * bind casts the view at this id to TextInputLayout, so the layout must use that type there.
     */
    @NonNull
    public final TextInputLayout repaymentAmountLayout;

    /**
     * Kept as a plain View: bind does not cast it, so any view type at R.id.repayment_amount_view
     * is accepted.
     */
    @NonNull
    public final View repaymentAmountView;

    @NonNull
    public final TextInputLayout repaymentDateLayout;

    /**
     * Kept as a plain View for the same reason; only the id has to be present.
     */
    @NonNull
    public final View repaymentDateView;

    @NonNull
    public final CardView toAccountCard;

    @NonNull
    public final TextView toAccountTitle;

    @NonNull
    public final CardView transferDetailsCard;

    @NonNull
    public final TextInputLayout transferTitleView;

    /**
     * Only bind calls this, passing arguments in field order. Several parameters share a type,
     * such as the three TextInputLayouts and two CardViews, so a swapped argument would still
     * compile; keep the order in step when editing.
     */
    private TransferFormBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView calendarIcon,
            @NonNull final TextView cardAccountNumber, @NonNull final TextView cardName,
            @NonNull final ScrollView contentView, @NonNull final ConstraintLayout dateLayout,
            @NonNull final FillApplicationBinding emptyAccountsView, @NonNull final ErrorBinding errorView,
            @NonNull final FromAccountViewBinding fromAccountCard, @NonNull final Button nextButton,
            @NonNull final ImageView paymentAmountArrow, @NonNull final ConstraintLayout paymentAmountLayout,
            @NonNull final TextView paymentDetailsTitle, @NonNull final TextInputLayout repaymentAmountLayout,
            @NonNull final View repaymentAmountView, @NonNull final TextInputLayout repaymentDateLayout,
            @NonNull final View repaymentDateView, @NonNull final CardView toAccountCard,
            @NonNull final TextView toAccountTitle, @NonNull final CardView transferDetailsCard,
            @NonNull final TextInputLayout transferTitleView) {
        this.rootView = rootView;
        this.calendarIcon = calendarIcon;
        this.cardAccountNumber = cardAccountNumber;
        this.cardName = cardName;
        this.contentView = contentView;
        this.dateLayout = dateLayout;
        this.emptyAccountsView = emptyAccountsView;
        this.errorView = errorView;
        this.fromAccountCard = fromAccountCard;
        this.nextButton = nextButton;
        this.paymentAmountArrow = paymentAmountArrow;
        this.paymentAmountLayout = paymentAmountLayout;
        this.paymentDetailsTitle = paymentDetailsTitle;
        this.repaymentAmountLayout = repaymentAmountLayout;
        this.repaymentAmountView = repaymentAmountView;
        this.repaymentDateLayout = repaymentDateLayout;
        this.repaymentDateView = repaymentDateView;
        this.toAccountCard = toAccountCard;
        this.toAccountTitle = toAccountTitle;
        this.transferDetailsCard = transferDetailsCard;
        this.transferTitleView = transferTitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed to bind.
        return this.rootView;
    }

    @NonNull
    public static TransferFormBinding bind(@NonNull final View view) {
        // id holds the lookup in progress. When a lookup returns null, control skips to the end
        // with id still set, so the exception names that view. For example, if calendar_icon and
        // card_account_number exist but card_name does not, the message ends with the resource
        // name of R.id.card_name.
        int id = R.id.calendar_icon;
        final ImageView calendarIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.calendar_icon);
        if (calendarIcon != null) {
            id = R.id.card_account_number;
            final TextView cardAccountNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.card_account_number);
            if (cardAccountNumber != null) {
                id = R.id.card_name;
                final TextView cardName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.card_name);
                if (cardName != null) {
                    id = R.id.content;
                    // Each lookup casts at once, so a view of the wrong type at an id throws
                    // ClassCastException here rather than the missing-view message.
                    final ScrollView contentView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.content);
                    if (contentView != null) {
                        id = R.id.date_layout;
                        final ConstraintLayout dateLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.date_layout);
                        if (dateLayout != null) {
                            id = R.id.empty_accounts_view;
                            // Looked up as a plain View, since only the nested binding built from
                            // it is kept.
                            final View emptyAccountsView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.empty_accounts_view);
                            if (emptyAccountsView != null) {
                                // Wrapped right after it is found, so the nested layout is
                                // resolved before the error view is searched.
                                final FillApplicationBinding emptyAccountsBinding = FillApplicationBinding.bind(emptyAccountsView);
                                id = R.id.error_view;
                                final View errorViewRoot = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.error_view);
                                if (errorViewRoot != null) {
                                    // Same pattern: the included error layout is bound before the
                                    // from-account card is looked up.
                                    final ErrorBinding errorBinding = ErrorBinding.bind(errorViewRoot);
                                    id = R.id.from_account_card;
                                    final View fromAccountCardRoot = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.from_account_card);
                                    if (fromAccountCardRoot != null) {
                                        // The from-account card becomes a nested binding; this
                                        // class keeps no reference to the card's root view.
                                        final FromAccountViewBinding fromAccountBinding = FromAccountViewBinding.bind(fromAccountCardRoot);
                                        id = R.id.next_button;
                                        // The next button is cast to Button, so the layout must
                                        // use Button or one of its subclasses here.
                                        final Button nextButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.next_button);
                                        if (nextButton != null) {
                                            id = R.id.payment_amount_arrow;
                                            final ImageView paymentAmountArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.payment_amount_arrow);
                                            if (paymentAmountArrow != null) {
                                                id = R.id.payment_amount_layout;
                                                final ConstraintLayout paymentAmountLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.payment_amount_layout);
                                                if (paymentAmountLayout != null) {
                                                    id = R.id.payment_details_title;
                                                    final TextView paymentDetailsTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.payment_details_title);
                                                    if (paymentDetailsTitle != null) {
                                                        id = R.id.repayment_amount_layout;
                                                        final TextInputLayout repaymentAmountLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.repayment_amount_layout);
                                                        if (repaymentAmountLayout != null) {
                                                            id = R.id.repayment_amount_view;
                                                            // No cast, so this lookup fails only when the id is
                                                            // absent.
                                                            final View repaymentAmountView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.repayment_amount_view);
                                                            if (repaymentAmountView != null) {
                                                                id = R.id.repayment_date_layout;
                                                                final TextInputLayout repaymentDateLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.repayment_date_layout);
                                                                if (repaymentDateLayout != null) {
                                                                    id = R.id.repayment_date_view;
                                                                    // As with repayment_amount_view, any view type is
                                                                    // accepted here.
                                                                    final View repaymentDateView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.repayment_date_view);
                                                                    if (repaymentDateView != null) {
                                                                        id = R.id.to_account_card;
                                                                        final CardView toAccountCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.to_account_card);
                                                                        if (toAccountCard != null) {
                                                                            id = R.id.to_account_title;
                                                                            final TextView toAccountTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.to_account_title);
                                                                            if (toAccountTitle != null) {
                                                                                id = R.id.transfer_details_card;
                                                                                final CardView transferDetailsCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.transfer_details_card);
                                                                                if (transferDetailsCard != null) {
                                                                                    id = R.id.transfer_title_view;
                                                                                    final TextInputLayout transferTitleView = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.transfer_title_view);
                                                                                    if (transferTitleView != null) {
                                                                                        // Reached only after all twenty lookups succeed.
                                                                                        // Casting the root to ConstraintLayout throws
                                                                                        // ClassCastException if the layout's root has
                                                                                        // another type.
                                                                                        return new TransferFormBinding((ConstraintLayout) view, calendarIcon, cardAccountNumber, cardName, contentView, dateLayout, emptyAccountsBinding, errorBinding, fromAccountBinding, nextButton, paymentAmountArrow, paymentAmountLayout, paymentDetailsTitle, repaymentAmountLayout, repaymentAmountView, repaymentDateLayout, repaymentDateView, toAccountCard, toAccountTitle, transferDetailsCard, transferTitleView);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id always holds one of the ids just searched, so getResourceName can resolve it to the
        // full package:type/entry name used in the message.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
