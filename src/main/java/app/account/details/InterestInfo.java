package app.account.details;

import com.melsavia.bankpocztowy.domain.amount.Amount;
import com.melsavia.bankpocztowy.network.pojo.InterestProgressive;
import com.melsavia.bankpocztowy.network.pojo.InterestThreshold;

import java.math.BigDecimal;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Interest info shown in account and deposit details
 *
 */
@Getter
@ToString
@EqualsAndHashCode
public abstract class InterestInfo {
    /**
     * Subclass constructors fill these fields. Lombok getters, toString, equals and hashCode cover
     * all six fields, including lists that may be null.
     */
    protected String name;
    protected Amount amount;
    protected String summaryText;
    protected List<InterestThreshold> interestThresholds;
    protected List<InterestProgressive> interestProgressives;
    protected BigDecimal interestRate;

    /**
     * Label resource for summary text; for end date or amount
     * @return string resource id of the summary text label
     */
    public abstract int getSummaryTextLabel();
}
