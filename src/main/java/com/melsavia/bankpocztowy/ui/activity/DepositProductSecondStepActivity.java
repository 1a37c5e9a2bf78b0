/*
 * Second step of opening a deposit: the DepositProduct from the intent sets the currency and the
 * preselected renewal type, then the renewal-type dictionary is loaded behind a progress overlay.
 * When the DictionaryLoadedEvent for that dictionary arrives on the main thread, the renewal name
 * and the first debited account are shown and the main view becomes visible. The account and
 * renewal type can be changed through chooser activities whose results overwrite the fields.
 * Pressing create validates the amount, builds a DepositNew and passes it to the third step. A
 * dictionary error shows the error view, and retry requests the dictionary again.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.BaseActivity;
import events.DictionaryLoadedEvent;
import kotlin.Lazy;
import androidx.activity.result.ActivityResultLauncher;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.event.DictionaryReceivedErrorEvent;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.BankNrb;
import com.melsavia.bankpocztowy.network.pojo.DepositNew;
import com.melsavia.bankpocztowy.network.pojo.DepositProduct;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;
import timber.log.Timber;

public class DepositProductSecondStepActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Resolved through Koin only on the first getValue() call, and the same Dictionary is used for
     * loading and for every name lookup.
     */
    private final Lazy<Dictionary> dictionary = KoinJavaComponent.inject(Dictionary.class);

    /**
     * Both launchers are created in field initializers, so they are registered while the activity
     * is constructed, before onCreate runs.
     */
    private final ActivityResultLauncher<Intent> bankNrbLauncher = ActivityResultHelper.registerActivityResult(this, this::onBankAccountResult);
    private final ActivityResultLauncher<Intent> renewalTypeLauncher = ActivityResultHelper.registerActivityResult(this, this::onRenewalTypeResult);

    private LinearLayout renewalTypeListContainer;
    private LinearLayout chooseTypeContainer;
    private TextView renewalTypeText;

    private TextView fromAccountNameText;
    private TextView fromNrbText;
    private TextView fromAccountAmountText;

    private ViewGroup progressContainer;
    private ScrollView mainView;
    private ErrorView errorView;

    private Button retryButton;
    private Button createDepositButton;

    private NewCrossEditText amountEditText;

    private DepositProduct depositProduct;
    private BankNrb fromAccount;
    private DepositProduct.RenewalType renewalType;
    private DepositNew depositNew;

    private boolean dictionaryLoaded = false;

    /**
     * The names come back in the same order as getRenewalTypes(), so index i of the result names
     * type i, and the chooser relies on that pairing.
     */
    private ArrayList<String> createRenewalTypeNames() {

        ArrayList<String> result = new ArrayList<String>();

        for (DepositProduct.RenewalType renewalType : depositProduct.getRenewalTypes()) {
            result.add(dictionary.getValue().getText(DictionaryName.DEPOSIT_RENEWAL_TYPE, renewalType.name()));
        }

        return result;
    }

    /**
     * Needs depositNew already built and renewalType non-null; the renewal name is resolved here
     * so the next step receives ready text and has no need of the dictionary.
     */
    private Intent createThirdStepIntent (){
        Intent intent = new Intent(this, DepositProductThirdStepActivity.class);
        intent.putExtra("DEPOSIT_PRODUCT", this.depositProduct);
        intent.putExtra("DEPOSIT_NEW", this.depositNew);
        intent.putExtra("RENEWAL_TYPE_TEXT", dictionary.getValue().getText(DictionaryName.DEPOSIT_RENEWAL_TYPE, this.renewalType.name()));
        intent.putExtra("FROM_ACCOUNT", this.fromAccount);
        return intent;
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(R.string.deposit_product_title);
    }

    private void bindViews() {

        fromAccountNameText = (TextView) findViewById(R.id.fromAccountName);
        fromNrbText = (TextView) findViewById(R.id.fromNrbText);
        fromAccountAmountText = (TextView) findViewById(R.id.fromAccountAmountText);

        amountEditText = (NewCrossEditText) findViewById(R.id.depositAmountEditText);

        createDepositButton = (Button) findViewById(R.id.createNewDepositButton);

        renewalTypeListContainer = (LinearLayout) findViewById(R.id.renewalTypeListContainer);
        chooseTypeContainer = (LinearLayout) findViewById(R.id.chooseTypeContainer);

        renewalTypeText = (TextView) findViewById(R.id.renewalType);

        progressContainer = (ViewGroup) findViewById(R.id.progressContainer);
        mainView = (ScrollView) findViewById(R.id.mainView);
        retryButton = (Button) findViewById(R.id.retryButton);

        errorView = new ErrorView(
                (ViewGroup) findViewById(R.id.dataErrorContainer),
                (TextView) findViewById(R.id.dataErrorText)
        );
    }

    @Override
    public void showProgress(boolean condition) {
        progressContainer.setVisibility(condition ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        Intent intent;

        // The deposit is built and the next screen opened only when validateAmount passes;
        // otherwise the error stays on the amount field.
        if (viewId == R.id.createNewDepositButton) {

            if (validateAmount()) {
                buildDepositNew();
                intent = createThirdStepIntent();
                startActivity(intent);
            }

        } else if (viewId == R.id.renewalTypeListContainer) {

            // The chooser gets the raw renewal types and their display names as two parallel
            // lists; its result arrives in onRenewalTypeResult.
            intent = new Intent(this, ChooseDepositRenewalActivity.class);
            intent.putExtra("RENEWAL_TYPE_LIST", depositProduct.getRenewalTypes());
            intent.putExtra("RENEWAL_TYPE_LIST_DICT", createRenewalTypeNames());
            renewalTypeLauncher.launch(intent);

        } else if (viewId == R.id.chooseTypeContainer) {

            // The account chooser is offered only the product's debited accounts; its result
            // arrives in onBankAccountResult.
            intent = new Intent(this, ChooseBankNrbActivity.class);
            intent.putExtra("FROM_ACCOUNT_LIST", depositProduct.getDebitedAccounts());
            bankNrbLauncher.launch(intent);

        } else {
            Timber.d("onClick unknown view");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_product_second_step);

        setupToolbar();
        // Must run before setCurrency, which reads depositProduct, and bindViews must run before
        // showProgress, which uses progressContainer.
        readDepositProduct();
        bindViews();

        showProgress(true);
        // The overlay is already visible, so the screen stays blocked until a dictionary event
        // hides it.
        requestDictionary();

        setListeners();
        setCurrency();
    }

    private void setListeners() {
        renewalTypeListContainer.setOnClickListener(this);
        chooseTypeContainer.setOnClickListener(this);
        createDepositButton.setOnClickListener(this);
        amountEditText.setOnClickListener(this);
        retryButton.setOnClickListener(view -> onRetryClicked(view));
    }

    private void setCurrency() {
        amountEditText.setCurrency(depositProduct.getCurrencyCode());
    }

    private void buildDepositNew() {
        this.depositNew = new DepositNew();
        depositNew.setDepositProduct(depositProduct);
        depositNew.setDebitedAccountId(fromAccount.getProductId());
        // The amount string from the field is stored with the product's currency, not with the
        // source account's currency.
        depositNew.setDepositAmount(new Amount(amountEditText.getAmountInternal(true), depositProduct.getCurrencyCode()));
        depositNew.setRenewalType(renewalType);
    }

    private void readDepositProduct() {

        // Without extras, depositProduct stays null, and setCurrency and later clicks would
        // dereference it.
        if (getIntent().getExtras() != null) {
            depositProduct = (DepositProduct) getIntent().getSerializableExtra("DEPOSIT_PRODUCT");

            // The first offered renewal type is preselected
            if (depositProduct.getRenewalTypes() != null && !depositProduct.getRenewalTypes().isEmpty()) {
                renewalType = depositProduct.getRenewalTypes().get(0);
            }
        }
    }

    private void onBankAccountResult(Intent intent) {

        // A null result intent leaves the previously chosen account in place.
        if (intent != null) {
            showFromAccount(intent);
        }
    }

    private void onRenewalTypeResult(Intent intent) {
        if (intent != null) {
            renewalType = (DepositProduct.RenewalType) intent.getSerializableExtra("RENEWAL_TYPE");
            showRenewalType();
        }
    }

    private void showRenewalType() {
        renewalTypeText.setText(dictionary.getValue().getText(DictionaryName.DEPOSIT_RENEWAL_TYPE, this.renewalType.name()));
    }

    private void showFromAccount(Intent intent) {
        // Reads the account from the result extras and formats it the same way as
        // showAccountDetails.
        fromAccount = (BankNrb) intent.getExtras().getSerializable("FROM_ACCOUNT");

        fromAccountNameText.setText(Formatter.emptyIfBlank(fromAccount.getNrbName()));
        fromNrbText.setText(Formatter.formatAccountNumber(fromAccount.getNrb()));
        fromAccountAmountText.setText(Formatter.formatAmountWithCurrency(fromAccount.getFunds(), Formatter.WithCurrency.YES));
    }

    private boolean isDictionaryLoaded(){
        return dictionaryLoaded;
    }

    private void requestDictionary() {
        dictionary.getValue().loadDictionary(DictionaryName.DEPOSIT_RENEWAL_TYPE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDictionaryReceived(DictionaryLoadedEvent event) {
        // Only the renewal-type dictionary sets the flag; events for other dictionaries are only
        // logged.
        if (event.getDictionaryName() == DictionaryName.DEPOSIT_RENEWAL_TYPE) {
            dictionaryLoaded = true;
            showRenewalType();
        } else {
            Timber.d("onEventMainThread: unknown event name: %s", event.getDictionaryName());
        }

        // The screen content is shown only once the renewal type names are available
        if (isDictionaryLoaded()){
            showAccountDetails();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDictionaryReceived(DictionaryReceivedErrorEvent event) {
        // The overlay is hidden so that the error view and its retry button can be reached.
        showProgress(false);
        errorView.showErrorOrException("DepositProductSecond", event.getSpiceException(), event.getErrorCode());
    }

    private void onRetryClicked(View view) {
        // Retry repeats the startup sequence: error hidden, overlay shown, dictionary requested
        // again.
        errorView.hide();
        showProgress(true);
        requestDictionary();
    }


    private void showAccountDetails() {
        showProgress(false);

        // The debited account list must not be empty; its first entry becomes the default source
        // account.
        fromAccount = depositProduct.getDebitedAccounts().get(0);
        fromAccountNameText.setText(Formatter.emptyIfBlank(fromAccount.getNrbName()));
        fromNrbText.setText(Formatter.formatAccountNumber(fromAccount.getNrb()));
        fromAccountAmountText.setText(Formatter.formatAmountWithCurrency(fromAccount.getFunds(), Formatter.WithCurrency.YES));

        mainView.setVisibility(View.VISIBLE);
    }

    private boolean validateAmount(){
        // Clears any previous message so that only the current failure is shown.
        amountEditText.setError(null);
        // An empty or missing amount fails before BigDecimal parsing, which would throw on an
        // empty string.
        if(amountEditText.getAmountInternal(true) == null || amountEditText.getAmountInternal(true).isEmpty()) {
            amountEditText.setError(getResources().getString(R.string.empty_field));
            return false;
        }

        BigDecimal amount = new BigDecimal(amountEditText.getAmountInternal(true));

        // The balance limit applies only when the deposit is in the account's currency
        if(fromAccount.getFunds() != null
                && depositProduct.getCurrencyCode().equals(fromAccount.getFunds().getCurrencyCode())
                && amount.compareTo(fromAccount.getFunds().getAmount()) == 1){
            amountEditText.setError(getResources().getString(R.string.deposit_product_cross_bigger_than_balance));
            return false;
        }

        BigDecimal minInvestmentAmount = depositProduct.getMinInvestmentAmount();
        // Example: minimum 1000 and amount 999.99 give compareTo -1, so the error shows the
        // formatted minimum; exactly 1000 passes.
        if(minInvestmentAmount != null && amount.compareTo(minInvestmentAmount) == -1){
            showAmountError(amountEditText, depositProduct.getMinInvestmentAmount(), R.string.deposit_product_cross_smaller_than_range);
            return false;
        }

        return true;
    }

    private void showAmountError(NewCrossEditText editText, BigDecimal amount, int messageResId) {
        // The message resource takes one format argument, which is filled with the amount
        // formatted with the product currency.
        Amount amountWithCurrency = new Amount(amount, depositProduct.getCurrencyCode());
        editText.setError(String.format(getResources().getString(messageResId), Formatter.formatAmountWithCurrency(amountWithCurrency, Formatter.WithCurrency.YES)));
    }
}
