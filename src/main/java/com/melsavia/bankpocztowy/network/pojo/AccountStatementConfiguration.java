/*
 * Describes statement delivery as an email, a period, a pick-up type and a postal address. Lombok
 * adds only getters and setters, so instances compare by identity.
 */
package com.melsavia.bankpocztowy.network.pojo;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AccountStatementConfiguration {

    private String email;
    private StatementPeriod period;
    private StatementPickUpType pickUpType;
    private PostalAddress postalAddress;

    public enum StatementPeriod {
        MONTHLY,
        QUARTERLY
    }

    public enum StatementPickUpType {
        EMAIL,
        NONE,
        POST
    }
}
