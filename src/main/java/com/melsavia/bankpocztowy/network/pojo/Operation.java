/*
 * Jackson-mapped model of one account operation in a bank response, carrying its counterparties,
 * account numbers (NRB), dates, amounts, card, tax and BLIK details. Lombok generates the
 * accessors and the no-argument constructor through which Jackson fills it. A second constructor
 * sets just the core fields for building an entry in code. The operation type is decoded from its
 * JSON string through OperationType.forValue, and the US and ZUS transfer details are kept out of
 * JSON entirely.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionType;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;
import com.melsavia.bankpocztowy.network.pojo.transfer.UsOperation;
import com.melsavia.bankpocztowy.network.pojo.transfer.ZusOperation;
import com.melsavia.bankpocztowy.utils.EnumUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@JsonIgnoreProperties({"usOperation", "zusOperation"})
public class Operation extends BaseJsonResponseData implements Serializable {

    private String additionalInfo;
    private Amount balanceAfter;
    private String beneficiaryAddress;
    private String beneficiaryBank;
    private String beneficiaryNRB;
    private Date bookingDate;
    private String calendarEventId;
    private String cardNumber;
    private String cardOperationType;
    private Amount counterpartValue;
    private String counterpartyName;
    // Primitive flags stay false when the JSON omits them, since Jackson then never calls the
    // setter.
    private boolean deletable;
    // BigDecimal keeps the rate exact instead of rounding it as a double would.
    private BigDecimal exchangeRate;
    private String iconUrl;
    private String invoiceId;
    private boolean modifiable;
    private String operationId;
    private String operator;
    private String phoneNumber;
    private Date plannedDate;
    private Date rejectedDate;
    private String rejectionReason;
    private String remitterAddress;
    private String remitterBank;
    private String remitterNRB;
    private String remitterNRBVat;
    private String remitterAccountName;
    private String remitterAccountNameVat;
    private BookingSide side;
    private Amount transactionValue;
    private String transactionId;
    private String swrsId;
    private Amount taxAmount;
    private String invoiceIdentifier;
    // Like deletable and modifiable, this defaults to false when the property is absent.
    private boolean splitPayment;
    private String taxpayerIdentity;
    private BlikDetails blikDetails;
    private String cardTransactionTypeDesc;
    private String subtype;

    private Date transactionDate;
    private String beneficiaryName;
    private String remitterName;
    private String title;
    private OperationType type;
    private String userAddress;
    private String userName;
    // Never filled from a response because of the ignore list above, so it is null unless code
    // assigns it.
    private UsOperation usOperation;
    private ZusOperation zusOperation;

    // Sets six fields and leaves every other field at its default, meaning null for objects and
    // false for the flags, so later code must not assume dates, ids or details are present.
    public Operation(
            Date transactionDate,
            String beneficiaryName,
            String remitterName,
            String title,
            Amount transactionValue,
            BookingSide side
    ) {
        this.transactionDate = transactionDate;
        this.beneficiaryName = beneficiaryName;
        this.remitterName = remitterName;
        this.title = title;
        this.transactionValue = transactionValue;
        this.side = side;
    }

    // Built by hand from the getters, so a field added to the class appears here only if it is
    // also added to this string; nested objects such as amounts and blikDetails print through
    // their own toString.
    @Override
    public String toString() {
        return "Operation(balanceAfter=" + getBalanceAfter() + ", beneficiaryAddress=" + getBeneficiaryAddress()
                + ", beneficiaryBank=" + getBeneficiaryBank() + ", beneficiaryName=" + getBeneficiaryName()
                + ", beneficiaryNRB=" + getBeneficiaryNRB() + ", bookingDate=" + getBookingDate() + ", calendarEventId="
                + getCalendarEventId() + ", cardNumber=" + getCardNumber() + ", cardOperationType="
                + getCardOperationType() + ", counterpartValue=" + getCounterpartValue() + ", counterpartyName="
                + getCounterpartyName() + ", deletable=" + isDeletable() + ", exchangeRate=" + getExchangeRate()
                + ", iconUrl=" + getIconUrl() + ", invoiceId=" + getInvoiceId() + ", modifiable=" + isModifiable()
                + ", operationId=" + getOperationId() + ", operator=" + getOperator() + ", phoneNumber="
                + getPhoneNumber() + ", plannedDate=" + getPlannedDate() + ", rejectedDate=" + getRejectedDate()
                + ", rejectionReason=" + getRejectionReason() + ", remitterAddress=" + getRemitterAddress()
                + ", remitterBank=" + getRemitterBank() + ", remitterName=" + getRemitterName() + ", remitterNRB="
                + getRemitterNRB() + ", remitterNRBVat=" + getRemitterNRBVat() + ", remitterAccountName="
                + getRemitterAccountName() + ", remitterAccountNameVat=" + getRemitterAccountNameVat() + ", side="
                + getSide() + ", title=" + getTitle() + ", transactionDate=" + getTransactionDate()
                + ", transactionValue=" + getTransactionValue() + ", type=" + getType() + ", userAddress="
                + getUserAddress() + ", userName=" + getUserName() + ", usOperation=" + getUsOperation()
                + ", zusOperation=" + getZusOperation() + ", transactionId=" + getTransactionId() + ", swrsId="
                + getSwrsId() + ", taxAmount=" + getTaxAmount() + ", additionalInfo=" + getAdditionalInfo()
                + ", invoiceIdentifier=" + getInvoiceIdentifier() + ", splitPayment=" + isSplitPayment()
                + ", taxpayerIdentity=" + getTaxpayerIdentity() + ", blikDetails=" + getBlikDetails() + ")";
    }

    // Nested BLIK payment data of an operation, read from the same response through the same base
    // class.
    @NoArgsConstructor
    @Getter
    @Setter
    public static
    class BlikDetails extends BaseJsonResponseData implements Serializable {
        private String txRefPsp;
        private BlikTransactionType type;
    }

    // Operation categories as named in the JSON; Jackson maps a string to a constant through
    // forValue rather than by default name matching.
    public enum OperationType {
        CARD,
        CASH_EXPRESS,
        CASH_INCOME,
        CASH_OUTCOME,
        DEPOSIT,
        FEE,
        OTHER,
        PREPAID_CHARGE,
        STANDING_ORDER,
        TRANSFER,
        TRANSFER_EXPRESS,
        TRANSFER_INCOME,
        TRANSFER_LOAN,
        TRANSFER_OWN,
        TRANSFER_PHONE,
        TRANSFER_SORBNET,
        TRANSFER_US,
        TRANSFER_ZUS,
        TRANSFER_SEPA,
        SPLIT_PAYMENT_RB,
        SPLIT_PAYMENT_VAT,
        SPLIT_PAYMENT_RB_ONE_OWN,
        PLATNOSC_MOBILNA_BLIK,
        TRANSFER_AUTO,
        MONEYGRAM,
        PRZELEW_NA_TELEFON_BLIK,

        UNKNOWN_OPERATION_TYPE;


        /**
         * Jackson calls this with the raw JSON string, and the lookup is delegated to
         * EnumUtils.findEnumByName over all constants, so how an unmatched or null name resolves
         * is decided by that helper.
         */
        @JsonCreator
        public static OperationType forValue(String name) {
            return EnumUtils.findEnumByName(name, values());
        }
    }
}
