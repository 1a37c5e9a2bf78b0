/*
 * Lets the user pick the account that funds a new saving and submits the saving-add request
 * carried in the launching intent. onCreate hides the content, shows progress and asks the base
 * class to load accounts. The base class calls back onSavingAccountsLoaded, which reveals the
 * content and preselects the first account. Tapping the account card opens ChooseAccountActivity,
 * and the picked account comes back through the launcher. Continue stamps the selected account's
 * product id into the request and submits it; onSavingAdded then opens the summary.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.SavingsProduct;
import com.melsavia.bankpocztowy.network.pojo.request.SavingAddRequestData;
import com.melsavia.bankpocztowy.network.response.AddSavingValidateResponse;
import com.melsavia.bankpocztowy.ui.activity.ChooseAccountActivity;
import com.melsavia.bankpocztowy.ui.activity.savings.view.AbstractNewSavingsActivity;
import com.melsavia.bankpocztowy.ui.activity.savings.view.summary.SavingsSummaryActivity;

import java.util.ArrayList;
import java.util.List;

import app.binding.SavingsWithoutLoadsBinding;
import savings2.SavingsHelper;
import pl.envelobank.aplikacja.R;

public class SavingWithoutLoadActivity extends AbstractNewSavingsActivity {


    /**
     * Created in onCreate, so view access is only valid after it.
     */
    private SavingsWithoutLoadsBinding binding;

    /**
     * Set only by showAccount; submitSaving and openSummary read its product id and the object
     * itself.
     */
    private Account selectedAccount;

    @NonNull
    private final ActivityResultLauncher<Intent> accountPickerLauncher;

    public SavingWithoutLoadActivity() {
        // The launcher is registered in the constructor, so it exists before onCreate; each
        // returned intent is routed to onAccountPicked.
        accountPickerLauncher = ActivityResultHelper.registerActivityResult(this, this::onAccountPicked);
    }

    /**
     * Shows the scroll view when true and removes it from layout when false, hiding the form until
     * accounts arrive.
     */
    public void setProgressVisible(boolean visible) {
        binding.scrollView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the SavingsProduct extra and converts its debited accounts; a missing extra or an
     * empty or null list yields an empty list.
     */
    private List<Account> getDebitedAccounts() {
        List<Account> accounts = new ArrayList<>();
        if (getIntent().hasExtra("SAVINGS_PRODUCT")) {
            final SavingsProduct product = (SavingsProduct) getIntent().getSerializableExtra("SAVINGS_PRODUCT");
            final List debitedSavingsAccounts = product.getDebitedAccounts();
            if (debitedSavingsAccounts != null && !debitedSavingsAccounts.isEmpty()) {
                accounts = SavingsHelper.toAccounts(debitedSavingsAccounts);
            }
        }

        return accounts;
    }

    private SavingAddRequestData getSavingAddRequest() {
        if (getIntent().hasExtra("SAVING_ADD_REQUEST_EXTRA")) {
            return (SavingAddRequestData) getIntent().getSerializableExtra("SAVING_ADD_REQUEST_EXTRA");
        } else {
            return null;
        }
    }

    /**
     * A null result intent leaves the current selection and labels as they were.
     */
    private void onAccountPicked(@Nullable final Intent intent) {
        if (intent != null) {
            showAccount((Account) intent.getSerializableExtra("ACCOUNT"));
        }
    }

    private void onChooseAccountClick(@SuppressWarnings("unused") final View v) {
        openAccountChooser();
    }

    private void onSubmitClick(@SuppressWarnings("unused") final View v) {
        submitSaving();
    }

    private void openAccountChooser() {
        final Intent intent = new Intent(SavingWithoutLoadActivity.this, ChooseAccountActivity.class);
        final List<Account> debitedSavingsAccounts = getDebitedAccounts();
        // Wrapped in an ArrayList because that type is Serializable and the List interface is not,
        // so the extra can be attached.
        intent.putExtra("ACCOUNTS_LIST", new ArrayList<>(debitedSavingsAccounts));
        accountPickerLauncher.launch(intent);
    }

    private void submitSaving() {
        // Progress is shown before the request is built and sent; the base class handles the
        // response.
        showProgress(true);

        final SavingAddRequestData savingAddRequest = getSavingAddRequest();

        // Mutates the request object read from the intent, so the same updated object later
        // reaches openSummary.
        savingAddRequest.getData().setMainAccountId(selectedAccount.getProductId());
        addSaving(savingAddRequest);
    }

    /**
     * Stores the account before updating the name and account-number labels, so the stored choice
     * always matches the card.
     */
    private void showAccount(@Nullable final Account account) {
        selectedAccount = account;

        //noinspection ConstantConditions
        binding.account.fromAccountName.setText(account.getName());
        binding.account.fromNrbText.setText(account.getNrb());
    }

    private void bindListeners() {
        binding.account.cardView.setOnClickListener(this::onChooseAccountClick);
        binding.btnContinue.setOnClickListener(this::onSubmitClick);
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(getText(R.string.new_savings));
    }

    private void openSummary(@Nullable final SavingAddRequestData savingAddRequestData) {
        final Intent intent = new Intent(SavingWithoutLoadActivity.this, SavingsSummaryActivity.class);
        // All launching extras are copied first, so the two puts below replace any same-keyed
        // values with the updated request and chosen account.
        intent.putExtras(getIntent());
        intent.putExtra("SAVING_ADD_REQUEST_EXTRA", savingAddRequestData);
        intent.putExtra("BOUNDED ACCOUNT", selectedAccount);
        startActivity(intent);
    }

    @Override
    protected void onSavingAccountsLoaded(final ArrayList accounts) {
        super.onSavingAccountsLoaded(accounts);
        showProgress(false);
        setProgressVisible(true);
        // The first loaded entry becomes the initial choice, so this path expects at least one
        // account.
        showAccount((Account) accounts.get(0));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SavingsWithoutLoadsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        setProgressVisible(false);
        showProgress(true);
        // Listeners are bound before loading starts, although the card only becomes visible once
        // accounts arrive.
        bindListeners();
        loadMainSavingAccounts();
    }

    @Override
    protected ArrayList<Account> getCachedSavingAccounts() {
        // Supplies the base class with the same debited-account list the chooser shows.
        return (ArrayList<Account>) getDebitedAccounts();
    }

    @Override
    protected void onSavingAdded(final AddSavingValidateResponse savingResponse, final SavingAddRequestData savingAddRequest) {
        openSummary(savingAddRequest);
    }
}
