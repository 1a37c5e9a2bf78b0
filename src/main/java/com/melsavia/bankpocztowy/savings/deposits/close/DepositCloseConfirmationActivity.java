/*
 * Deposit close confirmation that feeds the base confirmation flow from the DepositDetails parcel
 * in the intent. Its name and formatted amount fill the subtitle, and completion opens the deposit
 * close screen for its product ID.
 */
package com.melsavia.bankpocztowy.savings.deposits.close;

import com.melsavia.bankpocztowy.domain.amount.AmountExtensionsKt;
import com.melsavia.bankpocztowy.domain.savings.deposit.details.DepositDetails;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.utils.Formatter;

import app.savings3.SavingsConfirmationActivity;

import java.util.Objects;

public class DepositCloseConfirmationActivity extends SavingsConfirmationActivity {
    private DepositDetails readDeposit() {
        return (DepositDetails)getIntent().getParcelableExtra("DEPOSIT");
    }

    @Override
    protected void openSavingsOverview() {
        MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.DEPOSITS);
    }

    @Override
    protected void setSubtitle(String subtitle) {
        DepositDetails details = this.readDeposit();
        // A null amount becomes an empty string, so the template still receives both arguments.
        this.binding.infoTextView.setText(Formatter.formatHtml(subtitle, Formatter.emptyIfBlank(details.getName()), details.getAmount() != null ? AmountExtensionsKt.formatWithCurrency(details.getAmount(), true, true) : ""));
    }

    @Override
    protected void openMainScreen() {
        // requireNonNull throws if the deposit has no product ID, before anything is launched.
        DepositCloseActivity.launch(this, Objects.requireNonNull(this.readDeposit().getProductId()));
        this.finish();
    }
}
