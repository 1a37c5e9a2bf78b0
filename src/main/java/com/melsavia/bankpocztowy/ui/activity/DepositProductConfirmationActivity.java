/*
 * Shows the outcome of creating a deposit from intent extras: a success flag, the source account,
 * the new deposit and a balance. bindResultState picks the icon, the button text and its action,
 * and an HTML message built from the deposit product name and the deposit amount. On success both
 * the button and back go to the deposits tab of the main screen. On failure the button reopens
 * DepositsActivity, and back behaves normally.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.BalanceGet;
import com.melsavia.bankpocztowy.network.pojo.BankNrb;
import com.melsavia.bankpocztowy.network.pojo.DepositNew;
import com.melsavia.bankpocztowy.utils.Formatter;
import pl.envelobank.aplikacja.R;

public class DepositProductConfirmationActivity extends BaseActivity {

    private DepositNew depositNew;
    private BalanceGet balance;
    private BankNrb fromAccount;
    private boolean success;
    private TextView upperInfoView;
    private ImageView iconView;
    private Button backButton;

    private void onGoToDepositClicked(View view) {
        MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.DEPOSITS);
    }

    private void onCreateDepositClicked(View view) {
        Intent intent = new Intent(this, DepositsActivity.class);
        // With CLEAR_TOP, if DepositsActivity is already in the task, the activities above it are
        // finished and it comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void setConfirmationText(String text, Amount funds) {
        // Formats the string resource with the product name, blank becoming empty, and the deposit
        // amount with its currency; depositNew must be non-null here.
        upperInfoView.setText(Formatter.formatHtml(
                text,
                Formatter.emptyIfBlank(depositNew.getDepositProduct().getName()),
                Formatter.formatAmountWithCurrency(depositNew.getDepositAmount(), Formatter.WithCurrency.YES)
        ));
    }

    private void bindResultState() {
        // Each branch dereferences its own extra: the success branch needs a non-null balance, the
        // failure branch a non-null fromAccount.
        if (success) {
            iconView.setImageResource(R.drawable.ic_accept);
            backButton.setText(R.string.deposit_product_confirmation_go_to_deposit_btn);
            backButton.setOnClickListener(this::onGoToDepositClicked);
            setConfirmationText(
                    getResources().getString(R.string.deposit_product_confirmation_created),
                    balance.getAvailableBalance());
        } else {
            iconView.setImageResource(R.drawable.ic_confirmation_negative);
            backButton.setText(R.string.deposit_product_confirmation_btn_create);
            backButton.setOnClickListener(this::onCreateDepositClicked);
            setConfirmationText(
                    getResources().getString(R.string.deposit_product_confirmation_not_created),
                    fromAccount.getFunds());
        }
    }

    private void readExtras() {
        if(getIntent().getExtras() != null) {
            // A missing SUCCESS_FLAG defaults to false, so the screen then shows the failure
            // state.
            success = getIntent().getBooleanExtra("SUCCESS_FLAG", false);
            fromAccount = (BankNrb) getIntent().getSerializableExtra("FROM_ACCOUNT");
            depositNew = (DepositNew) getIntent().getSerializableExtra("DEPOSIT_NEW");
            balance = (BalanceGet) getIntent().getSerializableExtra("BALANCE_GET");
        }
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUpDefault();
        setTitle(R.string.title_deposit_confirm);
    }

    private void bindViews() {
        upperInfoView = (TextView) findViewById(R.id.upperInfoTextView);
        iconView = (ImageView) findViewById(R.id.iconView);
        backButton = (Button) findViewById(R.id.backToDepositButton);
    }

    @Override
    public void onBackPressed() {
        // After a success, back opens the deposits list rather than returning to the creation
        // flow.
        if (success) {
            MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.DEPOSITS);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_product_confirmation);
        setupToolbar();
        bindViews();
        // readExtras must run before bindResultState, which reads the fields it sets, and
        // bindViews must run before it as well, because bindResultState writes to the views.
        readExtras();
        bindResultState();
    }

}
