/*
 * Holds one deposit product as read from JSON, extending Product with rates, thresholds, period
 * and renewal options. Lombok generates the getters, setters, equals, hashCode and toString.
 * Jackson skips the agreementProducts and depositType JSON properties rather than mapping them.
 * The nested enums tie capitalisation, period and interest-rate values to Android resource ids
 * that the UI turns into labels.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;
import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import pl.envelobank.aplikacja.R;

/**
 * Because callSuper is false, equals and hashCode compare only the fields declared here, so two
 * products that differ only in inherited Product fields count as equal.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
@JsonIgnoreProperties({ "agreementProducts", "depositType" })
public class DepositProduct extends Product {

    private ArrayList<InterestThreshold> amountThresholdInterests;

    private CapitalisationType capitalizationType;

    private ArrayList<BankNrb> debitedAccounts;

    private DepositPeriodType depositPeriodType;

    private BigDecimal interestRate;

    private BigDecimal minInvestmentAmount;

    private String productCode;

    private String productVariant;

    private ArrayList<InterestProgressive> progressiveInterests;

    private ArrayList<RenewalType> renewalTypes;

    private Integer timeInterval;

    public enum CapitalisationType {
        ANNUALLY(R.string.deposit_product_capitalisation_type_annualy),
        DAILY(R.string.deposit_product_capitalisation_type_daily),
        END_OF_PERIOD(R.string.deposit_product_capitalisation_type_end_of_period),
        MONTHLY(R.string.deposit_product_capitalisation_type_monthly),
        OTHER(R.string.deposit_product_capitalisation_type_other),
        QUARTERLY(R.string.deposit_product_capitalisation_type_quaterly);

        /**
         * An Android string resource id; callers resolve it through a Context to get the displayed
         * text.
         */
        private final int titleResId;

        CapitalisationType(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    public enum DepositPeriodType {
        /**
         * These are plurals resources, so the label needs a quantity, for example a count of 3
         * picks the plural form for three days.
         */
        DAY(R.plurals.numberOfDays),
        MONTH(R.plurals.numberOfMonths),
        WEEK(R.plurals.numberOfWeeks),
        YEAR(R.plurals.numberOfYears);

        private final int titleResId;

        DepositPeriodType(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    // Unlike the other enums, renewal options carry no resource id.
    public enum RenewalType {
        CAPITALIZE,
        INTEREST_PAYMENT,
        NONE;
    }

    public enum InterestRateType {
        FIXED(R.string.deposit_product_interest_rate_type_fixed),
        PROGRESSIVE(R.string.deposit_product_interest_rate_type_progressive),
        VARIABLE(R.string.deposit_product_interest_rate_type_variable);

        private final int titleResId;

        InterestRateType(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }
}
