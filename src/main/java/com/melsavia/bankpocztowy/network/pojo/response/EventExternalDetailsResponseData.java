/*
 * Holds one event's details from a response: product and transfer fields, plus a description,
 * consultant, address and time span for meetings. Lombok generates accessors, equals, hashCode and
 * toString, and the no-argument constructor lets an empty instance be filled through setters.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.network.pojo.Amount;

import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class EventExternalDetailsResponseData extends BaseJsonResponseData {

    private String accountNumber;
    private String accountTo;
    private String cardNumber;
    private Amount financialGoal;
    private Amount funds;
    private String insuranceNumber;
    private String invoiceNumber;
    private Amount loanAmount;
    private Date plannedSavingsEndDate;
    private String productName;
    private Amount savingsAmount;
    private String savingsPurpose;
    private String transferTitle;

    /**
     * The nested meeting types are static, so they need no outer instance.
     */
    private String meetingDescription;
    private MeetingConsultant consultant;
    private MeetingAddress meetingAddress;
    private MeetingTime meetingTime;

    @Data
    public static class MeetingTime {
        /**
         * Kept as raw strings; no time format is parsed or checked.
         */
        private String timeFrom;
        private String timeTo;
    }

    @Data
    public static class MeetingConsultant {
        private String email;
        private String firstName;
        private String lastName;
        private String phoneNumber;
    }

    @Data
    public static class MeetingAddress {
        private String addressFirstLine;
        private String addressSecondLine;
    }
}
