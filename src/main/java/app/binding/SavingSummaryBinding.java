/*
 * Binds the activity_saving_summary screen: a RelativeLayout root with a create button, currency
 * and interest rows, four text views, a toolbar and four included sections, each wrapped in its
 * own nested binding. bind walks twelve ids in a fixed order, builds each nested binding as soon
 * as its view is found, and throws naming the first id that is missing. inflate creates the view
 * and calls bind; the one-argument overload inflates without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.envelobank.aplikacja.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SavingSummaryBinding implements ViewBinding {

    private final RelativeLayout root;
    public final Button createSavingButton;
    public final LinearLayout currencyRow;
    public final LinearLayout interestRow;
    /**
     * Nested binding built from the progress_container child, not the raw view.
     */
    public final ProgressViewBinding progressContainer;
    public final ToolbarBinding toolbar;
    public final TextView goalInterestText;
    public final TextView savingAccountTitle;
    public final TextView savingCurrency;
    public final TextView savingNameText;
    /**
     * withAim, withLoad and withoutAim come from the with_aim, with_load and without_aim children
     * and use three different binding types; all three are required.
     */
    public final SavingsDetailsBinding withAim;
    public final BalanceDetailsBinding withLoad;
    public final SharesDetailsBinding withoutAim;

    private SavingSummaryBinding(RelativeLayout root, Button createSavingButton, LinearLayout currencyRow, LinearLayout interestRow, ProgressViewBinding progressContainer, ToolbarBinding toolbar, TextView goalInterestText, TextView savingAccountTitle, TextView savingCurrency, TextView savingNameText, SavingsDetailsBinding withAim, BalanceDetailsBinding withLoad, SharesDetailsBinding withoutAim) {
        this.root = root;
        this.createSavingButton = createSavingButton;
        this.currencyRow = currencyRow;
        this.interestRow = interestRow;
        this.progressContainer = progressContainer;
        this.toolbar = toolbar;
        this.goalInterestText = goalInterestText;
        this.savingAccountTitle = savingAccountTitle;
        this.savingCurrency = savingCurrency;
        this.savingNameText = savingNameText;
        this.withAim = withAim;
        this.withLoad = withLoad;
        this.withoutAim = withoutAim;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static SavingSummaryBinding bind(View rootView) {
        // i is reassigned before each of the twelve lookups; e.g. if everything up to
        // tv_saving_currency is found but tv_saving_name is missing, i is tv_saving_name at the
        // throw and with_aim and later ids are never searched.
        int i = R.id.btnCreateSaving;
        Button createSavingButton = (Button) ViewBindings.findChildViewById(rootView, R.id.btnCreateSaving);
        if (createSavingButton != null) {
            i = R.id.currency_row;
            LinearLayout currencyRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.currency_row);
            if (currencyRow != null) {
                i = R.id.interest_row;
                LinearLayout interestRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.interest_row);
                if (interestRow != null) {
                    i = R.id.progress_container;
                    View progressContainer = ViewBindings.findChildViewById(rootView, R.id.progress_container);
                    if (progressContainer != null) {
                        // The nested binding is made before later lookups run: an exception from
                        // it propagates at once, and if a later child is missing this binding is
                        // simply dropped.
                        ProgressViewBinding progressContainerBinding = ProgressViewBinding.bind(progressContainer);
                        i = R.id.toolbar;
                        View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar != null) {
                            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
                            i = R.id.tv_goal_interest;
                            TextView goalInterestText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_goal_interest);
                            if (goalInterestText != null) {
                                i = R.id.tv_saving_account_title;
                                TextView savingAccountTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_saving_account_title);
                                if (savingAccountTitle != null) {
                                    i = R.id.tv_saving_currency;
                                    TextView savingCurrency = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_saving_currency);
                                    if (savingCurrency != null) {
                                        i = R.id.tv_saving_name;
                                        TextView savingNameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_saving_name);
                                        if (savingNameText != null) {
                                            i = R.id.with_aim;
                                            // Each of the three sections is found as a plain View
                                            // and wrapped afterwards; only without_aim is wrapped
                                            // inside the constructor call.
                                            View withAim = ViewBindings.findChildViewById(rootView, R.id.with_aim);
                                            if (withAim != null) {
                                                SavingsDetailsBinding withAimBinding = SavingsDetailsBinding.bind(withAim);
                                                i = R.id.with_load;
                                                View withLoad = ViewBindings.findChildViewById(rootView, R.id.with_load);
                                                if (withLoad != null) {
                                                    BalanceDetailsBinding withLoadBinding = BalanceDetailsBinding.bind(withLoad);
                                                    i = R.id.without_aim;
                                                    View withoutAim = ViewBindings.findChildViewById(rootView, R.id.without_aim);
                                                    if (withoutAim != null) {
                                                        // Because the RelativeLayout cast is the last step,
                                                        // a wrong root type only shows up after all twelve
                                                        // children were found.
                                                        return new SavingSummaryBinding((RelativeLayout) rootView, createSavingButton, currencyRow, interestRow, progressContainerBinding, toolbarBinding, goalInterestText, savingAccountTitle, savingCurrency, savingNameText, withAimBinding, withLoadBinding, SharesDetailsBinding.bind(withoutAim));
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
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static SavingSummaryBinding inflate(LayoutInflater inflater) {
        // Null parent with attach false, so no parent is touched and no parent layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    public static SavingSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; the view is added to parent by hand only when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.activity_saving_summary, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
