/*
 * Shows the outcome screen after a transfer: it reads the result, the transfer kind and the
 * transfer data from intent extras and fills one shared layout for either success or failure.
 * onCreate runs initView, bindListeners, readIntentExtras and populateViews in that order.
 * populateViews and buildMessage depend on fields set by readIntentExtras, while the click
 * handlers read them only when tapped. Navigation leads to MainScreenActivity tabs, to the source
 * account's history, or to a fresh transfer form built by createRedoIntent. The protected hooks
 * readIntentExtras, createRedoIntent, populateViews and getDisplayFragment let a subclass change
 * the flow while keeping the listeners and back handling.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.base.BaseActivity;
import app.binding.ActivityTransferConfirmationBinding;
import com.melsavia.bankpocztowy.domain.modules.Module;
import com.melsavia.bankpocztowy.helpers.DisabledModuleHelper;
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccessChecker;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.io.Serializable;

import pl.envelobank.aplikacja.R;
import timber.log.Timber;

public class TransferConfirmationActivity extends BaseActivity {

    /**
     * Inflated in onCreate; subclasses write to the same views through this field.
     */
    protected ActivityTransferConfirmationBinding binding;

    /**
     * Set from the CONFIRMATION_TYPE extra, so the extra must be present: populateViews and
     * onBackPressed switch on it, and a switch on a null enum throws NullPointerException.
     */
    protected ConfirmationType confirmationType;
    protected TransferDomesticType domesticType;
    /**
     * buildMessage, openAccountScreen and createRedoIntent all dereference it, so the
     * TRANSFER_DATA extra is required.
     */
    protected TransferDataTransmitHelper transferData;

    /**
     * Private and set only by this class's readIntentExtras, so it stays false when a subclass
     * replaces that method without calling super; it selects the bundle message strings and the
     * bundle shortcut.
     */
    private boolean bundleRelated = false;

    public enum ConfirmationType implements Serializable {
        SUCCESS,
        FAILED
    }

    public enum TransferDomesticType implements Serializable {
        DEFINED,
        NEW,
        OWN,
        SEPA
    }

    /**
     * Handles the main button. On success it opens the tab from getDisplayFragment, so a subclass
     * can redirect it. On failure it returns result code 21454 to the caller and closes this
     * screen. Any other value does nothing.
     */
    private void handleBackResult(){
        if (confirmationType == ConfirmationType.SUCCESS) {
            openMainScreen(getDisplayFragment());
        } else if (confirmationType == ConfirmationType.FAILED) {
            setResult(21454);
            finish();
        }
    }


    /**
     * Closes this screen first and then opens the form chosen by createRedoIntent, passing the
     * same transfer data along.
     */
    private void finishAndRedo(){
        finish();
        startActivity(createRedoIntent());
    }


    private void openMainScreen(MainScreenActivity.DisplayFragment displayFragment){
        MainScreenActivity.startWithFragment(this, displayFragment);
    }

    private void openAccountScreen(){
        // Opens history for the source account, identified by its product id taken from
        // transferData.
        MainScreenActivity.startHistory(this, transferData.getFromAccount().getProductId());
    }

    private void initView() {
        super.setupToolbar();
        setNavigationUpDefault();

        setTitle(getString(R.string.transfer_confirmation_transfer_title));
    }

    private void onPositiveButtonClick(View v) {
        handleBackResult();
    }

    private void onAccountClick(View v){
        openAccountScreen();
    }

    private void onHistoryClickWithFilter(View v){
        DisabledModuleHelper.showDisabledDialog(this);
    }

    private void onHistoryClick(View v){
        openAccountScreen();
    }

    private void onDashboardClick(View v){
        openMainScreen(MainScreenActivity.DisplayFragment.DASHBOARD);
    }

    private void onDashboardButtonClick(View v){
        openMainScreen(MainScreenActivity.DisplayFragment.DASHBOARD);
    }

    private void onRedoClick(View v){
        finishAndRedo();
    }

    private void onTransferClick(View v){
        openMainScreen(MainScreenActivity.DisplayFragment.TRANSFER);
    }

    private void onCalendarClick(View v){
        openMainScreen(MainScreenActivity.DisplayFragment.BUNDLE);
    }

    /**
     * The history shortcut depends on whether module HT is disabled. When it is, the icon gets a
     * desaturating color filter and a click shows the disabled-module dialog instead of opening
     * history.
     */
    private void bindListeners() {
        binding.button.setOnClickListener(this::onPositiveButtonClick);
        binding.historyShortcutNegative.setOnClickListener(this::onAccountClick);

        if (ModuleAccessChecker.INSTANCE.isDisabled(Module.HT)){
            ImageView historyIcon = binding.historyShortcutPositive.findViewById(R.id.historyIcon);
            historyIcon.setColorFilter(DisabledModuleHelper.getSaturationFilter());
            binding.historyShortcutPositive.setOnClickListener(this::onHistoryClickWithFilter);
        }
        else{
            binding.historyShortcutPositive.setOnClickListener(this::onHistoryClick);
        }

        binding.dashboardShortcutNegative.setOnClickListener(this::onDashboardClick);
        binding.dashboardShortcutPositive.setOnClickListener(this::onDashboardButtonClick);
        binding.createAgainPositive.setOnClickListener(this::onRedoClick);
        binding.createAgainNegative.setOnClickListener(this::onTransferClick);
        binding.seeBundlePositive.setOnClickListener(this::onCalendarClick);
    }

    protected MainScreenActivity.DisplayFragment getDisplayFragment() {
        return MainScreenActivity.DisplayFragment.TRANSFER;
    }

    /**
     * Picks one of three string pairs. OWN transfers take precedence and format the source name,
     * target name and amount. Otherwise bundle-related transfers, then the default case, format
     * only the target name and amount. For example, a failed OWN transfer uses
     * transfer_internal_confirmation_negative_top even when bundleRelated is true.
     */
    protected CharSequence buildMessage(boolean isSuccess) {
        final String fromAccountName = transferData.getFromAccount().getName();
        final String toName = transferData.getToAccount().getName();
        final String amount = Formatter.formatAmountWithCurrency(transferData.getAmount(),
                Formatter.WithCurrency.YES);

        if (domesticType == TransferDomesticType.OWN) {

            return Formatter.formatHtml(getResources().getString(isSuccess ? R.string.transfer_internal_confirmation_positive_top :
                            R.string.transfer_internal_confirmation_negative_top),
                    fromAccountName, toName, amount);
        }

        if (bundleRelated) {
            return Formatter.formatHtml(getResources().getString(isSuccess ? R.string.transfer_confirmation_positive_top_bundle :
                            R.string.transfer_confirmation_negative_top_bundle),
                    toName, amount);
        }

        return Formatter.formatHtml(getResources().getString(isSuccess ? R.string.transfer_confirmation_positive_top :
                        R.string.transfer_confirmation_negative_top),
                toName, amount);
    }

    /**
     * The casts require each extra to hold the matching serialized type; a different type under
     * the same key throws ClassCastException.
     */
    protected void readIntentExtras() {
        bundleRelated = getIntent().getBooleanExtra("IS_BUNDLE_RELATED", false);
        confirmationType = (ConfirmationType) getIntent().getSerializableExtra("CONFIRMATION_TYPE");
        domesticType = (TransferDomesticType) getIntent().getSerializableExtra("TRANSFER_DOMESTIC_TYPE");
        transferData = (TransferDataTransmitHelper) getIntent().getSerializableExtra("TRANSFER_DATA");
    }

    /**
     * Maps the transfer kind to its form. DEFINED, NEW and SEPA get their own activities. OWN, or
     * any other value including null, goes to the internal form with the redo flag set on
     * transferData. FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of
     * that form in the task.
     */
    protected Intent createRedoIntent() {
        Intent retIntent;

        if (domesticType == TransferDomesticType.DEFINED) {
            retIntent = new Intent(this, TransferDomesticCounterpartyDefinedActivity.class);
        } else if (domesticType == TransferDomesticType.NEW) {
            retIntent = new Intent(this, TransferDomesticCounterpartyNewActivity.class);
        }
        else if (domesticType == TransferDomesticType.SEPA) {
            retIntent = new Intent(this, SepaTransferActivity.class);
        }
        else {
            retIntent = new Intent(this, TransferInternalActivity.class);
            transferData.setTransferRedo(true);
        }

        retIntent.putExtra("TRANSFER_DATA", transferData);
        retIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return retIntent;
    }

    /**
     * Success shows either the bundle shortcut or the create-again shortcut, depending on
     * bundleRelated, plus the positive footer. Failure adds a hint line and the negative footer.
     * Footers are only made visible here, never hidden.
     */
    protected void populateViews() {
        switch (confirmationType) {
            case SUCCESS:
                binding.icon.setImageResource(R.drawable.ic_accept);

                if (bundleRelated) {
                    binding.seeBundlePositive.setVisibility(View.VISIBLE);
                    binding.createAgainPositive.setVisibility(View.GONE);
                }
                else {
                    binding.seeBundlePositive.setVisibility(View.GONE);
                    binding.createAgainPositive.setVisibility(View.VISIBLE);
                }

                binding.textTop.setText(buildMessage(true));
                binding.button.setText(R.string.transfer_confirmation_button_positive);
                binding.positiveFooter.setVisibility(View.VISIBLE);
                break;

            case FAILED:
                binding.icon.setImageResource(R.drawable.ic_confirmation_negative);
                binding.textTop.setText(buildMessage(false));
                binding.textBottom.setText(R.string.savings_confirmation_not_created_hint);
                binding.button.setText(R.string.transfer_confirmation_button_negative);
                binding.negativeFooter.setVisibility(View.VISIBLE);
                break;

            default:
                Timber.d("setProperData: unknown type");
                break;
        }
    }

    /**
     * Back on success opens the transfer tab regardless of getDisplayFragment, while the main
     * button uses the overridable value; failure behaves like handleBackResult.
     * super.onBackPressed is not called, so the default back handling never runs.
     */
    @Override
    public void onBackPressed() {
        switch (confirmationType) {
            case SUCCESS:
                openMainScreen(MainScreenActivity.DisplayFragment.TRANSFER);
                break;

            case FAILED:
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

        binding = ActivityTransferConfirmationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        bindListeners();
        // Extras must be read before populateViews, which uses every field they set.
        readIntentExtras();
        populateViews();
    }
}
