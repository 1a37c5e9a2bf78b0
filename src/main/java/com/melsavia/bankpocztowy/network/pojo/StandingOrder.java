/*
 * Models one standing order parsed from a JSON response: amount, parties, schedule, suspension
 * window and permission flags. Lombok @Data generates the accessors, equals, hashCode and
 * toString. The nested enums give the closed value sets for frequency unit, free-day handling,
 * order type and status. FrequencyType and StandingOrderStatus also carry Android resource ids so
 * the UI can render them. Every nested enum is serializable, as all Java enums are, so the whole
 * object can be passed as a Serializable.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;
import com.melsavia.bankpocztowy.network.pojo.transfer.SplitPayment;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import pl.envelobank.aplikacja.R;

@Data
public class StandingOrder extends BaseJsonResponseData implements Serializable {
    private Amount amount;
    private String beneficiary;
    private String beneficiaryAccount;
    private String beneficiaryAddress;
    private boolean canCreateSuspension;
    private boolean canDeleteSuspension;
    private boolean canModifySuspension;
    private boolean deletable;
    private Date startDate;
    private Date endDate;
    private FreeDayOption freeDayOption;
    /**
     * The number of frequencyType units between runs. It is an Integer, so it can be null.
     */
    private Integer frequency;
    private FrequencyType frequencyType;
    private boolean modifiable;
    private Date nextRealizationDate;
    private String principalAccount;
    private String principalAccountName;
    private String productId;
    private Date registrationDate;
    private String standingOrderId;
    private StandingOrderStatus status;
    private Date suspendFrom;
    private Date suspendTo;
    private String title;
    private StandingOrderType type;
    private SplitPayment splitPayment;

    public enum FrequencyType implements Serializable {
        MONTH(R.string.standing_order_frequency_month, R.plurals.numberOfMonths),
        DAY(R.string.standing_order_frequency_day, R.plurals.numberOfDays),
        /**
         * ONCE stores -1 instead of a string resource, so a caller must test for it before
         * resolving getStringId.
         */
        ONCE(-1, R.string.empty_value);

        /**
         * stringId names the unit. pluralId formats a count of units, such as 3 months.
         */
        private int stringId;
        private int pluralId;

        FrequencyType(int stringId, int pluralId) {
            this.stringId = stringId;
            this.pluralId = pluralId;
        }

        public int getPluralId() {
            return pluralId;
        }

        public int getStringId() {
            return stringId;
        }
    }

    public enum FreeDayOption implements Serializable {
        ANY, NEXT_IN_MONTH_WITHOUT_SATURDAY, NEXT_WITHOUT_SATURDAY, PREVIOUS_WITHOUT_SATURDAY, WORKING_NEXT, WORKING_NEXT_IN_MONTH, WORKING_PREVIOUS
    }

    public enum StandingOrderType implements Serializable {
        PAYMENT_ORDER, TRANSFER, TRANSFER_OVER_THRESHOLD, TRANSFER_US, TRANSFER_ZUS
    }

    public enum StandingOrderStatus {
        /**
         * Each status keeps the string resource id shown for it.
         */
        ACTIVE_STANDING_ORDER(R.string.standing_order_status_active),
        SUSPENDED_STANDING_ORDER(R.string.standing_order_status_suspended);

        private int resId;

        StandingOrderStatus(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }
}
