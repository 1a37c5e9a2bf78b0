/*
 * Summary and confirmation step of opening a deposit: the DepositNew, the source account and the
 * renewal text from the intent fill the summary, with the device's current date as the creation
 * date. Confirming sends an AddDepositRequest through the spice manager behind a progress overlay.
 * The inner listener hides the overlay after the result and opens the confirmation screen with a
 * success flag, the account, the deposit and the balance data returned on success.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.BalanceGet;
import com.melsavia.bankpocztowy.network.pojo.BankNrb;
import com.melsavia.bankpocztowy.network.pojo.DepositNew;
import com.melsavia.bankpocztowy.network.pojo.request.AddDepositRequestData;
import com.melsavia.bankpocztowy.network.request.AddDepositRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.OrderDepositResponse;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.util.Date;

import pl.envelobank.aplikacja.R;

public class DepositProductThirdStepActivity extends BaseActivity implements View.OnClickListener {

    private TextView depositProductNameText;
    private TextView periodText;
    private TextView amountText;
    private TextView interestText;
    private TextView createDateText;
    private TextView fromAccountNameText;
    private TextView fromAccountNumberText;
    private TextView renewalTypeText;
    /**
     * Set only by a successful order; after a failure the confirmation screen receives whatever
     * value is held here, null unless an earlier order succeeded.
     */
    BalanceGet balanceGet;

    private Button confirmButton;
    private BankNrb fromAccount;
    private DepositNew depositNew;
    private String renewalTypeName;

    private ViewGroup progressContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_product_third_step);

        // fillSummary reads depositNew and fromAccount, so the extras must be read before it and
        // must carry both objects.
        readExtras();
        setupToolbar();
        bindViews();
        setListeners();

        // Views must be bound before the summary can be written into them.
        fillSummary();
        setTitle(R.string.deposit_product_third_step_title);
    }

    private void setListeners() {
        confirmButton.setOnClickListener(this);
    }

    private void fillSummary() {
        fromAccountNameText.setText(Formatter.emptyIfBlank(fromAccount.getNrbName()));
        fromAccountNumberText.setText(Formatter.formatAccountNumber(fromAccount.getNrb()));
        depositProductNameText.setText(Formatter.emptyIfBlank(depositNew.getDepositProduct().getName()));
        periodText.setText(Formatter.emptyIfBlank(formatPeriod(depositNew)));
        interestText.setText(Formatter.formatPercent(depositNew.getDepositProduct().getInterestRate()));
        amountText.setText(Formatter.formatAmountWithCurrency(depositNew.getDepositAmount(), Formatter.WithCurrency.YES));
        renewalTypeText.setText(Formatter.emptyIfBlank(renewalTypeName));
        // The shown creation date is the device's current date at the time the screen opens, not a
        // value from the server.
        createDateText.setText(Formatter.formatDateStyleI(new Date()));
    }

    private String formatPeriod(DepositNew depositNew) {
        // Example: a 12-unit product gives getQuantityString the plural form chosen for 12,
        // formatted as "12 " followed by that word.
        int period = depositNew.getDepositProduct().getTimeInterval();
        String dictionaryText = getResources().getQuantityString(depositNew.getDepositProduct().getDepositPeriodType().getTitleResId(), period);
        return String.format("%d %s", period, dictionaryText);
    }

    private void readExtras() {
        if (getIntent().getExtras() != null) {
            depositNew = (DepositNew) getIntent().getSerializableExtra("DEPOSIT_NEW");
            fromAccount = (BankNrb) getIntent().getSerializableExtra("FROM_ACCOUNT");
            renewalTypeName = getIntent().getStringExtra("RENEWAL_TYPE_TEXT");
        }
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
    }

    private void bindViews() {
        depositProductNameText = (TextView) findViewById(R.id.depositProductNameView);
        periodText = (TextView) findViewById(R.id.depositProductPeriodView);
        interestText = (TextView) findViewById(R.id.depositProductInterestView);
        fromAccountNameText = (TextView) findViewById(R.id.fromAccountNameView);
        fromAccountNumberText = (TextView) findViewById(R.id.fromAccountNumberView);
        createDateText = (TextView) findViewById(R.id.depositProductCreateDateView);
        confirmButton = (Button) findViewById(R.id.depositProductConfirmButton);
        amountText = (TextView) findViewById(R.id.depositProductAmountView);
        renewalTypeText = (TextView) findViewById(R.id.depositProductRenewalTypeView);

        progressContainer = (ViewGroup) findViewById(R.id.progressContainer);
    }

    @Override
    public void showProgress(boolean condition) {
        progressContainer.setVisibility(condition ? View.VISIBLE : View.GONE);
    }

    private void submitDeposit(boolean showProgress) {
        // The overlay is shown here and hidden again in afterResult(). The flag is only forwarded to
        // executeRequest.
        showProgress(true);
        AddDepositRequest addDepositRequest = new AddDepositRequest(new AddDepositRequestData(depositNew));
        // OrderDepositListener receives the outcome; the spice manager is taken from the base
        // activity.
        getSpiceManager().execute(addDepositRequest, new OrderDepositListener(), showProgress);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.depositProductConfirmButton) {
            submitDeposit(true);
        }
    }

    /**
     * Inner class, so it can hide the outer overlay, store balanceGet and start the confirmation
     * activity.
     */
    private class OrderDepositListener extends BaseResponseHandler {

        public OrderDepositListener() {
            // The base handler is built with this activity's network delegate.
            super(DepositProductThirdStepActivity.this.getNetworkDelegate());
        }

        @Override
        public void afterResult() {
            showProgress(false);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            // Casting assumes the add-deposit request always produces an OrderDepositResponse.
            onOrderSucceeded((OrderDepositResponse) response);
        }

        @Override
        public void handleError(BaseResponse response) {
            onOrderFailed((OrderDepositResponse) response);
        }

        public void onOrderSucceeded(OrderDepositResponse response) {
            // The balance returned with the order is kept so that openConfirmation can pass it on.
            balanceGet = response.getData().getBallance();
            openConfirmation(true);
        }

        public void onOrderFailed(OrderDepositResponse response) {
            openConfirmation(false);
        }
    }

    void openConfirmation(boolean isSuccess) {
        // One screen handles both outcomes, and SUCCESS_FLAG tells it which one to show.
        Intent intent = new Intent(this, DepositProductConfirmationActivity.class);
        intent.putExtra("SUCCESS_FLAG", isSuccess);
        intent.putExtra("FROM_ACCOUNT", fromAccount);
        intent.putExtra("DEPOSIT_NEW", depositNew);
        intent.putExtra("BALANCE_GET", balanceGet);
        startActivity(intent);
    }
}
