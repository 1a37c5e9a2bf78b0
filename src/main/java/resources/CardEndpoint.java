/*
 * Holds only static resource ids, each bound to an R.string text, and cannot be instantiated. The
 * fields come in groups: tax period parts, months, tax payer id kinds, deposit capitalisation and
 * interest rate types, standing order status and frequency, and credit card type.
 */
package resources;

import pl.envelobank.aplikacja.R;

/**
 * The text resources of the domain enums (tax periods, months, tax payer id types, capitalisation and
 * interest rate types, standing order status and frequency, card type), by the names the enums use.
 */
public final class CardEndpoint {
    /**
     * Tax period parts: three decades of a month, then two halves, then four quarters from q01 to
     * q04.
     */
    public static final int firstTextId = R.string.tax_period_decade_first;
    public static final int secondTextId = R.string.tax_period_decade_second;
    public static final int thirdTextId = R.string.tax_period_decade_third;
    public static final int firstHalfTextId = R.string.tax_period_half_first;
    public static final int secondHalfTextId = R.string.tax_period_half_second;
    public static final int q01TextId = R.string.tax_period_quarter_1;
    public static final int q02TextId = R.string.tax_period_quarter_2;
    public static final int q03TextId = R.string.tax_period_quarter_3;
    public static final int q04TextId = R.string.tax_period_quarter_4;
    /**
     * Twelve month names, January through December in calendar order.
     */
    public static final int janTextId = R.string.january;
    public static final int febTextId = R.string.february;
    public static final int marTextId = R.string.march;
    public static final int aprTextId = R.string.april;
    public static final int mayTextId = R.string.may;
    public static final int junTextId = R.string.june;
    public static final int julTextId = R.string.july;
    public static final int augTextId = R.string.august;
    public static final int sepTextId = R.string.september;
    public static final int octTextId = R.string.october;
    public static final int novTextId = R.string.november;
    public static final int decTextId = R.string.december;
    /**
     * Tax payer identifier kinds: identity card, passport, PESEL, NIP, REGON, and a catch-all
     * other.
     */
    public static final int idTextId = R.string.counterparty_details_id;
    public static final int passportTextId = R.string.counterparty_details_passport;
    public static final int peselTextId = R.string.counterparty_details_pesel;
    public static final int nipTextId = R.string.counterparty_details_nip;
    public static final int regonTextId = R.string.counterparty_details_regon;
    public static final int otherTextId = R.string.counterparty_details_other;
    /**
     * Deposit capitalisation types, listed alphabetically by field name rather than by period
     * length; the resource names are used exactly as written.
     */
    public static final int annuallyTitleId = R.string.deposit_product_capitalisation_type_annualy;
    public static final int dailyTitleId = R.string.deposit_product_capitalisation_type_daily;
    public static final int endOfPeriodTitleId = R.string.deposit_product_capitalisation_type_end_of_period;
    public static final int monthlyTitleId = R.string.deposit_product_capitalisation_type_monthly;
    public static final int otherTitleId = R.string.deposit_product_capitalisation_type_other;
    public static final int quarterlyTitleId = R.string.deposit_product_capitalisation_type_quaterly;
    /**
     * Deposit interest rate types: fixed, progressive or variable.
     */
    public static final int fixedTitleId = R.string.deposit_product_interest_rate_type_fixed;
    public static final int progressiveTitleId = R.string.deposit_product_interest_rate_type_progressive;
    public static final int variableTitleId = R.string.deposit_product_interest_rate_type_variable;
    /**
     * Standing order status: active or suspended.
     */
    public static final int activeTextId = R.string.standing_order_status_active;
    public static final int suspendedTextId = R.string.standing_order_status_suspended;
    /**
     * Standing order frequency: monthly, daily or a single run.
     */
    public static final int monthTitleId = R.string.standing_order_frequency_month;
    public static final int dayTitleId = R.string.standing_order_frequency_day;
    public static final int onceTitleId = R.string.standing_order_frequency_once;
    /**
     * Credit card type: an additional card or the main one.
     */
    public static final int additionalCardTextId = R.string.card_credit_type_additional;
    public static final int mainCardTextId = R.string.card_credit_type_main;

    /**
     * A private constructor keeps the class a pure holder of constants.
     */
    private CardEndpoint() {
    }
}
