/*
 * Holds one debit card's data on top of the fields of Product, and Jackson maps it to and from
 * JSON. Every getter and setter below only returns or stores its field, with no checks, defaults
 * or conversions. Three nested enums give the allowed values for the card group, the card status
 * and the debit-card status.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * Jackson skips each property name listed here when reading or writing, so these keys in a payload
 * never reach a field of this class.
 */
@JsonIgnoreProperties(
    {
        "userType",
        "userStatus",
        "showRennoTo",
        "showBlockCard",
        "showLimits",
        "showRennoTo",
        "showSecureDetails",
        "showUnblockCard",
        "internalStatus"
    }
)
public class DebitCard extends Product{

    // The object fields stay null until their setter runs or Jackson finds a matching key, and
    // nothing here validates them or fills them in.
    private DebitCardStatus debitCardStatus;
    private Date            expireDate;
    private String          maskCardNumber;
    // Primitive booleans cannot express absence, so a payload without activation, virtualCard,
    // physicalCard, modifyContactless, modifyLimits or changePin leaves that flag false, the same
    // as an explicit false.
    private boolean         activation;
    private CardGroup       cardGroup;
    private boolean         virtualCard;
    private boolean         physicalCard;
    private boolean         modifyContactless;
    private boolean         modifyLimits;
    private boolean         changePin;
    private CardStatus      cardStatus;
    private String          accountName;
    private String          accountNrb;
    private String          accountProductId;
    // The getter returns this same Amount instance, not a copy, so changes made through it show up
    // in this card.
    private Amount          funds;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNrb() {
        return accountNrb;
    }

    public String getAccountProductId() {
        return accountProductId;
    }

    public CardGroup getCardGroup() {
        return cardGroup;
    }

    public CardStatus getCardStatus() {
        return cardStatus;
    }

    public DebitCardStatus getDebitCardStatus() {
        return debitCardStatus;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public Amount getFunds() {
        return funds;
    }

    public String getMaskCardNumber() {
        return maskCardNumber;
    }

    public boolean isActivation() {
        return activation;
    }

    public boolean isChangePin() {
        return changePin;
    }

    public boolean isModifyContactless() {
        return modifyContactless;
    }

    public boolean isModifyLimits() {
        return modifyLimits;
    }

    public boolean isPhysicalCard() {
        return physicalCard;
    }

    public boolean isVirtualCard() {
        return virtualCard;
    }

    public void setAccountName( String accountName ) {
        this.accountName = accountName;
    }

    public void setAccountNrb( String accountNrb ) {
        this.accountNrb = accountNrb;
    }

    public void setAccountProductId( String accountProductId ) {
        this.accountProductId = accountProductId;
    }

    public void setActivation( boolean activation ) {
        this.activation = activation;
    }

    public void setCardGroup( CardGroup cardGroup ) {
        this.cardGroup = cardGroup;
    }

    public void setCardStatus( CardStatus cardStatus ) {
        this.cardStatus = cardStatus;
    }

    public void setChangePin( boolean changePin ) {
        this.changePin = changePin;
    }

    public void setDebitCardStatus( DebitCardStatus debitCardStatus ) {
        this.debitCardStatus = debitCardStatus;
    }

    public void setExpireDate( Date expireDate ) {
        this.expireDate = expireDate;
    }

    public void setFunds( Amount funds ) {
        this.funds = funds;
    }

    public void setMaskCardNumber( String maskCardNumber ) {
        this.maskCardNumber = maskCardNumber;
    }

    public void setModifyContactless( boolean modifyContactless ) {
        this.modifyContactless = modifyContactless;
    }

    public void setModifyLimits( boolean modifyLimits ) {
        this.modifyLimits = modifyLimits;
    }

    public void setPhysicalCard( boolean physicalCard ) {
        this.physicalCard = physicalCard;
    }

    public void setVirtualCard( boolean virtualCard ) {
        this.virtualCard = virtualCard;
    }

    // With Jackson's default enum mapping, JSON text is matched to these constant names, so
    // renaming a constant changes which text it accepts.
    public enum CardGroup implements Serializable {
        /**
         * The trailing numbers match each constant's ordinal, so inserting or reordering constants
         * would shift them.
         */
        INVALID,//0
        VALID //1
    }

    // This enum has the same two constants as CardGroup but is a separate type, so a value of one
    // cannot be assigned to the other.
    public enum DebitCardStatus implements Serializable {
        INVALID,//0
        VALID //1
    }

    // A status in the JSON must spell one of these six names exactly, case included, to map under
    // the default enum handling.
    public enum CardStatus implements Serializable {
        ACTIVE,
        BLOCKED,
        CANCELED,
        CLOSED,
        REGISTERED,
        TO_BE_ACTIVATED
    }

}
