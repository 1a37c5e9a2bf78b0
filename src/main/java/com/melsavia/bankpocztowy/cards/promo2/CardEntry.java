/*
 * Immutable card record that Jackson builds from JSON. The class annotation points the
 * deserializer at the nested Builder, which receives each present property through its matching
 * with-method. Builder then calls build(), which passes every value by position to the
 * package-private constructor. Properties absent from the JSON keep the builder's defaults, null
 * for objects and false for booleans. After construction every field is final and is read only
 * through getters. Enums and owner objects come from the sibling types in this package, while
 * amounts and product enums come from the network pojo package.
 */
package com.melsavia.bankpocztowy.cards.promo2;

import androidx.annotation.Keep;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.Product;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonDeserialize(builder = CardEntry.Builder.class)
public class CardEntry implements Serializable {


    /**
     * Account identifiers and name are stored exactly as received; none of them is checked or
     * normalised here.
     */
    private final String accountName;
    private final String accountNrb;
    private final String accountProductId;
    private final boolean activation;
    private final CardGroup cardGroup;
    private final CardStatus cardStatus;
    private final CardType cardType;
    private final boolean changePin;
    /**
     * Same-package ClientRole enum, kept separate from role, which has the Product.Role type.
     */
    private final com.melsavia.bankpocztowy.cards.promo2.ClientRole clientRole;
    private final String code;
    private final String currencyCode;
    /**
     * Amount values from the network pojo package; funds and debtBalance sit side by side, and no
     * sum or difference is derived here.
     */
    private final Amount debtBalance;
    private final Date expireDate;
    private final Amount funds;
    private final CardImage image;
    private final Date issuanceDate;
    private final String maskCardNumber;
    private final boolean modifyContactless;
    private final boolean modifyLimits;
    private final String name;
    private final List<CardOwner> owners;
    private final boolean physicalCard;
    private final String productId;
    /**
     * productStatus and status share the Product.Status type but are filled from separate
     * properties, so they may differ.
     */
    private final Product.Status productStatus;
    private final Product.ProductType productType;
    private final Product.Role role;
    private final Product.Status status;
    /**
     * user is a single CardOwner set independently of owners; nothing here checks that it appears
     * in that list.
     */
    private final CardOwner user;
    private final boolean virtualCard;

    /**
     * Display flags come only from input; they are declared after virtualCard and are passed last
     * to the constructor.
     */
    private final boolean showBlockCard;
    private final boolean showLimits;
    private final boolean showRennoTo;
    private final boolean showSecureDetails;
    private final boolean showUnblockCard;

    /**
     * Package-private, so code outside this package cannot call it directly. Arguments are
     * assigned without checks, so nulls, empty strings or an empty owners list pass straight
     * through. Eleven of the parameters are booleans, so swapping two of them at a call site still
     * compiles but mixes up the flags.
     */
    CardEntry(String accountName, String accountNrb, String accountProductId, boolean activation, CardGroup
            cardGroup, CardStatus cardStatus, CardType cardType, boolean changePin, com.melsavia.bankpocztowy
            .cards.promo2.ClientRole clientRole, String code, String currencyCode, Amount debtBalance,
              Date expireDate, Amount funds, CardImage image, Date issuanceDate, String
                      maskCardNumber, boolean modifyContactless, boolean modifyLimits, String name, List
                      owners, boolean physicalCard, String productId, Product.Status productStatus, Product.ProductType
                      productType, Product.Role role, Product.Status status, CardOwner user, boolean virtualCard, boolean
                      showBlockCard, boolean showLimits, boolean showRennoTo, boolean showSecureDetails,
              boolean showUnblockCard) {
        this.accountName = accountName;
        this.accountNrb = accountNrb;
        this.accountProductId = accountProductId;
        this.activation = activation;
        this.cardGroup = cardGroup;
        this.cardStatus = cardStatus;
        this.cardType = cardType;
        this.changePin = changePin;
        this.clientRole = clientRole;
        this.code = code;
        this.currencyCode = currencyCode;
        this.debtBalance = debtBalance;
        this.expireDate = expireDate;
        this.funds = funds;
        this.image = image;
        this.issuanceDate = issuanceDate;
        this.maskCardNumber = maskCardNumber;
        this.modifyContactless = modifyContactless;
        this.modifyLimits = modifyLimits;
        this.name = name;
        // The list reference is stored as given, so this is the same list the builder held, and it
        // is null when owners was never set.
        this.owners = owners;
        this.physicalCard = physicalCard;
        this.productId = productId;
        this.productStatus = productStatus;
        this.productType = productType;
        this.role = role;
        this.status = status;
        this.user = user;
        this.virtualCard = virtualCard;
        this.showBlockCard = showBlockCard;
        this.showLimits = showLimits;
        this.showRennoTo = showRennoTo;
        this.showSecureDetails = showSecureDetails;
        this.showUnblockCard = showUnblockCard;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNrb() {
        return accountNrb;
    }

    public String getAccountProductId() {
        return accountProductId;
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

    public boolean isShowBlockCard() {
        return showBlockCard;
    }

    public boolean isShowLimits() {
        return showLimits;
    }

    public boolean isShowRennoTo() {
        return showRennoTo;
    }

    public boolean isShowSecureDetails() {
        return showSecureDetails;
    }

    public boolean isShowUnblockCard() {
        return showUnblockCard;
    }

    public boolean isVirtualCard() {
        return virtualCard;
    }

    public CardGroup getCardGroup() {
        return cardGroup;
    }

    public CardStatus getCardStatus() {
        return cardStatus;
    }

    public CardType getCardType() {
        return cardType;
    }

    public ClientRole getClientRole() {
        return clientRole;
    }

    public String getCode() {
        return code;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Amount getDebtBalance() {
        return debtBalance;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public Amount getFunds() {
        return funds;
    }

    public CardImage getImage() {
        return image;
    }

    public Date getIssuanceDate() {
        return issuanceDate;
    }

    public String getMaskCardNumber() {
        return maskCardNumber;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, which is null when the JSON had no owners property.
     */
    public List<CardOwner> getOwners() {
        return owners;
    }

    public String getProductId() {
        return productId;
    }

    public Product.Status getProductStatus() {
        return productStatus;
    }

    public Product.ProductType getProductType() {
        return productType;
    }

    public Product.Role getRole() {
        return role;
    }

    public Product.Status getStatus() {
        return status;
    }

    /**
     * Returns the single user CardOwner. Like every object getter here, it is null when the value
     * was absent from the JSON.
     */
    public CardOwner getUser() {
        return user;
    }

    @JsonPOJOBuilder
    @Keep
    static class Builder {
        /**
         * Fields start at Java defaults, so any property missing from the JSON reaches CardEntry
         * as null or false. Their order differs from the constructor's, which matters only inside
         * build().
         */
        private String accountName;
        private String accountNrb;
        private String accountProductId;
        private boolean activation;
        private CardGroup cardGroup;
        private CardStatus cardStatus;
        private CardType cardType;
        private boolean changePin;
        private ClientRole clientRole;
        private String code;
        private String currencyCode;
        private Amount debtBalance;
        private Date expireDate;
        private Amount funds;
        private CardImage image;
        private Date issuanceDate;
        private String maskCardNumber;
        private boolean modifyContactless;
        private boolean modifyLimits;
        private String name;
        private List<CardOwner> owners;
        private boolean physicalCard;
        private String productId;
        private Product.Status productStatus;
        private Product.ProductType productType;
        private Product.Role role;
        private boolean showBlockCard;
        private boolean showLimits;
        private boolean showRennoTo;
        private boolean showSecureDetails;
        private boolean showUnblockCard;
        private Product.Status status;
        private CardOwner user;
        private boolean virtualCard;

        /**
         * Passes fields in constructor order, not declaration order: status, user and virtualCard
         * come before the five show flags. Calling it twice yields two entries that share the same
         * owners list and Date objects.
         */
        public CardEntry build() {
            return new CardEntry(accountName, accountNrb, accountProductId, activation, cardGroup, cardStatus,
                    cardType, changePin, clientRole, code, currencyCode, debtBalance, expireDate, funds, image,
                    issuanceDate, maskCardNumber, modifyContactless, modifyLimits, name, owners, physicalCard,
                    productId, productStatus, productType, role, status, user, virtualCard, showBlockCard,
                    showLimits, showRennoTo, showSecureDetails, showUnblockCard
            );
        }

        /**
         * Each with-method stores its argument and returns this, so calls chain. A later call for
         * the same property overwrites the earlier value.
         */
        public Builder withAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public Builder withAccountNrb(String accountNrb) {
            this.accountNrb = accountNrb;
            return this;
        }

        public Builder withAccountProductId(String accountProductId) {
            this.accountProductId = accountProductId;
            return this;
        }

        public Builder withActivation(boolean activation) {
            this.activation = activation;
            return this;
        }

        public Builder withCardGroup(CardGroup cardGroup) {
            this.cardGroup = cardGroup;
            return this;
        }

        public Builder withCardStatus(CardStatus cardStatus) {
            this.cardStatus = cardStatus;
            return this;
        }

        public Builder withCardType(CardType cardType) {
            this.cardType = cardType;
            return this;
        }

        public Builder withChangePin(boolean changePin) {
            this.changePin = changePin;
            return this;
        }

        /**
         * With default settings, Jackson picks the ClientRole constant whose name matches the JSON
         * text exactly.
         */
        public Builder withClientRole(ClientRole clientRole) {
            this.clientRole = clientRole;
            return this;
        }

        public Builder withCode(String code) {
            this.code = code;
            return this;
        }

        public Builder withCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder withDebtBalance(Amount debtBalance) {
            this.debtBalance = debtBalance;
            return this;
        }

        /**
         * Jackson turns the JSON value into a Date before this call, using whatever date handling
         * the ObjectMapper is configured with.
         */
        public Builder withExpireDate(Date expireDate) {
            this.expireDate = expireDate;
            return this;
        }

        public Builder withFunds(Amount funds) {
            this.funds = funds;
            return this;
        }

        public Builder withImage(CardImage image) {
            this.image = image;
            return this;
        }

        public Builder withIssuanceDate(Date issuanceDate) {
            this.issuanceDate = issuanceDate;
            return this;
        }

        public Builder withMaskCardNumber(String maskCardNumber) {
            this.maskCardNumber = maskCardNumber;
            return this;
        }

        public Builder withModifyContactless(boolean modifyContactless) {
            this.modifyContactless = modifyContactless;
            return this;
        }

        public Builder withModifyLimits(boolean modifyLimits) {
            this.modifyLimits = modifyLimits;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Keeps the list reference without copying, and build() hands that same reference to
         * CardEntry.
         */
        public Builder withOwners(List<CardOwner> owners) {
            this.owners = owners;
            return this;
        }

        public Builder withPhysicalCard(boolean physicalCard) {
            this.physicalCard = physicalCard;
            return this;
        }

        public Builder withProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder withProductStatus(Product.Status productStatus) {
            this.productStatus = productStatus;
            return this;
        }

        public Builder withProductType(Product.ProductType productType) {
            this.productType = productType;
            return this;
        }

        public Builder withRole(Product.Role role) {
            this.role = role;
            return this;
        }

        /**
         * The five show flags are plain input; nothing in the builder derives them from cardStatus
         * or the permission flags.
         */
        public Builder withShowBlockCard(boolean showBlockCard) {
            this.showBlockCard = showBlockCard;
            return this;
        }

        public Builder withShowLimits(boolean showLimits) {
            this.showLimits = showLimits;
            return this;
        }

        public Builder withShowRennoTo(boolean showRennoTo) {
            this.showRennoTo = showRennoTo;
            return this;
        }

        public Builder withShowSecureDetails(boolean showSecureDetails) {
            this.showSecureDetails = showSecureDetails;
            return this;
        }

        public Builder withShowUnblockCard(boolean showUnblockCard) {
            this.showUnblockCard = showUnblockCard;
            return this;
        }

        /**
         * status is independent of productStatus: setting one leaves the other at its own value,
         * which is null if it was never set.
         */
        public Builder withStatus(Product.Status status) {
            this.status = status;
            return this;
        }

        public Builder withUser(CardOwner user) {
            this.user = user;
            return this;
        }

        /**
         * Like every boolean here, skipping this call leaves the flag false in the built entry.
         */
        public Builder withVirtualCard(boolean virtualCard) {
            this.virtualCard = virtualCard;
            return this;
        }
    }
}
