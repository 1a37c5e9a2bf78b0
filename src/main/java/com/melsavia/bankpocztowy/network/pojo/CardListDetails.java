/*
 * Jackson-mapped card entry for the card list, adding account, status, balance and owner data to
 * what Product holds; Lombok generates the accessors and the listed JSON keys are skipped when
 * reading.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.cards.promo2.CardImage;
import com.melsavia.bankpocztowy.cards.promo2.CardOwner;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsavia.bankpocztowy.domain.cards.data.CardGroup;
import com.melsavia.bankpocztowy.domain.cards.data.CardStatus;
import com.melsavia.bankpocztowy.domain.cards.data.CardType;
import com.melsavia.bankpocztowy.domain.cards.data.ClientRole;

import java.util.Date;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@JsonIgnoreProperties({"productStatus", "modifyContactless", "virtualCard", "physicalCard",
    "userType", "userStatus", "showRennoTo", "showBlockCard", "showLimits", "showRennoTo",
    "showSecureDetails", "showUnblockCard", "internalStatus"})
public class CardListDetails extends Product {

    private String accountName;

    private String accountNrb;

    private String accountProductId;

    // Accessors are written by hand to expose them as getActivation/setActivation.
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    @JsonProperty("activation")
    private Boolean isActivation;

    private CardGroup cardGroup;

    private CardStatus cardStatus;

    private CardType cardType;

    private Boolean changePin;

    private ClientRole clientRole;

    private String code;

    private Amount debtBalance;

    private Date expireDate;

    private Amount funds;

    private CardImage image;

    private String internalStatus;

    // Kept as the raw payload string, so unlike expireDate it is not turned into a Date here.
    private String issuanceDate;

    // Lombok drops the "is" prefix of a primitive boolean field, so the accessors are
    // isLimitsModified() and setLimitsModified(); the JSON key stays "modifyLimits" and the value
    // is false when the key is absent.
    @JsonProperty("modifyLimits")
    private boolean isLimitsModified;

    private String maskCardNumber;

    private List<CardOwner> owners;

    private CardOwner user;

    // Returns null rather than false when the payload had no "activation" key, so callers must
    // handle three states.
    public Boolean getActivation() {
        return isActivation;
    }

    public void setActivation(Boolean isActivation) {
        this.isActivation = isActivation;
    }
}
