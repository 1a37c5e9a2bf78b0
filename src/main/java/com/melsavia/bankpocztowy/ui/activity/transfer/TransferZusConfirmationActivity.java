/*
 * Shows the outcome of a transfer attempt from two intent extras: whether it succeeded or failed,
 * and the transfer data. onCreate inflates the layout, binds views and wires clicks before reading
 * the extras. It then calls showConfirmationState, which sets the icon, top text, button label and
 * visible footer. Most clicks go through onClick. When the HT module is disabled, both history
 * shortcuts show a dialog instead. Back navigation follows the outcome: success reopens the main
 * screen's transfer entry, and failure returns result code 21451 and closes.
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

public class TransferZusConfirmationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Carried in the CONFIRMATION_TYPE extra. It is a separate type from the enum of the same name
     * in TransferUsConfirmationActivity, so values cannot be passed between the two screens.
     */
    public enum ConfirmationType implements Serializable {
        SUCCESS, FAILED
    }

    private ConfirmationType confirmationType;
    /**
     * Supplies the recipient name and amount for the top text and the source account for history.
     * It is also passed back unchanged when the user retries.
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
    private LinearLayout dashboardShortcutPositive;
    private LinearLayout createAgainPositive;
    private LinearLayout createAgainNegative;

    /**
     * Needs readIntentExtras to have run first, since a null confirmationType makes the switch
     * throw NullPointerException. Only the footer for the current outcome is made visible; the
     * other keeps its layout visibility.
     */
    private void showConfirmationState() {
        switch (confirmationType) {

            case SUCCESS:
                statusIcon.setImageResource(R.drawable.ic_accept);
                // The string is filled with the recipient's name and the amount with its currency,
                // then passed through formatHtml before display.
                topText.setText(Formatter.formatHtml(
                        getResources().getString(R.string.transfer_zus_confirmation_positive_top),
                        transferData.getToAccount().getName(),
                        Formatter.formatAmountWithCurrency(transferData.getAmount(),
                                Formatter.WithCurrency.YES)));

                actionButton.setText(R.string.transfer_confirmation_button_positive);

                positiveFooter.setVisibility(View.VISIBLE);
                break;

            case FAILED:
                statusIcon.setImageResource(R.drawable.ic_confirmation_negative);
                topText.setText(Formatter.formatHtml(
                        getResources().getString(R.string.transfer_zus_confirmation_negative_top),
                        transferData.getToAccount().getName(),
                        Formatter.formatAmountWithCurrency(
                                transferData.getAmount(), Formatter.WithCurrency.YES)));
                // Only the failure branch clears the bottom text; on success the layout's content
                // stays.
                bottomText.setText("");

                actionButton.setText(R.string.transfer_confirmation_button_negative);

                negativeFooter.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void readIntentExtras() {
        // getExtras() returns null when the intent has no extras, so this screen must be started
        // with them; getSerializableExtra below returns null when TRANSFER_DATA is absent.
        confirmationType = (ConfirmationType) getIntent().getExtras()
                .getSerializable("CONFIRMATION_TYPE");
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
        dashboardShortcutPositive = findViewById(R.id.dashboardShortcutPositive);
        createAgainPositive = findViewById(R.id.createAgainPositive);
        createAgainNegative = findViewById(R.id.createAgainNegative);
    }

    private void setupListeners() {
        actionButton.setOnClickListener(this);
        // When the HT module is disabled, both history shortcuts are redirected to the
        // disabled-module dialog; only the positive one is desaturated.
        if (ModuleAccessChecker.INSTANCE.isDisabled(Module.HT)) {
            ((ImageView) historyShortcutPositive.findViewById(R.id.historyIcon)).setColorFilter(DisabledModuleHelper.getSaturationFilter());
            historyShortcutPositive.setOnClickListener(v -> onHistoryShortcutClick(v));
            historyShortcutNegative.setOnClickListener(v -> onHistoryShortcutClick(v));
        } else {
            historyShortcutPositive.setOnClickListener(this);
            // Here each history shortcut gets exactly one listener per branch, so with HT enabled
            // both reach onClick.
            historyShortcutNegative.setOnClickListener(this);
        }
        dashboardShortcutNegative.setOnClickListener(this);
        dashboardShortcutPositive.setOnClickListener(this);
        createAgainPositive.setOnClickListener(this);
        createAgainNegative.setOnClickListener(this);
    }

    private void onHistoryShortcutClick(View v) {
        DisabledModuleHelper.showDisabledDialog(this);
    }

    /**
     * On failure the result is set before finish so the caller receives 21451. On success, finish
     * only schedules the close, letting this activity still start the transfer entry afterwards.
     */
    @Override
    public void onBackPressed() {
        switch (confirmationType) {
            case SUCCESS:
                finish();
                MainScreenActivity.startTransfer(this, null, 2);
                break;

            case FAILED:
                setResult(21451);
                finish();
                break;

            default:
                new StringBuilder().append("Unknown confirmationType: ").append(confirmationType);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every view registered with this listener is told apart by id; positive and negative
        // shortcuts share a branch.
        int id = v.getId();
        if (id == R.id.button) {
            switch (confirmationType) {
                case SUCCESS:
                    // On success the button opens the main screen's transfer section without
                    // finishing this activity.
                    MainScreenActivity.startWithFragment(this,
                            MainScreenActivity.DisplayFragment.TRANSFER);
                    break;

                case FAILED:
                    setResult(21451);
                    finish();
                    break;

                default:
                    new StringBuilder().append("Unknown confirmation type: ").append(confirmationType);
                    break;
            }
        } else if (id == R.id.historyShortcutNegative || id == R.id.historyShortcutPositive) {
            // History is opened for the product id of the account the money was sent from.
            MainScreenActivity.startHistory(this,
                    transferData.getFromAccount().getProductId());
        } else if (id == R.id.dashboardShortcutNegative || id == R.id.dashboardShortcutPositive) {
            MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.DASHBOARD);
        } else if (id == R.id.createAgainPositive || id == R.id.createAgainNegative) {
            // Retry closes this screen and starts ZusTransferActivity with the same transfer data.
            // No flags are added, so a new instance is pushed onto whatever lies below.
            finish();
            Intent intent = new Intent(this, ZusTransferActivity.class);
            intent.putExtra("TRANSFER_DATA", transferData);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zus_transfer_confirmation);

        // Views are bound before listeners are attached, and extras are read before
        // showConfirmationState needs them.
        setupTitle();
        bindViews();
        setupListeners();
        readIntentExtras();

        showConfirmationState();
    }
}
