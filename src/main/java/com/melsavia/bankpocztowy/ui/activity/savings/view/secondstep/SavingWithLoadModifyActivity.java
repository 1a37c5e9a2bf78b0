/*
 * Edits the automatic loads of an existing saving, or sets them up when started with only a main
 * account id. setupViews forces the auto-load switch on and loads the saving config; when it
 * arrives, two dictionaries are loaded and the saving data for the resolved main account id is
 * requested. onSavingDataLoaded then fills the limit amount and prefills the card and transfer
 * loads. Saving checks the account and split choice, then sends a modify request carrying either
 * load data with loads and share definitions, or a without-load marker. ModifyLoadCallback opens
 * the confirmation screen on success and shows an error dialog on error replies.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.domain.commons.data.Group;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Load;
import com.melsavia.bankpocztowy.network.pojo.SavingData;
import com.melsavia.bankpocztowy.network.pojo.SavingEntry;
import com.melsavia.bankpocztowy.network.pojo.SavingsDetails;
import com.melsavia.bankpocztowy.network.pojo.request.ModifyLoadRequestData;
import com.melsavia.bankpocztowy.network.pojo.savings.LoadData;
import com.melsavia.bankpocztowy.network.pojo.savings.ShareDef;
import com.melsavia.bankpocztowy.network.request.ModifySavingLoadRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetSavingConfigResponse;
import com.melsavia.bankpocztowy.network.response.ModifySavingLoadResponse;
import com.melsavia.bankpocztowy.ui.activity.savings.view.confirmation.SavingModifyLoadConfirmationActivity;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import pl.envelobank.aplikacja.R;
import savings2.SavingsHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;
import timber.log.Timber;

public class SavingWithLoadModifyActivity extends SavingSecondStepActivity2 {

    /**
     * Resolved lazily through Koin; the value is first fetched in onSavingConfigLoaded.
     */
    private final Lazy dictionary = KoinJavaComponent.inject(Dictionary.class);

    /**
     * Appends the saved CARD load, if any, to the inherited loads list, turns its switch on and
     * fills its value and label. Together with addTransferLoad, a saving with both loads ends with
     * two entries, which still passes the one-or-two check in saveLoadChanges.
     */
    private void addCardLoad(List loads) {
        Load load = SavingsHelper.findLoadForGroup(loads, Group.CARD);
        if (load != null) {
            this.loads.add(load);
            binding.switchSavingWithCard.setChecked(true);
            binding.tvSavingWithCard.setText(SavingsHelper.formatLoadValue(load, this));
            binding.tvSavingWithCardTitle.setText(SavingsHelper.getLoadTypeLabel(load, this));
        }
    }

    private void addTransferLoad(List loads) {
        Load load = SavingsHelper.findLoadForGroup(loads, Group.TRANSFER);
        if (load != null) {
            this.loads.add(load);
            binding.switchSavingWithEveryTransfer.setChecked(true);
            binding.tvSavingWithEveryTransfer.setText(SavingsHelper.formatLoadValue(load, this));
            // The transfer label comes from getTransferTypeLabel, where the card uses
            // getLoadTypeLabel.
            binding.tvSavingWithTransferTitle.setText(SavingsHelper.getTransferTypeLabel(load, this));
        }
    }

    private void onCardChecked(CompoundButton view, boolean checked) {
        setCardSectionVisible(checked);
        updateSharesButton(checked);
        updateLoadsForGroup(checked, Group.CARD);
    }

    private void onTransferChecked(CompoundButton view, boolean checked) {
        setTransferSectionVisible(checked);
        updateSharesButton(checked);
        updateLoadsForGroup(checked, Group.TRANSFER);
    }

    private void onSplitToggled(CompoundButton view, boolean isChecked) {
        // The load content and the status card follow the toggle wired to splitCheckedListener.
        binding.llLoadContent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        binding.cvStatus.getRoot().setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    private void onSaveClick(View view) {
        saveLoadChanges();
    }

    /**
     * Null when the SAVINGS DETAILS extra is missing; ModifyLoadCallback uses that to choose its
     * confirmation path.
     */
    private SavingsDetails getSavingsDetails() {
        return (SavingsDetails) getIntent().getSerializableExtra("SAVINGS DETAILS");
    }

    private void sendModifyRequest(ModifyLoadRequestData data) {
        ModifySavingLoadRequest request = new ModifySavingLoadRequest(data);
        // The details are captured when the request is sent and travel with the callback.
        getSpiceManager().execute(request, new ModifyLoadCallback(getSavingsDetails()), true);
    }

    /**
     * The flag is passed as "IS ACTIVITY STARTED FROM SETTINGS" and also decides whether this
     * activity finishes here; handleResponse calls finish afterwards in both cases.
     */
    private void openConfirmationScreen(String accountId, boolean isNewSaving) {
        Intent intent = new Intent(this, SavingModifyLoadConfirmationActivity.class);
        intent.putExtra("PRODUCT ID", accountId);
        intent.putExtra("IS ACTIVITY STARTED FROM SETTINGS", isNewSaving);
        startActivity(intent);
        if (isNewSaving)
            finish();
    }

    /**
     * Resolving main account id from one of:
     * 1. MAIN ACCOUNT ID string extra if present
     * 2. Lookup in SAVINGS DETAILS bundle extra
     *
     * @return resolved main account id
     */
    private String resolveMainAccountId() {
        if (getIntent().hasExtra("MAIN ACCOUNT ID")) {
            return getIntent().getStringExtra("MAIN ACCOUNT ID");
        } else if (getIntent().hasExtra("SAVINGS DETAILS")){
            return getSavingsDetails().getSavingData().getMainAccountId();
        } else {
            // With neither extra the id is null, and that null reaches both loadSavingData and the
            // modify request.
            return null;
        }
    }

    private void saveLoadChanges() {
        if(!isAccountSelected()){
           return;
        }

        // The split hint blocks saving only while auto-load and at least one of card or transfer
        // are on. With card and transfer both off, the request is sent as a without-load change.
        if(shouldShowSplitHint() && binding.switchTurnOnAutoLoad.isChecked()){
            if(binding.switchSavingWithCard.isChecked() || binding.switchSavingWithEveryTransfer.isChecked()) {
                setLoaderVisible(false);
                binding.tvSplitTypeError.setVisibility(View.VISIBLE);
                binding.tvSplitTypeError.setText("Wybierz podział zasileń");
                return;
            }
        }
        setLoaderVisible(true);
        ModifyLoadRequestData requestData = new ModifyLoadRequestData();
        if (binding.switchTurnOnAutoLoad.isChecked() && (binding.switchSavingWithCard.isChecked() || binding.switchSavingWithEveryTransfer.isChecked())) {
            requestData.setData(buildLoadData());
            requestData.setProductId(resolveMainAccountId());
            // Loads are attached only when there are one or two; any other count is logged and the
            // request goes out without them.
            if (!loads.isEmpty() && loads.size() <= 2) {
                requestData.getData().setLoads(loads);
            } else {
                Timber.i("Invalid load parameter");
            }
            if (shares != null && !shares.isEmpty()) {
                // All entries become share definitions here, including the main account's, unlike
                // the create flow.
                requestData.getData().setShares(buildShareDefs(shares));
            }
        } else {
            LoadData data = new LoadData();
            data.setWithOutLoad(true);
            requestData.setData(data);
        }
        // Set again after the branch so that without-load requests also carry the product id; on
        // the load branch it rewrites the same value.
        requestData.setProductId(resolveMainAccountId());
        sendModifyRequest(requestData);
    }

    @Override
    protected void onSavingConfigLoaded(GetSavingConfigResponse savingConfig){
        // The config is stored in the inherited field before the saving data is requested.
        this.savingConfig = savingConfig.getData();
        ((Dictionary) dictionary.getValue()).loadDictionary(DictionaryName.SAVER_CONFIG);
        ((Dictionary) dictionary.getValue()).loadDictionary(DictionaryName.SAVER_NOTIFY_TRIGGER);
        loadSavingData(resolveMainAccountId());
    }

    @Override
    protected void setupClickListeners() {
        binding.btnSaveModification.setOnClickListener((v) -> onSaveClick(v));
    }

    @Override
    void initDefaultAccounts() {
        initSavingDefaults(savingDefaults);
        // From the settings the chosen account comes as its product id alone.
        if (getIntent().hasExtra("MAIN ACCOUNT ID"))
            setMainAccount(Account.builder().productId(resolveMainAccountId()).build());
    }

    @Override
    void onSavingDataLoaded(SavingData data) {
        // The limit field is filled only when an amount exists; otherwise it keeps its default.
        if (data.getLimitAmount().getAmount() != null) {
            binding.cetLimitAmount.setAmount(data.getLimitAmount().getAmount().toString());
            binding.cetLimitAmount.setCurrency(data.getLimitAmount().getCurrencyCode());
        }
        if (data.getLoads() != null) {
            if (!data.getLoads().isEmpty()) {
                // Transfer is added before card, so the loads list holds transfer first.
                addTransferLoad(data.getLoads());
                addCardLoad(data.getLoads());
            }
        }
    }

    @Override
    void setScreenTitle() {
        setTitle(getText(R.string.savings_auto_transfer_title));
    }

    /**
     * Each entry's saving id becomes the product id and its share is copied unchanged: entries of
     * 70 and 30 give definitions of 70 and 30. A lone entry holding 40 is sent as 100.
     */
    protected List buildShareDefs(List<SavingEntry> shares) {
        List slaves = new ArrayList();
        // A single saving always receives the whole share
        if(shares.size()==1){
            slaves.add(ShareDef.builder().productId(shares.get(0).getSavingId()).share(new BigDecimal(100)).build());
            return  slaves;
        }
        for (SavingEntry entry : shares) {
            slaves.add(ShareDef.builder().productId(entry.getSavingId()).share(entry.getShare()).build());
        }
        return slaves;
    }

    @Override
    protected void setCompoundListeners() {
        cardCheckedListener = (view, isChecked) -> this.onCardChecked(view, isChecked);
        transferCheckedListener = (view, isChecked) -> this.onTransferChecked(view, isChecked);
        // Unlike the create flow, this screen also sets the split listener.
        splitCheckedListener = (view, isChecked) -> this.onSplitToggled(view, isChecked);
    }

    @Override
    protected void setupViews() {
        setCompoundListeners();
        super.setupViews();
        // Hides the account card, step view and continue button, leaving the save button as the
        // action. The auto-load switch is turned on before the config request is sent.
        binding.account.getRoot().setVisibility(View.GONE);
        binding.llStepView.setVisibility(View.GONE);
        binding.btnContinue.setVisibility(View.GONE);
        binding.switchTurnOnAutoLoad.setChecked(true);

        loadSavingConfig();
    }

    private class ModifyLoadCallback extends BaseResponseHandler {

        SavingsDetails details;

        public ModifyLoadCallback(SavingsDetails details) {
            // Passes the activity itself to the base handler, where ShareCalcCallback passes a
            // network delegate.
            super(SavingWithLoadModifyActivity.this);
            this.details = details;
        }

        @Override
        public void handleError(BaseResponse response) {
            // Error replies run the base error handling, hide the loader and show an error dialog
            // with the reply's error code.
            handleSuccess((ModifySavingLoadResponse) response);
        }

        @Override
        public void onException(WsException ex) {
            super.onException(ex);
            setLoaderVisible(false);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleResponse((ModifySavingLoadResponse) response);
        }

        public void handleSuccess(ModifySavingLoadResponse res) {
            super.handleError(res);
            setLoaderVisible(false);
            DialogUtils.showErrorDialog(SavingWithLoadModifyActivity.this, res.getErrorCode());
        }

        public void handleResponse(ModifySavingLoadResponse response) {
            setLoaderVisible(false);
            // With details the confirmation opens for the saving's product id with the flag false;
            // without them it opens for the resolved main id with the flag true.
            if (details != null) {
                openConfirmationScreen(details.getAccountDetails().getProductId(), false);
            } else {
                openConfirmationScreen(resolveMainAccountId(), true);
            }
            finish();
        }
    }
}
