/*
 * Gathers the views of the activity_transfer_internal_summary layout, rooted in a RelativeLayout,
 * into one object with a typed final field per view. Two inflate overloads build the view tree and
 * pass its root to bind, and bind can also be called alone on a tree inflated elsewhere. bind
 * looks up 34 children by id in a fixed order and builds nested bindings for four included parts
 * as it reaches them. Only when all 34 are present does it call the private constructor. A single
 * missing id aborts the whole binding with a NullPointerException naming that id.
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

import pl.envelobank.aplikacja.R;

/**
 * Implements ViewBinding with a RelativeLayout root. Every field is always set, because the
 * constructor is reached only after every lookup has succeeded.
 */
public final class TransferInternalSummaryBinding implements ViewBinding {
    /**
     * The root of the tree, returned by getRoot. It is the view bind received, cast to
     * RelativeLayout, and is never looked up by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Plain view fields such as this one are the views themselves, so setting text or visibility
     * through them changes the screen directly.
     */
    @NonNull
    public final TextView amountText;

    /**
     * Typed as LinearLayout. The found view is cast to this class, so the layout must declare a
     * LinearLayout or subclass under blockFundsContainer.
     */
    @NonNull
    public final LinearLayout blockFundsContainer;

    @NonNull
    public final LinearLayout calendarContainer;

    @NonNull
    public final TextView commission;

    @NonNull
    public final TextView commissionDate;

    @NonNull
    public final TextView commissionInfo;

    /**
     * A Button, so callers can attach a click listener to it directly. The view under
     * confirmNoPinButton must be a Button or subclass for bind to succeed.
     */
    @NonNull
    public final Button confirmNoPinButton;

    @NonNull
    public final TextView createDate;

    @NonNull
    public final TextView endDate;

    @NonNull
    public final TextView endDateLabel;

    @NonNull
    public final TextView fromName;

    @NonNull
    public final TextView fromNrb;

    @NonNull
    public final TextView fromRelatedVatAccountName;

    @NonNull
    public final TextView fromRelatedVatAccountNrb;

    @NonNull
    public final TextView holdsLabel;

    @NonNull
    public final TextView holdsValue;

    @NonNull
    public final TextView indicativeDate;

    @NonNull
    public final TextView isStandingOrder;

    @NonNull
    public final TextView mailConfirmation;

    @NonNull
    public final LinearLayout mailContainer;

    /**
     * A nested ConfirmPinBinding rather than a view. bind first finds the included root under
     * pinConfirmationContainer and then passes it to ConfirmPinBinding.bind; the found view itself
     * is not kept in a field of this class.
     */
    @NonNull
    public final ConfirmPinBinding pinConfirmationContainer;

    /**
     * Also a nested binding, built by ProgressViewBinding.bind from the view under progress. Like
     * the other nested bindings it is created partway through the lookup chain, not at the end.
     */
    @NonNull
    public final ProgressViewBinding progress;

    @NonNull
    public final TextView standingOrder;

    @NonNull
    public final LinearLayout standingOrderContainer;

    @NonNull
    public final TextView standingOrderLabel;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView toName;

    @NonNull
    public final TextView toNrb;

    @NonNull
    public final TextView toRelatedVatAccountName;

    @NonNull
    public final TextView toRelatedVatAccountNrb;

    /**
     * Nested binding built by ToolbarBinding.bind. The view found under toolbar is not stored in a
     * field of this class.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Nested binding of type InvoiceDetailsBinding2, built from the view found under vat_info.
     */
    @NonNull
    public final InvoiceDetailsBinding2 vatInfo;

    @NonNull
    public final TextView whenFreeDay;

    @NonNull
    public final TextView whenFreeDayLabel;

    /**
     * Private and matched argument for argument with the fields. The parameter order matters: many
     * neighbours share the TextView type, so a swapped pair would still compile while wiring the
     * wrong views.
     */
    private TransferInternalSummaryBinding(@NonNull RelativeLayout rootView, @NonNull TextView amountText,
            @NonNull LinearLayout blockFundsContainer, @NonNull LinearLayout calendarContainer,
            @NonNull TextView commission, @NonNull TextView commissionDate, @NonNull TextView commissionInfo,
            @NonNull Button confirmNoPinButton, @NonNull TextView createDate, @NonNull TextView endDate,
            @NonNull TextView endDateLabel, @NonNull TextView fromName, @NonNull TextView fromNrb,
            @NonNull TextView fromRelatedVatAccountName, @NonNull TextView fromRelatedVatAccountNrb,
            @NonNull TextView holdsLabel, @NonNull TextView holdsValue, @NonNull TextView indicativeDate,
            @NonNull TextView isStandingOrder, @NonNull TextView mailConfirmation,
            @NonNull LinearLayout mailContainer, @NonNull ConfirmPinBinding pinConfirmationContainer,
            @NonNull ProgressViewBinding progress, @NonNull TextView standingOrder,
            @NonNull LinearLayout standingOrderContainer, @NonNull TextView standingOrderLabel,
            @NonNull TextView title, @NonNull TextView toName, @NonNull TextView toNrb,
            @NonNull TextView toRelatedVatAccountName, @NonNull TextView toRelatedVatAccountNrb,
            @NonNull ToolbarBinding toolbar, @NonNull InvoiceDetailsBinding2 vatInfo,
            @NonNull TextView whenFreeDay, @NonNull TextView whenFreeDayLabel) {
        // Plain assignments with no checks. bind has already rejected every null before calling
        // here.
        this.rootView = rootView;
        this.amountText = amountText;
        this.blockFundsContainer = blockFundsContainer;
        this.calendarContainer = calendarContainer;
        this.commission = commission;
        this.commissionDate = commissionDate;
        this.commissionInfo = commissionInfo;
        this.confirmNoPinButton = confirmNoPinButton;
        this.createDate = createDate;
        this.endDate = endDate;
        this.endDateLabel = endDateLabel;
        this.fromName = fromName;
        this.fromNrb = fromNrb;
        this.fromRelatedVatAccountName = fromRelatedVatAccountName;
        this.fromRelatedVatAccountNrb = fromRelatedVatAccountNrb;
        this.holdsLabel = holdsLabel;
        this.holdsValue = holdsValue;
        this.indicativeDate = indicativeDate;
        this.isStandingOrder = isStandingOrder;
        this.mailConfirmation = mailConfirmation;
        this.mailContainer = mailContainer;
        this.pinConfirmationContainer = pinConfirmationContainer;
        this.progress = progress;
        this.standingOrder = standingOrder;
        this.standingOrderContainer = standingOrderContainer;
        this.standingOrderLabel = standingOrderLabel;
        this.title = title;
        this.toName = toName;
        this.toNrb = toNrb;
        this.toRelatedVatAccountName = toRelatedVatAccountName;
        this.toRelatedVatAccountNrb = toRelatedVatAccountNrb;
        this.toolbar = toolbar;
        this.vatInfo = vatInfo;
        this.whenFreeDay = whenFreeDay;
        this.whenFreeDayLabel = whenFreeDayLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root passed to bind, with no lookup.
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
     * The caller must add getRoot() to a container or set it as content.
     */
    @NonNull
    public static TransferInternalSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on
     * it.
     */
    @NonNull
    public static TransferInternalSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when attaching. A given parent still supplies
        // layout params for the root, and the inflater returns the layout's own RelativeLayout
        // rather than the parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.activity_transfer_internal_summary, parent, false);
        if (attachToParent) {
            // Adding the view by hand after inflation has the same effect as attaching during
            // inflation, but keeps root pointing at the layout's own root.
            parent.addView(root);
        }
        // bind runs after attachment, so a missing id throws while the view is already added to
        // parent.
        return bind(root);
    }

    /**
     * Can be used on a tree inflated elsewhere, for example by setContentView. rootView must be
     * the layout's RelativeLayout root, not an ancestor, or the final cast fails even when every
     * child lookup succeeds.
     */
    @NonNull
    public static TransferInternalSummaryBinding bind(@NonNull View rootView) {
        // Always holds the id of the latest lookup. For example, if title is missing, id equals
        // R.id.title at the throw and the message names it, even though every earlier id was
        // found.
        int id;
        missingId: {
            id = R.id.amountText;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null when none matches. A view of an unexpected class fails with
            // ClassCastException at this assignment instead of returning null.
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            // Each if nests the next lookup, so a null here skips all later lookups and falls
            // straight to the throw.
            if (amountText != null) {
                id = R.id.blockFundsContainer;
                LinearLayout blockFundsContainer = ViewBindings.findChildViewById(rootView, id);
                if (blockFundsContainer != null) {
                    id = R.id.calendarContainer;
                    LinearLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
                    if (calendarContainer != null) {
                        id = R.id.commission;
                        TextView commission = ViewBindings.findChildViewById(rootView, id);
                        if (commission != null) {
                            id = R.id.commissionDate;
                            TextView commissionDate = ViewBindings.findChildViewById(rootView, id);
                            if (commissionDate != null) {
                                id = R.id.commissionInfo;
                                TextView commissionInfo = ViewBindings.findChildViewById(rootView, id);
                                if (commissionInfo != null) {
                                    id = R.id.confirmNoPinButton;
                                    Button confirmNoPinButton = ViewBindings.findChildViewById(rootView, id);
                                    if (confirmNoPinButton != null) {
                                        id = R.id.createDate;
                                        TextView createDate = ViewBindings.findChildViewById(rootView, id);
                                        if (createDate != null) {
                                            id = R.id.endDate;
                                            TextView endDate = ViewBindings.findChildViewById(rootView, id);
                                            if (endDate != null) {
                                                id = R.id.endDateLabel;
                                                TextView endDateLabel = ViewBindings.findChildViewById(rootView, id);
                                                if (endDateLabel != null) {
                                                    id = R.id.fromName;
                                                    TextView fromName = ViewBindings.findChildViewById(rootView, id);
                                                    if (fromName != null) {
                                                        id = R.id.fromNrb;
                                                        TextView fromNrb = ViewBindings.findChildViewById(rootView, id);
                                                        if (fromNrb != null) {
                                                            id = R.id.fromRelatedVatAccountName;
                                                            TextView fromRelatedVatAccountName = ViewBindings.findChildViewById(rootView, id);
                                                            if (fromRelatedVatAccountName != null) {
                                                                id = R.id.fromRelatedVatAccountNrb;
                                                                TextView fromRelatedVatAccountNrb = ViewBindings.findChildViewById(rootView, id);
                                                                if (fromRelatedVatAccountNrb != null) {
                                                                    id = R.id.holdsLabel;
                                                                    TextView holdsLabel = ViewBindings.findChildViewById(rootView, id);
                                                                    if (holdsLabel != null) {
                                                                        id = R.id.holdsValue;
                                                                        TextView holdsValue = ViewBindings.findChildViewById(rootView, id);
                                                                        if (holdsValue != null) {
                                                                            id = R.id.indicativeDate;
                                                                            TextView indicativeDate = ViewBindings.findChildViewById(rootView, id);
                                                                            if (indicativeDate != null) {
                                                                                id = R.id.isStandingOrder;
                                                                                TextView isStandingOrder = ViewBindings.findChildViewById(rootView, id);
                                                                                if (isStandingOrder != null) {
                                                                                    id = R.id.mailConfirmation;
                                                                                    TextView mailConfirmation = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (mailConfirmation != null) {
                                                                                        id = R.id.mailContainer;
                                                                                        LinearLayout mailContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (mailContainer != null) {
                                                                                            // An included layout. Its container must be found
                                                                                            // before ConfirmPinBinding.bind is called, and that
                                                                                            // nested bind runs before progress and the later ids
                                                                                            // are checked, so any exception it throws propagates
                                                                                            // from here first.
                                                                                            id = R.id.pinConfirmationContainer;
                                                                                            View pinConfirmationContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (pinConfirmationContainer != null) {
                                                                                                ConfirmPinBinding binding_pinConfirmationContainer = ConfirmPinBinding.bind(pinConfirmationContainer);
                                                                                                id = R.id.progress;
                                                                                                // Lookups stop at the first null, which decides what
                                                                                                // the message names. If both progress and toolbar
                                                                                                // are missing, it names progress, because progress
                                                                                                // comes earlier in the chain.
                                                                                                View progress = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (progress != null) {
                                                                                                    ProgressViewBinding binding_progress = ProgressViewBinding.bind(progress);
                                                                                                    id = R.id.standingOrder;
                                                                                                    TextView standingOrder = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (standingOrder != null) {
                                                                                                        id = R.id.standingOrderContainer;
                                                                                                        LinearLayout standingOrderContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (standingOrderContainer != null) {
                                                                                                            id = R.id.standingOrderLabel;
                                                                                                            TextView standingOrderLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (standingOrderLabel != null) {
                                                                                                                id = R.id.title;
                                                                                                                TextView title = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (title != null) {
                                                                                                                    id = R.id.toName;
                                                                                                                    TextView toName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (toName != null) {
                                                                                                                        id = R.id.toNrb;
                                                                                                                        TextView toNrb = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (toNrb != null) {
                                                                                                                            id = R.id.toRelatedVatAccountName;
                                                                                                                            TextView toRelatedVatAccountName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (toRelatedVatAccountName != null) {
                                                                                                                                id = R.id.toRelatedVatAccountNrb;
                                                                                                                                TextView toRelatedVatAccountNrb = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (toRelatedVatAccountNrb != null) {
                                                                                                                                    id = R.id.toolbar;
                                                                                                                                    // toolbar is the 31st lookup, so a toolbar problem
                                                                                                                                    // is reported only when all 30 earlier ids exist.
                                                                                                                                    View toolbar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (toolbar != null) {
                                                                                                                                        ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
                                                                                                                                        // vat_info is the only snake_case id in this chain.
                                                                                                                                        // The R field name must match the layout id exactly,
                                                                                                                                        // so renaming it in the layout alone breaks
                                                                                                                                        // compilation of this line.
                                                                                                                                        id = R.id.vat_info;
                                                                                                                                        View vatInfo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (vatInfo != null) {
                                                                                                                                            InvoiceDetailsBinding2 binding_vatInfo = InvoiceDetailsBinding2.bind(vatInfo);
                                                                                                                                            id = R.id.whenFreeDay;
                                                                                                                                            TextView whenFreeDay = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (whenFreeDay != null) {
                                                                                                                                                id = R.id.whenFreeDayLabel;
                                                                                                                                                TextView whenFreeDayLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (whenFreeDayLabel != null) {
                                                                                                                                                    // Reached only when all 34 lookups returned
                                                                                                                                                    // non-null. The cast of rootView to RelativeLayout
                                                                                                                                                    // is the last check and throws ClassCastException
                                                                                                                                                    // for another root type.
                                                                                                                                                    return new TransferInternalSummaryBinding((RelativeLayout) rootView, amountText,
                                                                                                                                                        blockFundsContainer, calendarContainer, commission, commissionDate,
                                                                                                                                                        commissionInfo, confirmNoPinButton, createDate, endDate,
                                                                                                                                                        endDateLabel, fromName, fromNrb, fromRelatedVatAccountName,
                                                                                                                                                        fromRelatedVatAccountNrb, holdsLabel, holdsValue, indicativeDate,
                                                                                                                                                        isStandingOrder, mailConfirmation, mailContainer, binding_pinConfirmationContainer,
                                                                                                                                                        binding_progress, standingOrder, standingOrderContainer, standingOrderLabel,
                                                                                                                                                        title, toName, toNrb, toRelatedVatAccountName,
                                                                                                                                                        toRelatedVatAccountNrb, binding_toolbar, binding_vatInfo, whenFreeDay,
                                                                                                                                                        whenFreeDayLabel);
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
        // NullPointerException is unchecked, so callers get no compile-time prompt to handle a
        // layout mismatch. getResourceName expands the numeric id to its full resource name so the
        // message points at the layout entry to fix.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
