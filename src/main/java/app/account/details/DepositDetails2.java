/*
 * Maps a Deposit network entity into InterestInfo, using the formatted close date as the summary
 * text labelled as the end date and the average interest rate as the rate.
 */
package app.account.details;

import app.amount.AmountMappersKt;
import com.melsavia.bankpocztowy.network.pojo.Deposit;
import com.melsavia.bankpocztowy.utils.format.DateFormatter;

import pl.envelobank.aplikacja.R;

/**
 * Deposit Interest Info details mapped from Deposit network entity
 *
 */
public class DepositDetails2 extends InterestInfo {

    public DepositDetails2(Deposit deposit) {
        super();
        this.name = deposit.getName();
        // A missing deposit amount stays null instead of being passed to the converter.
        this.amount = deposit.getAmount() != null ?
                AmountMappersKt.toAmount(deposit.getAmount()) :
                null;
        this.summaryText = DateFormatter.INSTANCE.formatDMY(deposit.getCloseDate());
        this.interestRate = deposit.getInterestAVGRate();
    }

    @Override
    public int getSummaryTextLabel() {
        return R.string.deposit_details_end_date;
    }
}
