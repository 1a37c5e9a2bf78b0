/*
 * Reply to registering a market application, with a session key, an application URL and per-loan
 * URLs.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import java.util.Map;

import lombok.Data;

@Data
public class RegisterMarketApplicationResponseData extends BaseJsonResponseData {

    public enum LoanUrls {
        CASH_LOAN, HOUSING_LOAN, LOAN, CREDIT_CARD
    }

    private String appSessionKey;
    private String appUrl;
    /**
     * Jackson binds each JSON key to the LoanUrls constant of the same name.
     */
    private Map<LoanUrls, String> loanUrls;
}
