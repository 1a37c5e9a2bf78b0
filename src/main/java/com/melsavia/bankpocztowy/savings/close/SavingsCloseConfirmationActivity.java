/*
 * Savings-account close confirmation that fills the base flow's hooks from the Account in the
 * intent. The subtitle shows the account's label, the return account and the funds, and finishing
 * the flow opens the close screen for that product.
 */
package com.melsavia.bankpocztowy.savings.close;

import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Product;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.utils.Formatter;

import app.savings3.SavingsConfirmationActivity;

import java.util.Objects;

public class SavingsCloseConfirmationActivity extends SavingsConfirmationActivity {
    /**
     * Reads the Account stored under the "ACCOUNT" extra, or null when the extra is absent.
     */
    private Account readAccount() {
        return (Account) getIntent().getSerializableExtra("ACCOUNT");
    }

    @Override
    protected void openSavingsOverview() {
        MainScreenActivity.startWithFragment(this, MainScreenActivity.DisplayFragment.SAVINGS);
    }

    @Override
    protected void setSubtitle(String subtitle) {
        final Account return_account = readAccount();
        final String return_name = getIntent().getStringExtra("RETURN_NRB_NAME");
        // Template arguments, in order: the aim's name when the account has an aim, else the
        // account name; the "RETURN_NRB_NAME" extra; then the funds formatted with currency.
        binding.infoTextView.setText(Formatter.formatHtml(subtitle,
                Formatter.emptyIfBlank(return_account.getAim() != null ? return_account.getAim().getAimName() : return_account.getName()),
                Formatter.emptyIfBlank(return_name),
                Formatter.formatAmountWithCurrency(return_account.getFunds(), Formatter.WithCurrency.YES)
                ));
    }

    @Override
    protected void openMainScreen() {
        Product product = readAccount();
        Objects.requireNonNull(product);
        SavingsCloseActivity.start(this, product.getProductId());
        finish();
    }
}
