/*
 * Finds every view that activity_transfer_external_summary needs and keeps each one in a final
 * field, so callers reach them without repeated lookups. inflate and inflateWithParent build the
 * view tree and hand its root to bind. bind searches the views below that root by id in a fixed
 * order and wraps four looked-up views in their own binding classes. It then either returns a
 * fully populated instance or throws an exception naming the first id it could not find. The root
 * must be a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExternalTransferSummaryBinding implements ViewBinding {
    /**
     * Every public field is non-null once an instance exists, because bind reaches the constructor
     * only after each of its 35 lookups succeeds. Code using this class therefore need not
     * null-check any of them.
     */
    public final TextView amountText;

    /**
     * The declared class matters. bind assigns the looked-up view to a LinearLayout local, so a
     * different view class under this id fails with ClassCastException rather than with the
     * missing-view message.
     */
    public final LinearLayout blockFundsContainer;

    public final TextView commission;

    public final TextView commissionDate;

    public final LinearLayout commissionDateContainer;

    /**
     * This is the only Button here. A layout that puts any other view class under
     * confirmNoPinButton makes bind fail at the assignment with ClassCastException, not with the
     * missing-view exception.
     */
    public final Button confirmNoPinButton;

    public final TextView createDate;

    public final LinearLayout createDateContainer;

    public final TextView createDateLabel;

    public final TextView endDate;

    public final TextView endDateLabel;

    public final TextView fromName;

    public final TextView fromNrb;

    public final TextView fromRelatedVatAccountName;

    public final TextView fromRelatedVatAccountNrb;

    public final TextView holdsLabel;

    public final TextView holdsValue;

    public final TextView indicativeDate;

    public final TextView indicativeDateLabel;

    public final TextView isStandingOrder;

    public final TextView mailConfirmation;

    public final LinearLayout mailContainer;

    /**
     * This field holds the binding built from the view with id pinConfirmationContainer, not the
     * view itself. The same pattern holds for progress, splitPayment and toolbar.
     */
    public final ConfirmPinBinding pinConfirmationContainer;

    public final ProgressViewBinding progress;

    /**
     * The view id is split_payment while the field is splitPayment. Only the id must match the
     * layout, so renaming it there means changing the lookup in bind, not this field.
     */
    public final InvoiceDetailsBinding2 splitPayment;

    public final TextView standingOrder;

    public final LinearLayout standingOrderContainer;

    public final TextView standingOrderLabel;

    public final TextView title;

    public final TextView toAddress;

    public final TextView toName;

    public final TextView toNrb;

    /**
     * This is a ToolbarBinding made from the view with id toolbar. Callers reach the toolbar's
     * children through it rather than through this class.
     */
    public final ToolbarBinding toolbar;

    public final TextView whenFreeDay;

    public final TextView whenFreeDayLabel;

    /**
     * This is the very rootView passed to bind, cast to RelativeLayout. It is private and exposed
     * only through getRoot.
     */
    private final RelativeLayout rootLayout;

    /**
     * The constructor is private, so instances come only from bind. Arguments are stored
     * unchanged, with rootLayout first and the rest in field order. Adding a view therefore means
     * extending this signature, the assignments and the call in bind, all in the same position.
     */
    private ExternalTransferSummaryBinding(RelativeLayout rootLayout, TextView amountText,
            LinearLayout blockFundsContainer, TextView commission, TextView commissionDate,
            LinearLayout commissionDateContainer, Button confirmNoPinButton, TextView createDate,
            LinearLayout createDateContainer, TextView createDateLabel, TextView endDate,
            TextView endDateLabel, TextView fromName, TextView fromNrb,
            TextView fromRelatedVatAccountName, TextView fromRelatedVatAccountNrb,
            TextView holdsLabel, TextView holdsValue, TextView indicativeDate,
            TextView indicativeDateLabel, TextView isStandingOrder, TextView mailConfirmation,
            LinearLayout mailContainer, ConfirmPinBinding pinConfirmationContainer,
            ProgressViewBinding progress, InvoiceDetailsBinding2 splitPayment,
            TextView standingOrder, LinearLayout standingOrderContainer,
            TextView standingOrderLabel, TextView title, TextView toAddress, TextView toName,
            TextView toNrb, ToolbarBinding toolbar, TextView whenFreeDay,
            TextView whenFreeDayLabel) {
        this.rootLayout = rootLayout;
        this.amountText = amountText;
        this.blockFundsContainer = blockFundsContainer;
        this.commission = commission;
        this.commissionDate = commissionDate;
        this.commissionDateContainer = commissionDateContainer;
        this.confirmNoPinButton = confirmNoPinButton;
        this.createDate = createDate;
        this.createDateContainer = createDateContainer;
        this.createDateLabel = createDateLabel;
        this.endDate = endDate;
        this.endDateLabel = endDateLabel;
        this.fromName = fromName;
        this.fromNrb = fromNrb;
        this.fromRelatedVatAccountName = fromRelatedVatAccountName;
        this.fromRelatedVatAccountNrb = fromRelatedVatAccountNrb;
        this.holdsLabel = holdsLabel;
        this.holdsValue = holdsValue;
        this.indicativeDate = indicativeDate;
        this.indicativeDateLabel = indicativeDateLabel;
        this.isStandingOrder = isStandingOrder;
        this.mailConfirmation = mailConfirmation;
        this.mailContainer = mailContainer;
        this.pinConfirmationContainer = pinConfirmationContainer;
        this.progress = progress;
        this.splitPayment = splitPayment;
        this.standingOrder = standingOrder;
        this.standingOrderContainer = standingOrderContainer;
        this.standingOrderLabel = standingOrderLabel;
        this.title = title;
        this.toAddress = toAddress;
        this.toName = toName;
        this.toNrb = toNrb;
        this.toolbar = toolbar;
        this.whenFreeDay = whenFreeDay;
        this.whenFreeDayLabel = whenFreeDayLabel;
    }

    /**
     * Walks the ids in a fixed order, one nesting level per view. Each level assigns id before its
     * lookup, so when a lookup returns null, id still names that view. Control then falls out of
     * every remaining level to the throw below. The order is alphabetical by field name and
     * case-sensitive, so toNrb is checked before toolbar. That order decides which name the error
     * reports when several views are missing.
     */
    @NonNull
    public static ExternalTransferSummaryBinding bind(@NonNull View rootView) {
        // id starts at the first view checked, so even a failure on the very first lookup has a
        // valid resource id to report.
        int id = pl.envelobank.aplikacja.R.id.amountText;
        // findChildViewById searches the views below rootView. The result is assigned to the
        // local's declared class, so a view of another class under this id throws
        // ClassCastException instead of returning null.
        TextView amountText = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.amountText);
        if (amountText != null) {
            id = pl.envelobank.aplikacja.R.id.blockFundsContainer;
            LinearLayout blockFundsContainer = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.blockFundsContainer);
            if (blockFundsContainer != null) {
                id = pl.envelobank.aplikacja.R.id.commission;
                TextView commission = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.commission);
                if (commission != null) {
                    id = pl.envelobank.aplikacja.R.id.commissionDate;
                    TextView commissionDate = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.commissionDate);
                    // Example: with amountText, blockFundsContainer and commission present but
                    // commissionDate absent, this test fails. id stays R.id.commissionDate, every
                    // deeper level is skipped, and the exception names commissionDate.
                    if (commissionDate != null) {
                        id = pl.envelobank.aplikacja.R.id.commissionDateContainer;
                        LinearLayout commissionDateContainer = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.commissionDateContainer);
                        if (commissionDateContainer != null) {
                            id = pl.envelobank.aplikacja.R.id.confirmNoPinButton;
                            // The Button assignment is the first place where a wrong view class,
                            // for example a TextView under this id, stops bind with
                            // ClassCastException.
                            Button confirmNoPinButton = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.confirmNoPinButton);
                            if (confirmNoPinButton != null) {
                                id = pl.envelobank.aplikacja.R.id.createDate;
                                TextView createDate = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.createDate);
                                if (createDate != null) {
                                    id = pl.envelobank.aplikacja.R.id.createDateContainer;
                                    LinearLayout createDateContainer = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.createDateContainer);
                                    if (createDateContainer != null) {
                                        id = pl.envelobank.aplikacja.R.id.createDateLabel;
                                        TextView createDateLabel = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.createDateLabel);
                                        if (createDateLabel != null) {
                                            id = pl.envelobank.aplikacja.R.id.endDate;
                                            TextView endDate = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.endDate);
                                            if (endDate != null) {
                                                id = pl.envelobank.aplikacja.R.id.endDateLabel;
                                                TextView endDateLabel = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.endDateLabel);
                                                if (endDateLabel != null) {
                                                    id = pl.envelobank.aplikacja.R.id.fromName;
                                                    TextView fromName = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.fromName);
                                                    if (fromName != null) {
                                                        id = pl.envelobank.aplikacja.R.id.fromNrb;
                                                        TextView fromNrb = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.fromNrb);
                                                        if (fromNrb != null) {
                                                            id = pl.envelobank.aplikacja.R.id.fromRelatedVatAccountName;
                                                            TextView fromRelatedVatAccountName = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.fromRelatedVatAccountName);
                                                            if (fromRelatedVatAccountName != null) {
                                                                id = pl.envelobank.aplikacja.R.id.fromRelatedVatAccountNrb;
                                                                TextView fromRelatedVatAccountNrb = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.fromRelatedVatAccountNrb);
                                                                if (fromRelatedVatAccountNrb != null) {
                                                                    id = pl.envelobank.aplikacja.R.id.holdsLabel;
                                                                    TextView holdsLabel = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.holdsLabel);
                                                                    if (holdsLabel != null) {
                                                                        id = pl.envelobank.aplikacja.R.id.holdsValue;
                                                                        TextView holdsValue = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.holdsValue);
                                                                        if (holdsValue != null) {
                                                                            id = pl.envelobank.aplikacja.R.id.indicativeDate;
                                                                            TextView indicativeDate = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.indicativeDate);
                                                                            if (indicativeDate != null) {
                                                                                id = pl.envelobank.aplikacja.R.id.indicativeDateLabel;
                                                                                TextView indicativeDateLabel = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.indicativeDateLabel);
                                                                                if (indicativeDateLabel != null) {
                                                                                    id = pl.envelobank.aplikacja.R.id.isStandingOrder;
                                                                                    TextView isStandingOrder = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.isStandingOrder);
                                                                                    if (isStandingOrder != null) {
                                                                                        id = pl.envelobank.aplikacja.R.id.mailConfirmation;
                                                                                        TextView mailConfirmation = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.mailConfirmation);
                                                                                        if (mailConfirmation != null) {
                                                                                            id = pl.envelobank.aplikacja.R.id.mailContainer;
                                                                                            LinearLayout mailContainer = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.mailContainer);
                                                                                            if (mailContainer != null) {
                                                                                                id = pl.envelobank.aplikacja.R.id.pinConfirmationContainer;
                                                                                                // Found as a plain View and passed to
                                                                                                // ConfirmPinBinding.bind before the next lookup
                                                                                                // begins. Whatever that call does with the view
                                                                                                // therefore happens before any later id is checked.
                                                                                                View pinConfirmationContainer = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.pinConfirmationContainer);
                                                                                                if (pinConfirmationContainer != null) {
                                                                                                    ConfirmPinBinding binding_pinConfirmationContainer = ConfirmPinBinding.bind(pinConfirmationContainer);
                                                                                                    id = pl.envelobank.aplikacja.R.id.progress;
                                                                                                    // Same pattern as above: the found view goes to
                                                                                                    // ProgressViewBinding.bind, and the progress field
                                                                                                    // receives that binding rather than the view.
                                                                                                    View progress = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.progress);
                                                                                                    if (progress != null) {
                                                                                                        ProgressViewBinding binding_progress = ProgressViewBinding.bind(progress);
                                                                                                        // The lookup uses split_payment, while the local,
                                                                                                        // the binding and the field are called splitPayment.
                                                                                                        id = pl.envelobank.aplikacja.R.id.split_payment;
                                                                                                        View splitPayment = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.split_payment);
                                                                                                        if (splitPayment != null) {
                                                                                                            InvoiceDetailsBinding2 binding_splitPayment = InvoiceDetailsBinding2.bind(splitPayment);
                                                                                                            id = pl.envelobank.aplikacja.R.id.standingOrder;
                                                                                                            TextView standingOrder = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.standingOrder);
                                                                                                            if (standingOrder != null) {
                                                                                                                id = pl.envelobank.aplikacja.R.id.standingOrderContainer;
                                                                                                                LinearLayout standingOrderContainer = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.standingOrderContainer);
                                                                                                                if (standingOrderContainer != null) {
                                                                                                                    id = pl.envelobank.aplikacja.R.id.standingOrderLabel;
                                                                                                                    TextView standingOrderLabel = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.standingOrderLabel);
                                                                                                                    if (standingOrderLabel != null) {
                                                                                                                        id = pl.envelobank.aplikacja.R.id.title;
                                                                                                                        TextView title = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.title);
                                                                                                                        if (title != null) {
                                                                                                                            id = pl.envelobank.aplikacja.R.id.toAddress;
                                                                                                                            TextView toAddress = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.toAddress);
                                                                                                                            if (toAddress != null) {
                                                                                                                                id = pl.envelobank.aplikacja.R.id.toName;
                                                                                                                                TextView toName = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.toName);
                                                                                                                                if (toName != null) {
                                                                                                                                    id = pl.envelobank.aplikacja.R.id.toNrb;
                                                                                                                                    TextView toNrb = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.toNrb);
                                                                                                                                    if (toNrb != null) {
                                                                                                                                        id = pl.envelobank.aplikacja.R.id.toolbar;
                                                                                                                                        // toolbar is the last of the four wrapped lookups.
                                                                                                                                        // ToolbarBinding.bind receives the found view, and
                                                                                                                                        // only its result is kept.
                                                                                                                                        View toolbar = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.toolbar);
                                                                                                                                        if (toolbar != null) {
                                                                                                                                            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
                                                                                                                                            id = pl.envelobank.aplikacja.R.id.whenFreeDay;
                                                                                                                                            TextView whenFreeDay = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.whenFreeDay);
                                                                                                                                            if (whenFreeDay != null) {
                                                                                                                                                id = pl.envelobank.aplikacja.R.id.whenFreeDayLabel;
                                                                                                                                                TextView whenFreeDayLabel = ViewBindings.findChildViewById(rootView, pl.envelobank.aplikacja.R.id.whenFreeDayLabel);
                                                                                                                                                if (whenFreeDayLabel != null) {
                                                                                                                                                    // Reached only when all 35 lookups succeed. The cast
                                                                                                                                                    // to RelativeLayout throws ClassCastException if the
                                                                                                                                                    // layout root has another class, even though every
                                                                                                                                                    // child was found. The argument order must match the
                                                                                                                                                    // constructor exactly.
                                                                                                                                                    return new ExternalTransferSummaryBinding((RelativeLayout) rootView, amountText, blockFundsContainer, commission, commissionDate, commissionDateContainer, confirmNoPinButton, createDate, createDateContainer, createDateLabel, endDate, endDateLabel, fromName, fromNrb, fromRelatedVatAccountName, fromRelatedVatAccountNrb, holdsLabel, holdsValue, indicativeDate, indicativeDateLabel, isStandingOrder, mailConfirmation, mailContainer, binding_pinConfirmationContainer, binding_progress, binding_splitPayment, standingOrder, standingOrderContainer, standingOrderLabel, title, toAddress, toName, toNrb, binding_toolbar, whenFreeDay, whenFreeDayLabel);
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
        // Only the first missing view is reported, because the search stops there. getResourceName
        // turns the numeric id into its full name, in the form package:id/entry, which is appended
        // to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException raised deliberately. bind declares
        // nothing, and callers see a layout mismatch only at run time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ExternalTransferSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching. The root's layout_ attributes are therefore
        // not turned into layout params, and the caller must place getRoot somewhere.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ExternalTransferSummaryBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that inflate returns the new root rather than parent. parent
        // still supplies matching layout params, and attaching is done by hand below.
        View view = inflater.inflate(pl.envelobank.aplikacja.R.layout.activity_transfer_external_summary, parent, false);
        if (attachToParent) {
            // Adds the new view as the last child of parent before bind runs.
            parent.addView(view);
        }
        // bind searches only the new view's subtree, so other children of parent can never satisfy
        // a lookup, whether or not the view was attached.
        return bind(view);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout handed to bind, which is the freshly inflated root when one
        // of the inflate methods created the instance.
        return rootLayout;
    }
}
