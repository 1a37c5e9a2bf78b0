/*
 * Maps an AccountData into the InterestInfo fields shown in account details, using the formatted
 * funds as the summary text and labelling that text as the balance.
 */
package app.account.details;

import com.melsavia.bankpocztowy.domain.account.data.AccountData;
import com.melsavia.bankpocztowy.domain.amount.AmountExtensionsKt;

import pl.envelobank.aplikacja.R;

/**
 * Account Interest Info details mapped from AccountData
 *
 */
public class AccountDetails extends InterestInfo {
    public AccountDetails(AccountData accountData) {
        super();
        this.name = accountData.getName();
        this.amount = accountData.getFunds();
        // The summary is derived from the amount just set, so this line must stay after the amount
        // assignment.
        this.summaryText = AmountExtensionsKt.formatWithCurrencyOrEmpty(this.amount, true, true);
        this.interestRate = accountData.getInterestRate();
    }

    @Override
    public int getSummaryTextLabel() {
        return R.string.account_details_balance_label;
    }
}
