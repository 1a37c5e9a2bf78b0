/*
 * Holds one bank account as read from the network layer, extending the shared Product fields with
 * balances, cards, owners and interest data. Lombok generates the accessors, equality, text form
 * and the empty and all-field constructors, while Jackson fills the fields from JSON.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melsavia.bankpocztowy.network.pojo.response.AccountState;
import com.melsavia.bankpocztowy.network.pojo.response.AccountType;
import com.melsavia.bankpocztowy.network.pojo.savings.AimSaving;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Jackson neither reads nor writes the properties in the ignore list, such as latestOperations or
 * statementConfiguration, so those fields stay null after parsing unless code sets them.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties({"latestOperations", "overdueFees", "salariedNames", "statementConfiguration", "standingOrderAvailable",
        "image", "statements", "chargesNotificationConf", "enforcements"})
public class Account extends Product {
    public static final String ACCOUNT = "ACCOUNT";
    private Amount balance;
    private AimSaving aim;
    private Boolean blockadeFundAvailable;
    private List<DebitCard> debitCards;
    private String companyId;
    private List<String> coOwnersNames;
    private ArrayList<AttributeFeature> features;
    private Amount funds;
    private Amount hold;
    private Boolean holdOnAccount;
    private BigDecimal illegalDebitRate;
    private BigDecimal interestRate;
    private List<Operation> latestOperations;
    private Boolean mainAccount;
    private String nrb;
    private Overdraft overdraft;
    private String overdraftOfferId;
    private Amount overdueFee;
    private String owner;
    private Boolean partialHoldOnAccount;
    private Boolean postOfficeBalanceStatement;
    private Amount preauth;
    private List<String> representativesNames;
    private List<String> statutoryRepresentativesNames;
    private List<String> salariedNames;
    private Boolean standingOrderAvailable;
    private Date startDate;
    private AccountStatementConfiguration statementConfiguration;
    private List<AccountTransferFee> transferFees;
    private AccountType accountType;
    private AccountState state;
    private List<InterestThreshold> amountThresholdInterests;
    // A nested Account, so Jackson parses it with the same ignore rules as the outer one.
    private Account vatAccount;
    private String accountHolder;
    private Product.Role userRole;

    @Builder
    public Account(String productId, String name, String nrb) {
        super(productId, name);
        this.nrb = nrb;
    }
}
