/*
 * Counterparty record as exchanged with the network, built by Jackson, the Lombok builder or the
 * short constructors. toNew copies it into the domain Counterparty class of the same name. The
 * three flags default to false in both the field initialisers and the builder.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType;
import com.melsavia.bankpocztowy.domain.counterparty.data.CustomerIdType;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class Counterparty extends BaseJsonResponseData implements Serializable {
    private String address;
    private String channel;
    private String countryCode;
    private CustomerIdType customerIdType;
    private String defaultAccount;
    private String defaultAccountBankName;
    private String defaultCurrency;
    private String defaultTitle;
    private String fullName;
    private String id;
    private String idNumber;

    /**
     * The initialiser covers the no-arg and short constructors; the all-args constructor and the
     * setter can still store null.
     */
    private Boolean isTrusted = Boolean.FALSE;

    private String key;
    private String nip;
    private String operator;
    private String phoneNumber;
    private String shortName;
    private String swiftCode;
    private CounterpartyType type;
    private String userId;
    private String operatorName;

    private Boolean bim = Boolean.FALSE;

    private Boolean telekonto = Boolean.FALSE;

    private EvneZaAddress defaultAccountBankAddress;

    /**
     * Short constructors set only the given fields; the other Strings stay null and the three
     * flags stay false.
     */
    public Counterparty(String fullName, String defaultAccount) {
        this.fullName = fullName;
        this.defaultAccount = defaultAccount;
    }

    public Counterparty(String fullName, String defaultAccount, CounterpartyType type) {
        this.fullName = fullName;
        this.defaultAccount = defaultAccount;
        this.type = type;
    }

    public Counterparty(String fullName, String defaultAccount, String address) {
        this.fullName = fullName;
        this.defaultAccount = defaultAccount;
        this.address = address;
    }

    /**
     * Arguments follow the domain constructor's order, not the field order here, so any new field
     * must go in its matching slot. The bank address is converted by its own toNew only when
     * present, and the flags pass through as they are, including null.
     */
    public com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty toNew() {
        return new com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty(fullName, defaultAccount, type,
            address, id, channel, countryCode, customerIdType, defaultAccountBankName, defaultCurrency, defaultTitle,
            idNumber, key, nip, phoneNumber, shortName, swiftCode, userId, operator, operatorName,
            defaultAccountBankAddress == null ? null : defaultAccountBankAddress.toNew(), bim,
            isTrusted, telekonto);
    }

    public static class CounterpartyBuilder {
        // The flags start as false in the builder; the rest is generated.
        private Boolean isTrusted = Boolean.FALSE;
        private Boolean bim = Boolean.FALSE;
        private Boolean telekonto = Boolean.FALSE;
    }
}
