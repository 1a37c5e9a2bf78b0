/*
 * Creates a saving with automatic loads, building on an inherited base that supplies binding, the
 * loads and shares lists and the request helpers. setupViews asks for the main saving accounts;
 * the first account given to onSavingAccountsLoaded becomes the main account and its saving data
 * is loaded. The user can pick another debited account through the chooser, which rebinds and
 * reloads. On continue, buildAddRequest validates the account, limit amount and split choice, then
 * fills the load data, keeping the main account's share apart from the other entries' share
 * definitions. onSavingAdded opens the summary with the request, shares and main account.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import com.melsavia.bankpocztowy.domain.commons.data.Group;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.SavingData;
import com.melsavia.bankpocztowy.network.pojo.SavingEntry;
import com.melsavia.bankpocztowy.network.pojo.SavingsProduct;
import com.melsavia.bankpocztowy.network.pojo.request.SavingAddRequestData;
import com.melsavia.bankpocztowy.network.response.AddSavingValidateResponse;
import com.melsavia.bankpocztowy.ui.activity.ChooseAccountActivity;
import com.melsavia.bankpocztowy.ui.activity.savings.view.summary.SavingsSummaryActivity;
import pl.envelobank.aplikacja.R;
import savings2.SavingsHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class SavingWithLoadCreateActivity extends SavingSecondStepActivity2 {

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; chosen accounts arrive in onAccountResult.
     */
    private final ActivityResultLauncher accountPicker = ActivityResultHelper.registerActivityResult(this, this::onAccountResult);

    /**
     * A missing SAVINGS_PRODUCT extra, or a null or empty debited list, yields an empty list.
     * Otherwise SavingsHelper.toAccounts converts the product's debited accounts. The result feeds
     * both the chooser and getCachedSavingAccounts.
     */
    private List loadDebitedAccounts() {
        List allAccounts = new ArrayList();
        if (getIntent().hasExtra("SAVINGS_PRODUCT")) {
            SavingsProduct product = (SavingsProduct) getIntent().getSerializableExtra("SAVINGS_PRODUCT");
            List debitedAccounts = product.getDebitedAccounts();
            if (!(debitedAccounts == null || debitedAccounts.isEmpty())) {
                allAccounts = SavingsHelper.toAccounts(debitedAccounts);
            }
        }
        return allAccounts;
    }

    /**
     * All three checks run before returning, so the amount error and the split hint can both
     * appear from one tap. Each failure hides the loader that submit showed, and any failure
     * returns null. A null from getSavingAddRequest is returned as is, without checks.
     */
    private SavingAddRequestData buildAddRequest() {
        SavingAddRequestData data = getSavingAddRequest();
        if (data != null) {
            boolean valid = true;
            if (!isAccountSelected()) {
                setLoaderVisible(false);
                valid = false;
            }


            if (!validateNonEmptyAmount()) {
                setLoaderVisible(false);
                binding.cetLimitAmount.setError(getString(R.string.empty_field));
                valid = false;
            }

            if(shouldShowSplitHint()){
                setLoaderVisible(false);
                binding.tvSplitTypeError.setVisibility(View.VISIBLE);
                binding.tvSplitTypeError.setText(R.string.savings_load_specify_allocation);
                valid = false;
            }

            if (!valid) {
                return null;
            }

            if (validateNonEmptyAmount()) {
                data.getData().setLoadData(buildLoadData());
                data.getData().setMainAccountId(getMainAccount().getProductId());
                // Loads are attached only when there are one or two; any other count is logged and
                // the request is still built without them.
                if (!loads.isEmpty() && loads.size() <= 2) {
                    data.getData().getLoadData().setLoads(loads);
                } else {
                    Timber.i("Invalid load parameter");
                }
                // The main account's entry supplies the single share, and the remaining entries
                // become share definitions. For example, Main 50, A 30 and B 20 with Main as the
                // main account give share 50 and definitions for A and B.
                if (shares != null && !shares.isEmpty()) {
                    data.getData().getLoadData().setShare(findMainShare(shares));
                    data.getData().getLoadData().setShares(buildShareDefs(excludeMainEntry(shares)));
                }
            }
        }
        return data;
    }

    /**
     * Matching is by name equality, so every entry whose name equals the main account's name is
     * dropped. With no main account the result is null.
     */
    private List excludeMainEntry(List shares) {
        if(getMainAccount() == null) return null;

        List exclusions = new ArrayList();
        for (SavingEntry entry : (List<SavingEntry>) shares) {
            if(!entry.getName().equals(getMainAccount().getName())){
                exclusions.add(entry);
            }
        }

        return exclusions;
    }

    /**
     * If several entries carry the main account's name, the last one wins.
     */
    private BigDecimal findMainShare(List shares) {
        BigDecimal mainShare = null;
        for (SavingEntry entry : (List<SavingEntry>) shares) {
            if (entry.getName().equals(getMainAccount().getName())) {
                mainShare = entry.getShare();
            }
        }

        // Without a matching entry the main account takes the whole share
        if (mainShare == null) {
            mainShare = BigDecimal.valueOf(100);
        }
        return mainShare;
    }

    /**
     * Moves focus to the base view, shows or hides the card section, updates the shares button and
     * passes the new state with the CARD group to updateLoadsForGroup.
     */
    private void onCardChecked(CompoundButton view, boolean checked) {
        binding.viewBase.requestFocus();
        setCardSectionVisible(checked);
        updateSharesButton(checked);
        updateLoadsForGroup(checked,Group.CARD);
    }

    /**
     * Same sequence as onCardChecked, for the TRANSFER group.
     */
    private void onTransferChecked(CompoundButton view, boolean isChecked) {
        binding.viewBase.requestFocus();
        setTransferSectionVisible(isChecked);
        updateSharesButton(isChecked);
        updateLoadsForGroup(isChecked,Group.TRANSFER);
    }
    private void onChooseAccountClick(View view) {
        openAccountChooser();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void openAccountChooser() {
        Intent intent = new Intent(this, ChooseAccountActivity.class);
        // The list is wrapped in an ArrayList so it can go in as a Serializable extra. The pick
        // returns through accountPicker.
        intent.putExtra("ACCOUNTS_LIST", new ArrayList(loadDebitedAccounts()));
        accountPicker.launch(intent);
    }

    private void submit() {
        setLoaderVisible(true);
        if (buildAddRequest() != null) {
            addSaving(buildAddRequest());
        }
    }

    /**
     * Account selection stays disabled while the chosen product's saving data loads.
     */
    private void onAccountChosen(Account account) {
        setAccountSelectionEnabled(false);
        setLoaderVisible(true);
        loadSavingData(account.getProductId());
    }

    private void bindAccount(Account account) {
        setMainAccount(account);
        binding.account.fromAccountName.setText(account.getName());
        binding.account.fromNrbText.setText(account.getNrb());
    }

    private void openSummary(SavingAddRequestData data) {
        Intent intent = new Intent(this, SavingsSummaryActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("SAVING_ADD_REQUEST_EXTRA", data);
        intent.putExtra("SAVINGS_ACCOUNTS_EXTRA", shares);
        intent.putExtra("BOUNDED ACCOUNT", getMainAccount());
        startActivity(intent);
    }

    private void onAccountResult(Intent data) {
        Account account = (Account) data.getSerializableExtra("ACCOUNT");
        // Binding comes first, so the main account is already set when its saving data is
        // requested.
        bindAccount(account);
        onAccountChosen(account);
    }

    @Override
    protected void setupClickListeners() {
        binding.account.cardView.setOnClickListener((v) -> onChooseAccountClick(v));
        binding.btnContinue.setOnClickListener((v) -> onSubmitClick(v));
    }

    @Override
    protected void onSavingAccountsLoaded(ArrayList loadedAccounts) {
        super.onSavingAccountsLoaded(loadedAccounts);
        // The first loaded account becomes the default main account, so the list must not be
        // empty.
        bindAccount((Account) loadedAccounts.get(0));
        loadSavingData(((Account) loadedAccounts.get(0)).getProductId());
    }

    @Override
    void initDefaultAccounts() {
        initSavingDefaults(null);
    }

    @Override
    void onSavingDataLoaded(SavingData data) {

    }

    @Override
    void setScreenTitle() {
        setTitle(getText(R.string.new_savings));
    }


    @Override
    protected void setCompoundListeners() {
        cardCheckedListener = (view, isChecked) -> this.onCardChecked(view, isChecked);
        transferCheckedListener = (view, isChecked) -> this.onTransferChecked(view, isChecked);
    }

    @Override
    protected void setupViews() {
        // The listener fields are assigned before super.setupViews runs, so they are already set
        // during the base setup.
        setCompoundListeners();
        super.setupViews();
        // The modify-only save button and the auto-load switch are hidden; this flow continues
        // through btnContinue.
        binding.btnSaveModification.setVisibility(View.GONE);
        binding.llAutoLoadSwitch.setVisibility(View.GONE);
        loadMainSavingAccounts();
    }
    @Override
    protected void onSavingAdded(AddSavingValidateResponse response, SavingAddRequestData data) {
        openSummary(data);
    }
    @Override
    protected ArrayList getCachedSavingAccounts(){
        return (ArrayList)loadDebitedAccounts();
    }
}
