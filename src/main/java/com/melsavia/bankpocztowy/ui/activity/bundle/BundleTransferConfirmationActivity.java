/*
 * Shows the outcome of a pushed bundle transfer, read from the intent extras "CONFIRMATION_TYPE"
 * and "RESULT", and offers navigation back into the main screen. onCreate binds views and
 * listeners, then reads the extras and sets the icon, title and button text for the type. The main
 * button, the shortcuts and the back key lead into MainScreenActivity, except that back on a
 * failed result finishes with a result code for the summary screen that launched this one. When
 * ModuleAccessChecker reports module HT disabled, the history shortcut is greyed and shows a
 * disabled-module dialog instead.
 */
package com.melsavia.bankpocztowy.ui.activity.bundle;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsavia.bankpocztowy.helpers.DisabledModuleHelper;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.bundle.Summary;
import com.melsavia.bankpocztowy.network.pojo.response.PushBundleTransferResponseData;
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccessChecker;
import com.melsavia.bankpocztowy.domain.modules.Module;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.io.Serializable;
import java.util.Locale;

import app.base.BaseActivity;
import pl.envelobank.aplikacja.R;
import timber.log.Timber;

public class BundleTransferConfirmationActivity extends BaseActivity {
    private LinearLayout bundleShortcut;
    private Button actionButton;
    private LinearLayout dashboardShortcut;
    private LinearLayout historyShortcut;
    private ImageView iconView;
    private TextView subtitleText;
    private TextView titleText;
    private ConfirmationType confirmationType;
    /**
     * Holds the push response, which supplies the accounts used by the history shortcut and the
     * summaries and failure count used in the message.
     */
    private PushBundleTransferResponseData result;

    /**
     * Both extras are put by the summary screen's response callback. getExtras() is dereferenced
     * directly, so the activity must be started with extras present.
     */
    private void readIntentExtras() {
        confirmationType = (ConfirmationType) getIntent().getExtras().getSerializable("CONFIRMATION_TYPE");
        result = (PushBundleTransferResponseData) getIntent().getExtras().getSerializable("RESULT");
    }

    private void setupToolbarAndTitle() {
        super.setupToolbar();
        setNavigationUp(false);
        setTitle(getString(R.string.transfer_confirmation_transfer_title));
    }

    private void bindViews() {
        titleText = (TextView) findViewById(R.id.textTop);
        subtitleText = (TextView) findViewById(R.id.textBottom);
        iconView = (ImageView) findViewById(R.id.icon);
        actionButton = (Button) findViewById(R.id.button);
        historyShortcut = (LinearLayout) findViewById(R.id.historyShortcut);
        dashboardShortcut = (LinearLayout) findViewById(R.id.dashboardShortcut);
        bundleShortcut = (LinearLayout) findViewById(R.id.bundleShortcut);
    }

    private void onActionClicked(View v) {
        onPositiveAction();
    }

    private void onHistoryDisabledClicked(View v) {
        DisabledModuleHelper.showDisabledDialog(this);
    }

    /**
     * Opens the history of the first returned account when the response lists any, otherwise the
     * general history view. The null checks also cover a missing result.
     */
    private void onHistoryClicked(View v) {
        if (result != null && result.getAccounts() != null && !result.getAccounts().isEmpty()) {
            MainScreenActivity.startHistory(this, result.getAccounts().get(0).getProductId());
        } else {
            MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.HISTORY);
        }
    }

    private void onDashboardClicked(View v) {
        MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.DASHBOARD);
    }

    private void onBundleClicked(View v) {
        MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.BUNDLE);
    }


    /**
     * Builds one line per summary from the success_part format (count, then amount with currency),
     * then the general success line, then the failure line when failedCount is above zero. For
     * example, summaries of 3 transfers and 1 transfer plus failedCount 2 give four lines. With no
     * summaries and no failures the message is empty.
     */
    private String buildSuccessMessage() {
        StringBuilder message = new StringBuilder();
        if (result.getSummary() != null && !result.getSummary().isEmpty()) {
            for (Summary summary : result.getSummary()) {
                message.append(String.format(
                        Locale.getDefault(),
                        getString(R.string.transfer_confirmation_bundle_success_part),
                        summary.getCount(),
                        Formatter.formatAmountWithCurrency(summary.getAmount(), Formatter.WithCurrency.YES)
                ));
                message.append("\n");
            }
            message.append(getString(R.string.transfer_confirmation_bundle_success));
            message.append("\n");
        }
        if (result.getFailedCount() > 0L) {
            message.append(String.format(
                    Locale.getDefault(),
                    getString(R.string.transfer_confirmation_bundle_fail),
                    result.getFailedCount()
            ));
        }
        return message.toString();
    }

    private void setupListeners() {
        this.actionButton.setOnClickListener(this::onActionClicked);
        if (ModuleAccessChecker.INSTANCE.isDisabled(Module.HT)) {
            ((ImageView) historyShortcut.findViewById(R.id.historyIcon)).setColorFilter(
                    DisabledModuleHelper.getSaturationFilter());
            historyShortcut.setOnClickListener(
                    this::onHistoryDisabledClicked);
        } else {
            historyShortcut.setOnClickListener(this::onHistoryClicked);
        }
        dashboardShortcut.setOnClickListener(this::onDashboardClicked);
        bundleShortcut.setOnClickListener(this::onBundleClicked);
    }

    /**
     * Depends on readIntentExtras having run, since it switches on confirmationType and reads
     * result.
     */
    private void applyResultState() {
        switch (confirmationType) {
            case SUCCESS:
                // A SUCCESS response that still reports failed transfers gets the negative icon.
                // Its title still lists the successful parts and the failure count.
                if (result.getFailedCount() > 0L) {
                    iconView.setImageResource(R.drawable.ic_confirmation_negative);
                } else {
                    iconView.setImageResource(R.drawable.ic_accept);
                }
                titleText.setText(Formatter.toSpanned(buildSuccessMessage()));
                actionButton.setText(R.string.transfer_confirmation_button_positive);
                break;
            case FAILED:
                iconView.setImageResource(R.drawable.ic_confirmation_negative);
                titleText.setText(R.string.transfer_confirmation_error);
                subtitleText.setText("");
                actionButton.setText(R.string.transfer_confirmation_button_negative);
                break;
            default:
                Timber.d("setProperData: unknown type");
                break;
        }

    }

    /**
     * On success the button starts a new transfer from an empty builder. On failure it returns to
     * the bundle list.
     */
    private void onPositiveAction() {
        switch (confirmationType) {
            case SUCCESS:
                MainScreenActivity.startTransfer(this, TransferDataTransmitHelper.builder().build(), 0);
                return;
            case FAILED:
                MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.BUNDLE);
                return;
            default:
                Timber.d("Unknown confirmation type: %s", confirmationType);
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // Back after a successful confirmation does not return to the summary screen; it opens the
        // main screen's bundle fragment.
        switch (confirmationType) {
            case SUCCESS:
                MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.BUNDLE);
                break;
            case FAILED:
                // Tells the summary screen to go back after a failed transfer
                setResult(21454);
                finish();
                break;
            default:
                Timber.d("Unknown confirmationType: %s", confirmationType);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_bundle_confirmation);
        setupToolbarAndTitle();
        // bindViews must run before setupListeners and applyResultState, which use the bound
        // views. The click handlers read result only when clicked, so reading the extras after
        // wiring the listeners works.
        bindViews();
        setupListeners();
        readIntentExtras();
        applyResultState();
    }

    public enum ConfirmationType implements Serializable {
        SUCCESS,
        FAILED
    }
}
