/*
 * Shows the outcome of a transfer attempt from three intent extras: whether it succeeded or
 * failed, whether it is tied to a bundle, and the transfer data. onCreate inflates the layout,
 * binds views and wires clicks before reading the extras. It then calls showConfirmationState,
 * which sets the icon, top text, button label and visible footer. Most clicks go through onClick.
 * When the HT module is disabled, the history shortcuts show a dialog instead. The confirmation
 * type also drives back navigation: success reopens the main screen's transfer entry, and failure
 * returns result code 21751 and closes.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import com.melsavia.bankpocztowy.domain.modules.Module;
import com.melsavia.bankpocztowy.helpers.DisabledModuleHelper;
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccessChecker;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.io.Serializable;

import pl.envelobank.aplikacja.R;

public class TransferUsConfirmationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the IS_BUNDLE_RELATED extra, which defaults to false. On success it shows the 'see
     * bundle' shortcut in place of 'create again'. On either outcome it picks the bundle variant
     * of the top text.
     */
    private boolean isBundleRelated = false;

    /**
     * Carried in the CONFIRMATION_TYPE extra; showConfirmationState, onBackPressed and onClick all
     * branch on it.
     */
    public enum ConfirmationType implements Serializable {
        SUCCESS, FAILED
    }

    private ConfirmationType confirmationType;
    /**
     * Supplies the recipient name and amount for the top text and the source account whose product
     * id opens history. It is also handed back to the transfer form on retry.
     */
    private TransferDataTransmitHelper transferData;

    private TextView topText;
    private TextView bottomText;
    private ImageView statusIcon;
    private Button actionButton;
    private LinearLayout negativeFooter;
    private LinearLayout positiveFooter;

    private LinearLayout historyShortcutPositive;
    private LinearLayout historyShortcutNegative;
    private LinearLayout dashboardShortcutNegative;
    private LinearLayout createAgainPositive;
    private LinearLayout createAgainNegative;
    private View seeBundlePositive;
    private LinearLayout dashboardShortcutPositive;

    /**
     * Needs readIntentExtras to have run first: a null confirmationType makes the enum switch
     * throw NullPointerException, and a null transferData fails on its first getter. Only the
     * footer for the current outcome is made visible; the other keeps the visibility the layout
     * gives it.
     */
    private void showConfirmationState() {
        switch (confirmationType) {

            case SUCCESS:
                statusIcon.setImageResource(R.drawable.ic_accept);
                if (isBundleRelated) {
                    seeBundlePositive.setVisibility(View.VISIBLE);
                    createAgainPositive.setVisibility(View.GONE);
                    // The string is filled with the recipient's name and the amount formatted with
                    // its currency, then passed through formatHtml before display.
                    topText.setText(Formatter.formatHtml(
                            getResources().getString(R.string.transfer_zus_confirmation_positive_top_bundle),
                            transferData.getToAccount().getName(),
                            Formatter.formatAmountWithCurrency(transferData.getAmount(),
                                    Formatter.WithCurrency.YES)));
                } else {
                    seeBundlePositive.setVisibility(View.GONE);
                    createAgainPositive.setVisibility(View.VISIBLE);
                    topText.setText(Formatter.formatHtml(
                            getResources().getString(R.string.transfer_zus_confirmation_positive_top),
                            transferData.getToAccount().getName(),
                            Formatter.formatAmountWithCurrency(transferData.getAmount(),
                                    Formatter.WithCurrency.YES)));
                }


                actionButton.setText(R.string.transfer_confirmation_button_positive);

                positiveFooter.setVisibility(View.VISIBLE);
                break;

            case FAILED:
                statusIcon.setImageResource(R.drawable.ic_confirmation_negative);
                topText.setText(Formatter.formatHtml(
                        getResources().getString(isBundleRelated ?
                                R.string.transfer_zus_confirmation_negative_top_bundle :
                                R.string.transfer_zus_confirmation_negative_top),
                        transferData.getToAccount().getName(),
                        Formatter.formatAmountWithCurrency(
                                transferData.getAmount(), Formatter.WithCurrency.YES)));
                // Only the failure branch clears the bottom text; on success it keeps the layout's
                // content.
                bottomText.setText("");

                actionButton.setText(R.string.transfer_confirmation_button_negative);

                negativeFooter.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void readIntentExtras() {
        isBundleRelated = getIntent().getBooleanExtra("IS_BUNDLE_RELATED", false);
        confirmationType = (ConfirmationType) getIntent().getSerializableExtra("CONFIRMATION_TYPE");
        transferData = (TransferDataTransmitHelper) getIntent().getSerializableExtra("TRANSFER_DATA");
    }

    private void setupTitle() {
        setupToolbar();
        setNavigationUpDefault();
        setTitle(getString(R.string.transfer_confirmation_transfer_title));
    }

    private void bindViews() {
        topText = findViewById(R.id.textTop);
        bottomText = findViewById(R.id.textBottom);
        statusIcon = findViewById(R.id.icon);
        actionButton = findViewById(R.id.button);
        negativeFooter = findViewById(R.id.negativeFooter);
        positiveFooter = findViewById(R.id.positiveFooter);
        historyShortcutPositive = findViewById(R.id.historyShortcutPositive);
        historyShortcutNegative = findViewById(R.id.historyShortcutNegative);
        dashboardShortcutNegative = findViewById(R.id.dashboardShortcutNegative);
        createAgainPositive = findViewById(R.id.createAgainPositive);
        createAgainNegative = findViewById(R.id.createAgainNegative);
        seeBundlePositive = findViewById(R.id.seeBundlePositive);
        dashboardShortcutPositive = findViewById(R.id.dashboardShortcutPositive);
    }

    private void setupListeners() {
        actionButton.setOnClickListener(this);
        // Set to this first. If HT is disabled, the branch below replaces it with the dialog
        // lambda, because a view keeps only its last click listener.
        historyShortcutNegative.setOnClickListener(this);
        // When the HT module is disabled, both history shortcuts open the disabled-module dialog
        // instead of history; only the positive one is desaturated.
        if (ModuleAccessChecker.INSTANCE.isDisabled(Module.HT)) {
            ((ImageView) historyShortcutPositive.findViewById(R.id.historyIcon)).setColorFilter(DisabledModuleHelper.getSaturationFilter());
            historyShortcutPositive.setOnClickListener(v -> onHistoryShortcutClick(v));
            historyShortcutNegative.setOnClickListener(v -> onHistoryShortcutClick(v));
        } else {
            historyShortcutPositive.setOnClickListener(this);
        }
        dashboardShortcutNegative.setOnClickListener(this);
        createAgainPositive.setOnClickListener(this);
        seeBundlePositive.setOnClickListener(this);
        createAgainNegative.setOnClickListener(this);
        dashboardShortcutPositive.setOnClickListener(this);
    }

    private void onHistoryShortcutClick(View v) {
        DisabledModuleHelper.showDisabledDialog(this);
    }

    /**
     * On failure, setResult runs before finish so the launching activity receives 21751. On
     * success, finish only schedules the close, so this activity can still start the main screen's
     * transfer entry right after.
     */
    @Override
    public void onBackPressed() {
        switch (confirmationType) {
            case SUCCESS:
                finish();
                MainScreenActivity.startTransfer(this, null, 2);
                break;

            case FAILED:
                setResult(21751);
                finish();
                break;

            default:
                new StringBuilder().append("Unknown confirmationType: ").append(confirmationType);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // All views registered with this listener are told apart by id, and each positive/negative
        // shortcut pair shares one branch.
        int id = v.getId();
        if (id == R.id.button) {
            switch (confirmationType) {
                case SUCCESS:
                    // On success the button opens the transfer section of the main screen without
                    // finishing this activity.
                    MainScreenActivity.startWithFragment(this,
                            MainScreenActivity.DisplayFragment.TRANSFER);
                    break;

                case FAILED:
                    setResult(21751);
                    finish();
                    break;

                default:
                    new StringBuilder().append("Unknown confirmation type: ").append(confirmationType);
                    break;
            }
        } else if (id == R.id.historyShortcutNegative || id == R.id.historyShortcutPositive) {
            // History is opened for the product id of the account the transfer was sent from.
            MainScreenActivity.startHistory(this, transferData.getFromAccount().getProductId());
        } else if (id == R.id.dashboardShortcutPositive || id == R.id.dashboardShortcutNegative) {
            MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.DASHBOARD);
        } else if (id == R.id.createAgainPositive || id == R.id.createAgainNegative) {
            // Retry closes this screen and reopens UsTransferActivity with the same transfer data.
            // CLEAR_TOP means that if one is already in the task, the activities above it are
            // cleared rather than a second form being stacked.
            finish();
            Intent intent = new Intent(this, UsTransferActivity.class);
            intent.putExtra("TRANSFER_DATA", transferData);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.seeBundlePositive) {
            MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.BUNDLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_us_transfer_confirmation);

        // Views must be bound before listeners are attached, and extras must be read before
        // showConfirmationState uses them.
        setupTitle();
        bindViews();
        setupListeners();
        readIntentExtras();

        showConfirmationState();
    }
}
