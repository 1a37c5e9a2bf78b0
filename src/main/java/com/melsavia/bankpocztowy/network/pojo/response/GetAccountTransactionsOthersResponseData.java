/*
 * Holds the response payload for an account-transactions request. Lombok @Data generates getters,
 * setters, equals, hashCode and toString for every field, so Jackson can fill the fields by
 * property name. The nested enums limit the widget, role and visibility values the payload can
 * hold.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.melsavia.bankpocztowy.domain.commons.data.Shortcut;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.notification.MarketingOffer;
import com.melsavia.bankpocztowy.network.pojo.notification.MarketingOfferName;
import com.melsavia.bankpocztowy.network.pojo.notification.Notification;
import com.melsavia.bankpocztowy.network.pojo.notification.TransactionHistoryItem;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Data;

@Data
public class GetAccountTransactionsOthersResponseData extends BaseJsonResponseData {

    private List<Account> accounts;
    private MarketingOffer defaultMarketingOffer;
    /**
     * Keyed by offer name, so each name maps to at most one offer.
     */
    private Map<MarketingOfferName, MarketingOffer> emptyStatesMarketingOffer;
    private List<TransactionHistoryItem> firstAccountTransactions;
    private List<Notification> notifications;
    private List<Shortcut> shortcuts;
    /**
     * Held as a Set, so a widget sent twice is stored once.
     */
    private Set<DashboardWidget> errorWidgets;
    private LoyaltyProgramVisibility loyaltyProgramVisibility;

    public enum Role implements Serializable {
        OTHER, OWNER, SETTLEMENT
    }

    public enum DashboardWidget {
        HISTORY_WIDGET, MARKETING_WIDGET, PARTNERSHIP_WIDGET, TRANSFER_WIDGET
    }

    public enum LoyaltyProgramVisibility {
        VISIBLE, HIDDEN, HIDDEN_NO_ACCOUNT, HIDDEN_NO_MARKETING_AGREEMENT, HIDDEN_NO_PARTNER_PROGRAM_JOINED
    }

    @Data
    public static class Account extends BaseJsonResponseData implements Serializable {
        private String accountId;
        private Amount balance;
        private AccountType accountType;
        private String name;
        private String nrb;
        /**
         * Restricted to the three Role constants declared in this file.
         */
        private Role userRole;
    }
}
