/*
 * Collects eleven required views below a ScrollView root. They are four NewCrossEditText fields, a
 * title row of container, icon and text, a toTitleContainer, a Button, a TransferAddressView, and
 * a counterparty options view wrapped in CounterpartiesOptionsBinding. bind takes an inflated
 * root, finds each id below it in a fixed order, and either builds the instance or throws an
 * exception naming the first id it failed to find. getRoot returns the ScrollView.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.view.TransferAddressView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public final class TransferRecipientBinding implements ViewBinding {
    public final LinearLayout addTitleContainer;

    public final ImageView addTitleIcon;

    public final TextView addTitleText;

    /**
     * Holds the binding built from the view with id counterpartyOptionsContainer, so the field
     * name and the id differ.
     */
    public final CounterpartiesOptionsBinding counterpartyOptions;

    public final Button nextButton;

    public final NewCrossEditText toName;

    public final NewCrossEditText toNrb;

    public final NewCrossEditText toShortName;

    public final NewCrossEditText toTitle;

    public final LinearLayout toTitleContainer;

    public final TransferAddressView transferAddressView;

    /**
     * This is the ScrollView passed to bind, kept private and returned by getRoot.
     */
    private final ScrollView rootScroll;

    /**
     * The constructor is private, so only bind creates instances. It passes rootScroll first and
     * then the views in field order, and adding a view means changing both places in step.
     */
    private TransferRecipientBinding(ScrollView rootScroll, LinearLayout addTitleContainer,
            ImageView addTitleIcon, TextView addTitleText,
            CounterpartiesOptionsBinding counterpartyOptions, Button nextButton,
            NewCrossEditText toName, NewCrossEditText toNrb, NewCrossEditText toShortName,
            NewCrossEditText toTitle, LinearLayout toTitleContainer,
            TransferAddressView transferAddressView) {
        this.rootScroll = rootScroll;
        this.addTitleContainer = addTitleContainer;
        this.addTitleIcon = addTitleIcon;
        this.addTitleText = addTitleText;
        this.counterpartyOptions = counterpartyOptions;
        this.nextButton = nextButton;
        this.toName = toName;
        this.toNrb = toNrb;
        this.toShortName = toShortName;
        this.toTitle = toTitle;
        this.toTitleContainer = toTitleContainer;
        this.transferAddressView = transferAddressView;
    }

    @NonNull
    public static TransferRecipientBinding bind(@NonNull View rootView) {
        // Lookups run in field order, alphabetical by name, and id is updated before each one. A
        // missing view leaves id on that view, and control drops out of every nesting to the
        // throw.
        int id = R.id.addTitleContainer;
        LinearLayout addTitleContainer = ViewBindings.findChildViewById(rootView, R.id.addTitleContainer);
        if (addTitleContainer != null) {
            id = R.id.addTitleIcon;
            ImageView addTitleIcon = ViewBindings.findChildViewById(rootView, R.id.addTitleIcon);
            if (addTitleIcon != null) {
                id = R.id.addTitleText;
                TextView addTitleText = ViewBindings.findChildViewById(rootView, R.id.addTitleText);
                if (addTitleText != null) {
                    id = R.id.counterpartyOptionsContainer;
                    // Fetched as a plain View and handed to CounterpartiesOptionsBinding.bind at
                    // once, before nextButton is checked. Anything that call throws therefore
                    // surfaces ahead of any later missing-view error.
                    View counterpartyOptionsContainer = ViewBindings.findChildViewById(rootView, R.id.counterpartyOptionsContainer);
                    if (counterpartyOptionsContainer != null) {
                        CounterpartiesOptionsBinding binding_counterpartyOptions = CounterpartiesOptionsBinding.bind(counterpartyOptionsContainer);
                        id = R.id.nextButton;
                        Button nextButton = ViewBindings.findChildViewById(rootView, R.id.nextButton);
                        if (nextButton != null) {
                            id = R.id.toName;
                            // toName, toNrb, toShortName and toTitle must be NewCrossEditText in
                            // the layout. A view of another class under these ids fails at the
                            // assignment with ClassCastException, not with the missing-view
                            // message.
                            NewCrossEditText toName = ViewBindings.findChildViewById(rootView, R.id.toName);
                            if (toName != null) {
                                id = R.id.toNrb;
                                NewCrossEditText toNrb = ViewBindings.findChildViewById(rootView, R.id.toNrb);
                                if (toNrb != null) {
                                    id = R.id.toShortName;
                                    NewCrossEditText toShortName = ViewBindings.findChildViewById(rootView, R.id.toShortName);
                                    if (toShortName != null) {
                                        id = R.id.toTitle;
                                        NewCrossEditText toTitle = ViewBindings.findChildViewById(rootView, R.id.toTitle);
                                        if (toTitle != null) {
                                            id = R.id.toTitleContainer;
                                            LinearLayout toTitleContainer = ViewBindings.findChildViewById(rootView, R.id.toTitleContainer);
                                            if (toTitleContainer != null) {
                                                id = R.id.transferAddressView;
                                                // transferAddressView is the last lookup, so it is
                                                // reported only when every earlier view was found.
                                                TransferAddressView transferAddressView = ViewBindings.findChildViewById(rootView, R.id.transferAddressView);
                                                if (transferAddressView != null) {
                                                    // Reached only after all eleven lookups succeed. The
                                                    // cast to ScrollView still throws ClassCastException
                                                    // if the layout root has another class.
                                                    return new TransferRecipientBinding((ScrollView) rootView, addTitleContainer, addTitleIcon, addTitleText, binding_counterpartyOptions, nextButton, toName, toNrb, toShortName, toTitle, toTitleContainer, transferAddressView);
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
        // Example: if every view up to toShortName is found but toTitle is missing, id equals
        // R.id.toTitle here, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        // Returns the same ScrollView instance that bind received.
        return rootScroll;
    }
}
