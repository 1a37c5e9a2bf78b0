/*
 * Lets the user turn a balance display on or off, pick its type (amount or percentage) and choose
 * the account it uses, then saves the choice as a ModifyPreloginSettingsOrder. Opening the screen
 * loads accounts first, and only if some exist it loads the settings, selects the matching account
 * and fills the views. Saving validates the reference amount and builds the order from the radio
 * group, or builds a NONE order from the separate button. The order is then sent as a prepare
 * request, and its response's order id is pushed back with the same order. The fields accounts,
 * settings, selectedAccount, order and prepareOrderData carry state between these asynchronous
 * callbacks, so each step relies on the one before it having stored its result.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.PushTransferErrorHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.ModifyPreloginSettingsOrder;
import com.melsavia.bankpocztowy.network.pojo.ResultStatus;
import com.melsavia.bankpocztowy.network.pojo.request.GetAccountsRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.PushOrderRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.GetAccountsResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.GetSettingsResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareOrderResponseData;
import com.melsavia.bankpocztowy.network.request.OrderRequest;
import com.melsavia.bankpocztowy.network.request.PushOrderRequest;
import com.melsavia.bankpocztowy.network.request.GetSettingsRequest;
import com.melsavia.bankpocztowy.network.request.GetAccountsRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetAccountsResponse;
import com.melsavia.bankpocztowy.network.response.GetSettingsResponse;
import com.melsavia.bankpocztowy.network.response.PrepareOrderResponse;
import com.melsavia.bankpocztowy.network.response.PushOrderResponse;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.KeyboardUtils;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import pl.envelobank.aplikacja.R;
import timber.log.Timber;

public class BalancePreferencesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept as a field so updateBalanceSwitch can invoke it directly as well as registering it on
     * the switch.
     */
    private final BalanceVisibilityListener balanceVisibilityListener = new BalanceVisibilityListener();
    private final BalanceTypeListener balanceTypeListener = new BalanceTypeListener();
    /**
     * Registered during construction because the Activity Result API requires registration before
     * the activity is started; results go to onAccountChosen.
     */
    private final ActivityResultLauncher chooseAccountLauncher = ActivityResultHelper.registerActivityResult(this, intent -> onAccountChosen(intent));
    private TextView referenceAmountInfoView;
    private CardView noneBalanceTypeButtonView;
    /**
     * Null until GetAccountsCallback stores the response list; selectAccount and the account
     * picker read it after that.
     */
    private List<Account> accounts;
    /**
     * Starts as an empty instance and is replaced by the settings response data, which
     * handleSettings checks for null.
     */
    private GetSettingsResponseData settings = new GetSettingsResponseData();
    /**
     * Rebuilt on every save by buildModifyOrder or buildNoneOrder, then read by both
     * requestPrepareOrder and pushOrder.
     */
    private ModifyPreloginSettingsOrder order;
    /**
     * Holds the prepare step's response; pushOrder takes the order id from it.
     */
    private PrepareOrderResponseData prepareOrderData = new PrepareOrderResponseData();
    private ImageView balanceVisibilityImage;
    private ErrorView errorView;
    private TextView fromAccountNumberView, fromAccountNameView, fromAccountBalanceView, noAccountView;
    private CardView fromAccountView, balanceSetupView;
    private Button noneBalanceTypeButton, retryButton, saveChangesButton;
    private NewCrossEditText referenceAmountEditText;
    private Account selectedAccount;
    private LinearLayout chooseTypeContainer;
    private ScrollView mainView;
    private SwitchCompat balanceVisibilitySwitch;
    private RadioGroup radioGroup;
    private View progressContainer;

    /**
     * UI SETUP
     */
    private void updateBalanceTypeView() {
        // Checking a radio button fires BalanceTypeListener, which also sets the illustration and
        // the field's visibility; for NONE neither branch runs and updateBalanceSwitch clears the
        // group.
        if (settings.getBalanceType() == GetSettingsResponseData.BalanceType.AMOUNT) {
            radioGroup.check(R.id.amountRadioButton);
            referenceAmountEditText.setVisibility(View.GONE);
        }
        if (settings.getBalanceType() == GetSettingsResponseData.BalanceType.PERCENTAGE) {
            radioGroup.check(R.id.percentRadioButton);
            // Reads getReferenceAmount().getAmount() directly, so PERCENTAGE settings are expected
            // to carry a reference amount.
            referenceAmountEditText.setAmount(settings.getReferenceAmount().getAmount().toString());
        }
    }

    @Override
    protected void setupActionBar() {
        setupToolbar();
        setNavigationUp(true);
        setTitle(R.string.title_balance_preferences);
    }

    private void findViews() {
        mainView = (ScrollView) findViewById(R.id.mainView);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        balanceVisibilitySwitch = (SwitchCompat) findViewById(R.id.balanceVisibilitySwitch);
        referenceAmountInfoView = (TextView) findViewById(R.id.referenceAmountInfoView);
        fromAccountView = (CardView) findViewById(R.id.fromAccountView);
        chooseTypeContainer = (LinearLayout) findViewById(R.id.chooseTypeContainer);
        fromAccountNameView = (TextView) findViewById(R.id.fromAccountNameView);
        fromAccountNumberView = (TextView) findViewById(R.id.fromAccountNumberView);
        fromAccountBalanceView = (TextView) findViewById(R.id.fromAccountBalanceView);
        noAccountView = (TextView) findViewById(R.id.noAccountView);
        balanceSetupView = (CardView) findViewById(R.id.balanceSetupView);
        referenceAmountEditText = (NewCrossEditText) findViewById(R.id.referenceAmountEditText);
        balanceVisibilityImage = (ImageView) findViewById(R.id.balanceVisibilityImage);
        progressContainer = findViewById(R.id.progressContainer);
        retryButton = (Button) findViewById(R.id.retryButton);
        saveChangesButton = (Button) findViewById(R.id.saveChangesButton);
        noneBalanceTypeButtonView = (CardView) findViewById(R.id.noneBalanceTypeButtonView);
        noneBalanceTypeButton = (Button) findViewById(R.id.noneBalanceTypeButton);
        // The error container and its text view are wrapped together so callbacks can show
        // exceptions and error codes in one place.
        errorView = new ErrorView((ViewGroup) findViewById(R.id.dataErrorContainer), (TextView) findViewById(R.id.dataErrorText));
    }

    /**
     * Only acts when an intent came back; the chosen account is read from the "ACCOUNT" extra and
     * the currency is refreshed so the reference amount follows the new account.
     */
    private void onAccountChosen(Intent data) {
        if (data != null) {
            selectedAccount = (Account) data.getExtras().getSerializable("ACCOUNT");
            showAccountInfo();
            updateCurrency();
        }
    }

    /**
     * OK handler of the zero-amount dialog: returns focus to the amount field so the user can
     * correct it.
     */
    private void onAmountErrorConfirmed(DialogInterface dialog, int which) {
        referenceAmountEditText.getEditText().requestFocus();
    }

    /**
     * DATA MANAGEMENT
     */
    void loadSettings() {
        GetSettingsRequest request = new GetSettingsRequest();
        // The third argument is the same flag loadAccounts passes as force; settings always use
        // true.
        getSpiceManager().execute(request, new GetSettingsCallback(), true);
    }

    /**
     * Loading Data
     */
    private void loadAccounts(boolean force) {
        // Requests the account list at LIST detail; force is false on first open and true from the
        // retry button.
        GetAccountsRequest request = new GetAccountsRequest(new GetAccountsRequestData(GetAccountsRequestData.Details.LIST));
        getSpiceManager().execute(request, new GetAccountsCallback(), force);
    }

    private void requestPrepareOrder() {
        // The loader stays visible through both the prepare and push requests;
        // PushOrderCallback.afterResult or a prepare error hides it.
        setLoaderVisible(true);
        // The double cast is needed because a class literal cannot carry the generic type
        // parameter the request expects.
        OrderRequest request = new OrderRequest(order, (Class<BaseResponse<?>>) (Class) PrepareOrderResponse.class);
        getSpiceManager().execute(request, new PrepareOrderCallback(), true);
    }

    void pushOrder() {
        PushOrderRequestData requestData = new PushOrderRequestData();
        requestData.setOrder(order);
        // The order id from the prepare response ties this push to the prepared order, so
        // pushOrder must only run after PrepareOrderCallback has stored prepareOrderData.
        requestData.setOrderId(prepareOrderData.getOrderId());

        PushOrderRequest pushRequest = new PushOrderRequest(requestData, (Class<BaseResponse<?>>) (Class) PushOrderResponse.class);
        getSpiceManager().execute(pushRequest, new PushOrderCallback(this), true);
    }

    private void updateBalanceSwitch() {
        // A NONE setting clears the radio group, so a later save with nothing checked builds a
        // NONE order in buildModifyOrder.
        if (settings.getBalanceType() == GetSettingsResponseData.BalanceType.NONE) {
            radioGroup.clearCheck();
            balanceVisibilitySwitch.setChecked(false);
        } else {
            balanceVisibilitySwitch.setChecked(true);
        }
        // Called explicitly because CompoundButton notifies listeners only when the checked state
        // actually changes, and the listener is not registered at all when the switch is not
        // clickable.
        balanceVisibilityListener.onCheckedChanged(balanceVisibilitySwitch, balanceVisibilitySwitch.isChecked());
    }

    private void updateCurrency() {
        if (selectedAccount != null && selectedAccount.getCurrencyCode() != null) {
            referenceAmountEditText.setCurrency(selectedAccount.getCurrencyCode());
        }
    }

    private void bindListeners() {
        chooseTypeContainer.setOnClickListener(this);
        saveChangesButton.setOnClickListener(this);
        referenceAmountEditText.setOnClickListener(this);
        // When the switch is not clickable no listener is attached, so the setup cards follow the
        // switch only through updateBalanceSwitch.
        if (balanceVisibilitySwitch.isClickable()) {
            balanceVisibilitySwitch.setOnCheckedChangeListener(balanceVisibilityListener);
        }
        radioGroup.setOnCheckedChangeListener(balanceTypeListener);
        noneBalanceTypeButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    // Picks the account stored in the settings, or the first account if none matches
    void selectAccount() {
        // Matches on product id; e.g. accounts with ids 1 and 2 and a settings account id of 2
        // select the second, while an id of 9 falls through to the first. accounts.get(0) depends
        // on the list being non-empty, which holds because loadSettings runs only from
        // handleAccounts with a non-empty list.
        for (Account account : accounts) {
            if (account.getProductId().equals(settings.getAccountId())) {
                selectedAccount = account;
                return;
            }
        }
        selectedAccount = accounts.get(0);
    }

    /**
     * Builds the order from the current UI state; the account id set here is cleared again below
     * when no type is checked.
     */
    private void buildModifyOrder() {
        order = new ModifyPreloginSettingsOrder();
        if (selectedAccount != null && selectedAccount.getProductId() != null) {
            order.setAccountId(selectedAccount.getProductId());
        } else {
            Timber.e("account or account id is null.");
        }

        int radioButtonId = radioGroup.getCheckedRadioButtonId();
        // No checked button means no balance display, so the account id and reference amount are
        // removed from the order.
        if (radioButtonId == View.NO_ID) {
            order.setBalanceType(GetSettingsResponseData.BalanceType.NONE);
            order.setAccountId(null);
            order.setReferenceAmount(null);
        } else if (radioButtonId == R.id.percentRadioButton) {
            order.setBalanceType(GetSettingsResponseData.BalanceType.PERCENTAGE);
            // Uses the raw amount string and the field's currency; validateAmount has already
            // rejected empty and zero values before this runs.
            Amount amount = new Amount(referenceAmountEditText.getAmountInternal(true), referenceAmountEditText.getCurrency());
            order.setReferenceAmount(amount);
        } else if (radioButtonId == R.id.amountRadioButton) {
            order.setBalanceType(GetSettingsResponseData.BalanceType.AMOUNT);
            // The fixed-amount type sends no reference amount.
            order.setReferenceAmount(null);
        } else {
            Timber.e("Unknown radio button checked");
        }
    }

    /**
     * Used by the none button, which skips validation; only the type and a null account id are
     * set.
     */
    private void buildNoneOrder() {
        order = new ModifyPreloginSettingsOrder();
        order.setBalanceType(GetSettingsResponseData.BalanceType.NONE);
        order.setAccountId(null);
    }

    /**
     * UI update
     */

    private void updateAccountView() {
        // Needs selectedAccount to be non-null, which selectAccount guarantees before showContent
        // calls this.
        fromAccountBalanceView.setText(Formatter.formatAmountWithCurrency(selectedAccount.getFunds(), Formatter.WithCurrency.YES));
        fromAccountNumberView.setText(Formatter.formatAccountNumber(selectedAccount.getNrb()));
        fromAccountNameView.setText(Formatter.emptyIfBlank(selectedAccount.getName()));
        if (settings != null && settings.getBalanceType() != null) {
            updateBalanceTypeView();
            updateBalanceSwitch();
        }
        // Runs after updateBalanceTypeView because the radio check made there decides whether the
        // amount field and its info text show.
        if (radioGroup.getCheckedRadioButtonId() == R.id.percentRadioButton) {
            referenceAmountEditText.setVisibility(View.VISIBLE);
            referenceAmountInfoView.setVisibility(View.VISIBLE);
        } else {
            referenceAmountEditText.setVisibility(View.GONE);
            referenceAmountInfoView.setVisibility(View.GONE);
        }
    }

    private void showAccountInfo() {
        fromAccountNameView.setText(Formatter.emptyIfBlank(selectedAccount.getName()));
        fromAccountNumberView.setText(Formatter.formatAccountNumber(selectedAccount.getNrb()));
        fromAccountBalanceView.setText(Formatter.formatAmountWithCurrency(selectedAccount.getFunds(), Formatter.WithCurrency.YES));
    }

    /**
     * Only the percentage type needs a reference amount: an empty value gets an inline error and a
     * zero value a dialog.
     */
    private boolean validateAmount() {
        if (radioGroup.getCheckedRadioButtonId() == R.id.percentRadioButton) {
            if (referenceAmountEditText.getAmountInternal(true) == null || (referenceAmountEditText.getAmountInternal(true)).isEmpty()) {
                referenceAmountEditText.setError(getResources().getString(R.string.empty_field));
                return false;
            } else {
                // compareTo ignores scale, so "0.00" counts as zero here, whereas
                // BigDecimal.equals would not match ZERO.
                if (new BigDecimal(referenceAmountEditText.getAmountInternal(true)).compareTo(BigDecimal.ZERO) == 0) {
                    DialogUtils.showOkDialog(this, R.string.error_amount_zero, R.string.ok_text, (dialog, which) -> onAmountErrorConfirmed(dialog, which));
                    return false;
                }
            }
        }
        // Reached for valid input and for any non-percentage type; the keyboard is hidden and any
        // earlier inline error is cleared.
        KeyboardUtils.hideKeyboard(this);
        referenceAmountEditText.setError(null);
        return true;
    }

    void showContent() {
        // Currency is set first so the amount field already has the account's currency when
        // updateBalanceTypeView writes the reference amount.
        updateCurrency();
        updateAccountView();
        mainView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the setup and account cards when accounts exist, otherwise only the no-account
     * message; the none button is hidden in both cases.
     */
    void showBalanceSetup() {
        noneBalanceTypeButtonView.setVisibility(View.GONE);
        noAccountView.setVisibility(View.GONE);
        if(accounts != null && !accounts.isEmpty()) {
            balanceSetupView.setVisibility(View.VISIBLE);
            fromAccountView.setVisibility(View.VISIBLE);
        } else {
            balanceSetupView.setVisibility(View.GONE);
            fromAccountView.setVisibility(View.GONE);
            noAccountView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The none button is shown only when there are accounts to save settings for.
     */
    void hideBalanceSetup() {
        balanceSetupView.setVisibility(View.GONE);
        fromAccountView.setVisibility(View.GONE);
        if(accounts != null && !accounts.isEmpty()) {
            noneBalanceTypeButtonView.setVisibility(View.VISIBLE);
        } else {
            noneBalanceTypeButtonView.setVisibility(View.GONE);
        }
        noAccountView.setVisibility(View.GONE);
    }

    @Override
    public void setLoaderVisible(boolean visible) {
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Save path: validate, build the order from the radio group, then prepare;
        // PrepareOrderCallback chains the push.
        if (id == R.id.saveChangesButton) {
            if (validateAmount()) {
                buildModifyOrder();
                requestPrepareOrder();
            }
        } else if (id == R.id.chooseTypeContainer) {
            Intent intent = new Intent(this, ChooseAccountActivity.class);
            // Copied into an ArrayList so the list can be passed as a Serializable extra to the
            // picker.
            intent.putExtra("ACCOUNTS_LIST", new ArrayList(accounts));
            chooseAccountLauncher.launch(intent);
        } else if (id == R.id.noneBalanceTypeButton) {
            // Skips amount validation because a NONE order carries no reference amount.
            buildNoneOrder();
            requestPrepareOrder();
        } else if (id == R.id.retryButton) {
            // Retry reloads with force set, and a non-empty result triggers the settings load
            // again.
            errorView.hide();
            setLoaderVisible(true);
            loadAccounts(true);
        } else {
            Timber.e("onClick unknown view");
        }
    }

    /**
     * SYSTEM
     **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_preferences);
        setupActionBar();
        findViews();
        // The loader stays up until the settings callback or an error path hides it.
        setLoaderVisible(true);
        loadAccounts(false);
        // Listeners are bound after findViews because they use the views; the network results
        // arrive later through the callbacks.
        bindListeners();
    }

    /**
     * CLASSES AND LISTENERS
     **/
    private class BalanceVisibilityListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            // Switching on shows the setup cards, and switching off hides them and shows the none
            // button instead.
            if (compoundButton.getId() == R.id.balanceVisibilitySwitch) {
                if (checked) {
                    showBalanceSetup();
                } else {
                    hideBalanceSetup();
                }
            } else {
                Timber.e("onCheckedChanged unknown view");
            }

        }
    }

    /**
     * Swaps the illustration and shows the amount field only for percentage; a cleared group
     * reports -1 and ends in the logging branch.
     */
    private class BalanceTypeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedButton) {
            if (checkedButton == R.id.percentRadioButton) {
                balanceVisibilityImage.setImageResource(R.drawable.img_balance_percent);
                referenceAmountEditText.setVisibility(View.VISIBLE);
                referenceAmountInfoView.setVisibility(View.VISIBLE);
            } else if (checkedButton == R.id.amountRadioButton) {
                balanceVisibilityImage.setImageResource(R.drawable.img_balance_amount);
                referenceAmountEditText.setVisibility(View.GONE);
                referenceAmountInfoView.setVisibility(View.GONE);
            } else {
                Timber.e("onCheckedChanged unknown view");
            }
        }
    }

    /**
     * Errors go through PushTransferErrorHandler; afterResult hides the loader once any result
     * arrives.
     */
    private class PushOrderCallback extends PushTransferErrorHandler {
        public PushOrderCallback(Context context) {
            super(context, BalancePreferencesActivity.this.getNetworkDelegate());
        }

        @Override
        public void afterResult() {
            setLoaderVisible(false);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handlePushResponse((PushOrderResponse) response);
        }

        public void handlePushResponse(PushOrderResponse response) {
            ResultStatus resultStatus = response.getData().getResultStatus();
            // Only a SUCCESS status shows the confirmation snackbar; any other status is logged
            // and shown as an unknown error dialog.
            if (resultStatus == ResultStatus.SUCCESS) {
                View view = findViewById(R.id.mainView);
                Snackbar.make(view, R.string.preferences_settings_changed, Snackbar.LENGTH_LONG).show();
            } else {
                Timber.e("Received non-success resultStatus in PushOrderResponse: %s", resultStatus);
                DialogUtils.showErrorDialog(getContext(), ErrorCode.UNKNOWN_ERROR);
            }
        }
    }

    /**
     * On success it stores the prepare data and starts the push, keeping the loader visible;
     * exceptions and error responses hide it and show the error view.
     */
    private class PrepareOrderCallback extends BaseResponseHandler {
        public PrepareOrderCallback() {
            super(BalancePreferencesActivity.this.getNetworkDelegate());
        }

        @Override
        public void onException(WsException exception) {
            setLoaderVisible(false);
            errorView.showException(exception);
        }

        @Override
        public void handleError(BaseResponse response) {
            handleError((PrepareOrderResponse) response);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handlePrepareOrder((PrepareOrderResponse) response);
        }

        public void handleError(PrepareOrderResponse response) {
            setLoaderVisible(false);
            errorView.showUnexpectedError("BalancePrefActivity", response.getErrorCode());
        }

        public void handlePrepareOrder(PrepareOrderResponse response) {
            prepareOrderData = response.getData();
            pushOrder();
        }
    }

    /**
     * Chooses between continuing to the settings load and showing the screen with no accounts.
     */
    private class GetAccountsCallback extends BaseResponseHandler {
        public GetAccountsCallback() {
            super(BalancePreferencesActivity.this.getNetworkDelegate());
        }

        @Override
        public void onException(WsException exception) {
            setLoaderVisible(false);
            errorView.showException(exception);
        }

        @Override
        public void handleError(BaseResponse response) {
            handleError((GetAccountsResponse) response);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleAccounts((GetAccountsResponse) response);
        }

        public void handleError(GetAccountsResponse response) {
            setLoaderVisible(false);
            errorView.showUnexpectedError("BalancePrefActivity", response.getErrorCode());
        }

        public void handleAccounts(GetAccountsResponse response) {
            accounts = response.getData().getAccounts();
            // With accounts the loader stays on for loadSettings; with none the switch is turned
            // off, which hides the setup cards through the switch listener when it is registered
            // and the state changes.
            if (accounts != null && !accounts.isEmpty()) {
                loadSettings();
            } else {
                setLoaderVisible(false);
                balanceVisibilitySwitch.setChecked(false);
                mainView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * afterResult hides the loader for every outcome, so the exception and error handlers only
     * show the error view.
     */
    private class GetSettingsCallback extends BaseResponseHandler {
        public GetSettingsCallback() {
            super(BalancePreferencesActivity.this.getNetworkDelegate());
        }

        @Override
        public void afterResult() {
            setLoaderVisible(false);
        }

        @Override
        public void onException(WsException exception) {
            errorView.showException(exception);
        }

        @Override
        public void handleError(BaseResponse response) {
            handleError((GetSettingsResponse) response);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            handleSettings((GetSettingsResponse) response);
        }

        public void handleError(GetSettingsResponse response) {
            errorView.showUnexpectedError("BalancePrefActivity", response.getErrorCode());
        }

        public void handleSettings(GetSettingsResponse response) {
            settings = response.getData();
            // With null data the main view stays hidden and the failure is only logged.
            if (settings != null) {
                // Shown before showContent, because updateBalanceSwitch inside it may hide the
                // button again through the switch listener.
                noneBalanceTypeButtonView.setVisibility(View.VISIBLE);
                selectAccount();
                showContent();
            } else {
                Timber.e("Received null data.");
            }
        }
    }
}
