/*
 * Holds one card's account, balance, limit, date, owner and display-flag data in final fields,
 * which are set once through a private constructor. Jackson builds it through the nested Builder:
 * it calls one with-method per JSON property, taking the property name from the method name
 * without its "with" prefix, and then calls build(), which hands the builder's fields to the
 * constructor. The constructor turns a null contactless flag into false. A few getters add
 * fallbacks: they return an empty list for missing holds or owners, and an empty string when
 * neither user field is set.
 */
package com.melsavia.bankpocztowy.cards.promo2;

import androidx.annotation.Keep;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.melsavia.bankpocztowy.cards.promo.CardImage;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.Product;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Immutable card details POJO.
 */
@JsonDeserialize(builder = CardDetails.Builder.class)
public class CardDetails implements Serializable {

  private final String accountName;
  private final String accountNrb;
  private final String accountProductId;
  /**
   * The primitive flags are false whenever the response did not set them, because the builder's
   * boolean fields start false.
   */
  private final boolean activation;
  private final Amount arrears;
  private final Amount availableFunds;
  private final CardGroup cardGroup;
  private final CardStatus cardStatus;
  private final CardType cardType;
  private final boolean changePin;
  private final ClientRole clientRole;
  private final String code;
  /**
   * This field is primitive, but the builder and constructor take a Boolean, so a missing value is
   * folded to false before it is stored.
   */
  private final boolean contactlessTransStatus;
  private final String currencyCode;
  private final String imageLink;
  private final Amount creditLimit;
  private final String internalStatus;
  private final Amount debtBalance;
  private final String kind;
  private final Date expireDate;
  private final Date issuanceDate;
  private final Date extractDate;
  private final Date paymentDeadlineDate;
  private final Amount excessPayment;
  private final Amount funds;
  private final Amount indebtedness;
  /**
   * This field is filled by withPastDueAmount, so Jackson reads it from a property named
   * pastDueAmount rather than pastAueAmount.
   */
  private final Amount pastAueAmount;
  private final Amount minimumRepaymentAmount;
  private final Amount holdSum;
  /**
   * This field is filled from the builder's latestHolds, which makes the JSON property
   * latestHolds. It may be null, and getLatestHold hides that from callers.
   */
  private final List<Object> latestHold;
  private final BigDecimal interest;
  private final String maskCardNumber;
  /**
   * ownerNames and owners are two independent sources for the owner list, and getOwnerList prefers
   * ownerNames.
   */
  private final List<String> ownerNames;
  private final List<String> owners;
  private final String name;
  private final boolean physicalCard;
  private final String productId;
  private final Product.Status productStatus;
  private final Product.ProductType productType;
  private final Product.Status status;
  private final String user;
  private final String userName;
  private final boolean modifyContactless;
  private final boolean showBlockCard;
  private final boolean showRennoTo;
  private final boolean showSecureDetails;
  private final boolean showCard;
  private final boolean showUnblockCard;

  private final Amount quotaLimit;
  private final String quotaLimitName;

  /**
   * The boxed Integer keeps "not sent" (null) distinct from a limit of zero.
   */
  private final Integer quantitativeLimit;
  private final String quantitativeLimitName;

  private final boolean showLimits;
  private final boolean modifyLimits;
  /**
   * This flag stays boxed, unlike the other flags, so a null from the response reaches callers
   * unchanged.
   */
  private final Boolean unblockClient;
  private final boolean virtualCard;
  private final Product.Role role;
  private final CardImage image;

  /**
   * The constructor is private, so instances come only from Builder.build(). Its parameters follow
   * their own order, not the field order, and many neighbours share a type (runs of booleans,
   * Strings and Amounts). build() must therefore list its arguments in exactly this order, because
   * a swapped pair still compiles and silently stores a value in the wrong field. The suppressed
   * unchecked warning comes from storing the raw List parameters into the typed list fields.
   */
  @SuppressWarnings("unchecked")
  private CardDetails(String accountName,
                      String accountNrb,
                      String accountProductId,
                      boolean activation,
                      Amount arrears,
                      Amount availableFunds,
                      CardGroup cardGroup,
                      CardStatus cardStatus,
                      CardType cardType,
                      boolean changePin,
                      ClientRole clientRole,
                      String code,
                      Boolean contactlessTransStatus,
                      String currencyCode,
                      Amount creditLimit,
                      Amount debtBalance,
                      Amount excessPayment,
                      Date expireDate,
                      Date extractDate,
                      Amount funds,
                      Amount holdSum,
                      CardImage image,
                      String imageLink,
                      String internalStatus,
                      Date issuanceDate,
                      String kind,
                      Amount indebtedness,
                      BigDecimal interest,
                      String maskCardNumber,
                      Amount minimumRepaymentAmount,
                      boolean modifyContactless,
                      boolean modifyLimits,
                      String name,
                      List ownerNames,
                      List owners,
                      Amount pastAueAmount,
                      Date paymentDeadlineDate,
                      boolean physicalCard,
                      String productId,
                      Integer quantitativeLimit,
                      String quantitativeLimitName,
                      Amount quotaLimit,
                      String quotaLimitName,
                      boolean showBlockCard,
                      boolean showCard,
                      boolean showLimits,
                      boolean showRennoTo,
                      boolean showSecureDetails,
                      boolean showUnblockCard,
                      Product.Status status,
                      Boolean unblockClient,
                      boolean virtualCard,
                      Product.Status productStatus,
                      Product.ProductType productType,
                      Product.Role role,
                      String user,
                      String userName,
                      List latestHold) {
    this.accountName = accountName;
    this.accountNrb = accountNrb;
    this.accountProductId = accountProductId;
    this.activation = activation;
    this.arrears = arrears;
    this.availableFunds = availableFunds;
    this.cardGroup = cardGroup;
    this.cardStatus = cardStatus;
    this.cardType = cardType;
    this.changePin = changePin;
    this.clientRole = clientRole;
    this.code = code;
    // a missing value in the response means the contactless status is off
    this.contactlessTransStatus = contactlessTransStatus != null && contactlessTransStatus;
    this.currencyCode = currencyCode;
    this.creditLimit = creditLimit;
    this.debtBalance = debtBalance;
    this.excessPayment = excessPayment;
    this.expireDate = expireDate;
    this.extractDate = extractDate;
    this.funds = funds;
    this.holdSum = holdSum;
    this.image = image;
    this.imageLink = imageLink;
    this.internalStatus = internalStatus;
    this.issuanceDate = issuanceDate;
    this.kind = kind;
    this.indebtedness = indebtedness;
    this.interest = interest;
    this.maskCardNumber = maskCardNumber;
    this.minimumRepaymentAmount = minimumRepaymentAmount;
    this.modifyContactless = modifyContactless;
    this.modifyLimits = modifyLimits;
    this.name = name;
    // The lists and Dates are stored by reference and are not copied. A later change to a list or
    // Date passed to the builder therefore shows up in this object and in what the getters return.
    this.ownerNames = ownerNames;
    this.owners = owners;
    this.pastAueAmount = pastAueAmount;
    this.paymentDeadlineDate = paymentDeadlineDate;
    this.physicalCard = physicalCard;
    this.productId = productId;
    this.quantitativeLimit = quantitativeLimit;
    this.quantitativeLimitName = quantitativeLimitName;
    this.quotaLimit = quotaLimit;
    this.quotaLimitName = quotaLimitName;
    this.showBlockCard = showBlockCard;
    this.showCard = showCard;
    this.showLimits = showLimits;
    this.showRennoTo = showRennoTo;
    this.showSecureDetails = showSecureDetails;
    this.showUnblockCard = showUnblockCard;
    this.status = status;
    this.unblockClient = unblockClient;
    this.virtualCard = virtualCard;
    this.productStatus = productStatus;
    this.productType = productType;
    this.role = role;
    this.user = user;
    this.userName = userName;
    this.latestHold = latestHold;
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

  public Amount getArrears() {
    return arrears;
  }

  public Amount getAvailableFunds() {
    return availableFunds;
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

  /**
   * Returns false both when the response said off and when it sent nothing, so callers cannot tell
   * those two cases apart.
   */
  public boolean getContactlessTransStatus() {
    return contactlessTransStatus;
  }

  public Amount getCreditLimit() {
    return creditLimit;
  }

  public String getCurrencyCode() {
    return currencyCode;
  }

  public Amount getDebtBalance() {
    return debtBalance;
  }

  public Amount getExcessPayment() {
    return excessPayment;
  }

  public Date getExpireDate() {
    return expireDate;
  }

  public Date getExtractDate() {
    return extractDate;
  }

  public Amount getFunds() {
    return funds;
  }

  public Amount getHoldSum() {
    return holdSum;
  }

  public CardImage getImage() {
    return image;
  }

  public String getImageLink() {
    return imageLink;
  }

  public Amount getIndebtedness() {
    return indebtedness;
  }

  public BigDecimal getInterest() {
    return interest;
  }

  public String getInternalStatus() {
    return internalStatus;
  }

  public Date getIssuanceDate() {
    return issuanceDate;
  }

  public String getKind() {
    return kind;
  }

  /**
   * Returns the stored list when present and otherwise an immutable empty list, so callers can
   * iterate without a null check. Adding to that empty result throws
   * UnsupportedOperationException.
   */
  public List<Object> getLatestHold() {
    return latestHold == null ? Collections.emptyList() : latestHold;
  }

  public String getMaskCardNumber() {
    return maskCardNumber;
  }

  public Amount getMinimumRepaymentAmount() {
    return minimumRepaymentAmount;
  }

  public String getName() {
    return name;
  }

  /**
   * Picks ownerNames whenever it is non-null, even if it is empty, and only otherwise falls back
   * to owners. Example: ownerNames = [] with owners = ["A"] gives [], ownerNames = null with
   * owners = ["A"] gives ["A"], and both null gives an immutable empty list.
   */
  public List<String> getOwnerList() {
    if (ownerNames != null) {
      return ownerNames;
    } else if (owners != null) {
      return owners;
    } else {
      return Collections.emptyList();
    }
  }

  /**
   * Returns the raw field, which may be null; getOwnerList is the null-free view.
   */
  public List<String> getOwnerNames() {
    return ownerNames;
  }

  /**
   * Returns the raw field, which may be null even when ownerNames is set.
   */
  public List<String> getOwners() {
    return owners;
  }

  public Amount getPastAueAmount() {
    return pastAueAmount;
  }

  public Date getPaymentDeadlineDate() {
    return paymentDeadlineDate;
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

  /**
   * Returns null when the response had no quantitative limit, so unboxing the result into an int
   * can throw NullPointerException.
   */
  public Integer getQuantitativeLimit() {
    return quantitativeLimit;
  }

  public String getQuantitativeLimitName() {
    return quantitativeLimitName;
  }

  public Amount getQuotaLimit() {
    return quotaLimit;
  }

  public String getQuotaLimitName() {
    return quotaLimitName;
  }

  public Product.Role getRole() {
    return role;
  }

  public Product.Status getStatus() {
    return status;
  }

  /**
   * Can return null, so unboxing it straight into a boolean throws NullPointerException.
   */
  public Boolean getUnblockClient() {
    return unblockClient;
  }

  public String getUser() {
    return user;
  }

  public String getUserName() {
    return userName;
  }

  /**
   * Prefers user over userName and never returns null. Example: user = null with userName = "u1"
   * gives "u1". A non-null user wins even when it is empty.
   */
  public String getUserString() {
    if (user != null) {
      return user;
    }

    if (userName != null) {
      return userName;
    }

    return "";
  }

  /**
   * This getter and the is-getters below it return false for any flag whose with-method was never
   * called.
   */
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

  public boolean isShowCard() {
    return showCard;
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

  @JsonPOJOBuilder
  @Keep
  public static class Builder {

    /**
     * These fields are mutable staging copies of the CardDetails fields. The booleans start false
     * and the rest start null, and build() passes those defaults on for every property the
     * response lacks.
     */
    private String accountName;
    private String accountNrb;
    private String accountProductId;
    private boolean activation;
    private Amount arrears;
    private Amount availableFunds;
    private CardGroup cardGroup;
    private CardStatus cardStatus;
    private CardType cardType;
    private boolean changePin;
    private ClientRole clientRole;
    private String code;
    /**
     * Boxed so that a missing or null JSON value reaches the constructor as null, where it becomes
     * false.
     */
    private Boolean contactlessTransStatus;
    private String currencyCode;
    private String imageLink;
    private Amount creditLimit;
    private String internalStatus;
    private Amount debtBalance;
    private String kind;
    private Date expireDate;
    private Date issuanceDate;
    private Date extractDate;
    private Date paymentDeadlineDate;
    private Amount excessPayment;
    private Amount funds;
    private Amount indebtedness;
    private Amount pastAueAmount;
    private Amount minimumRepaymentAmount;
    private Amount holdSum;
    /**
     * Named latestHolds here and in its with-method, so the JSON property is latestHolds while the
     * CardDetails field and getter use latestHold.
     */
    private List<Object> latestHolds;
    private BigDecimal interest;
    private String maskCardNumber;
    private List<String> ownerNames;
    private List<String> owners;
    private String name;
    private boolean physicalCard;
    private String productId;
    private Product.Status productStatus;
    private Product.ProductType productType;
    private Product.Status status;
    private String user;
    private String userName;
    private boolean modifyContactless;
    private boolean showBlockCard;
    private boolean showRennoTo;
    private boolean showSecureDetails;
    private boolean showCard;
    private boolean showUnblockCard;
    private CardImage image;

    private Amount quotaLimit;
    private String quotaLimitName;

    private Integer quantitativeLimit;
    private String quantitativeLimitName;

    private boolean modifyLimits;
    private boolean showLimits;
    /**
     * Boxed and passed through as is, so CardDetails can return null for this flag.
     */
    private Boolean unblockClient;
    private boolean virtualCard;
    private Product.Role role;


    /**
     * Creates a new CardDetails on each call and leaves the builder unchanged. One builder can
     * therefore produce several objects that share the same list and Date references. The argument
     * order must match the private constructor's parameter list one for one.
     */
    public CardDetails build() {
      return new CardDetails(accountName,
          accountNrb,
          accountProductId,
          activation,
          arrears,
          availableFunds,
          cardGroup,
          cardStatus,
          cardType,
          changePin,
          clientRole,
          code,
          contactlessTransStatus,
          currencyCode,
          creditLimit,
          debtBalance,
          excessPayment,
          expireDate,
          extractDate,
          funds,
          holdSum,
          image,
          imageLink,
          internalStatus,
          issuanceDate,
          kind,
          indebtedness,
          interest,
          maskCardNumber,
          minimumRepaymentAmount,
          modifyContactless,
          modifyLimits,
          name,
          ownerNames,
          owners,
          pastAueAmount,
          paymentDeadlineDate,
          physicalCard,
          productId,
          quantitativeLimit,
          quantitativeLimitName,
          quotaLimit,
          quotaLimitName,
          showBlockCard,
          showCard,
          showLimits,
          showRennoTo,
          showSecureDetails,
          showUnblockCard,
          status,
          unblockClient,
          virtualCard,
          productStatus,
          productType,
          role,
          user,
          userName,
          latestHolds);
    }

    /**
     * Each with-method overwrites its field and returns this for chaining, so if a property is set
     * twice, the last value wins.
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

    public Builder withArrears(Amount arrears) {
      this.arrears = arrears;
      return this;
    }

    public Builder withAvailableFunds(Amount availableFunds) {
      this.availableFunds = availableFunds;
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

    public Builder withClientRole(ClientRole clientRole) {
      this.clientRole = clientRole;
      return this;
    }

    public Builder withCode(String code) {
      this.code = code;
      return this;
    }

    /**
     * Accepts null; the CardDetails constructor then stores false.
     */
    public Builder withContactlessTransStatus(Boolean contactlessTransStatus) {
      this.contactlessTransStatus = contactlessTransStatus;
      return this;
    }

    public Builder withCreditLimit(Amount creditLimit) {
      this.creditLimit = creditLimit;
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

    public Builder withExcessPayment(Amount excessPayment) {
      this.excessPayment = excessPayment;
      return this;
    }

    public Builder withExpireDate(Date expireDate) {
      this.expireDate = expireDate;
      return this;
    }

    public Builder withExtractDate(Date extractDate) {
      this.extractDate = extractDate;
      return this;
    }

    public Builder withFunds(Amount funds) {
      this.funds = funds;
      return this;
    }

    public Builder withHoldSum(Amount holdSum) {
      this.holdSum = holdSum;
      return this;
    }

    public Builder withImage(CardImage image) {
      this.image = image;
      return this;
    }

    public Builder withImageLink(String imageLink) {
      this.imageLink = imageLink;
      return this;
    }

    public Builder withIndebtedness(Amount indebtedness) {
      this.indebtedness = indebtedness;
      return this;
    }

    public Builder withInterest(BigDecimal interest) {
      this.interest = interest;
      return this;
    }

    public Builder withInternalStatus(String internalStatus) {
      this.internalStatus = internalStatus;
      return this;
    }

    public Builder withIssuanceDate(Date issuanceDate) {
      this.issuanceDate = issuanceDate;
      return this;
    }

    public Builder withKind(String kind) {
      this.kind = kind;
      return this;
    }

    /**
     * The JSON property latestHolds comes from this method's name; the element type is left as
     * Object.
     */
    public Builder withLatestHolds(List<Object> latestHolds) {
      this.latestHolds = latestHolds;
      return this;
    }

    public Builder withMaskCardNumber(String maskCardNumber) {
      this.maskCardNumber = maskCardNumber;
      return this;
    }

    public Builder withMinimumRepaymentAmount(Amount minimumRepaymentAmount) {
      this.minimumRepaymentAmount = minimumRepaymentAmount;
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
     * Setting ownerNames does not clear owners; both are kept, and getOwnerList chooses between
     * them.
     */
    public Builder withOwnerNames(List<String> ownerNames) {
      this.ownerNames = ownerNames;
      return this;
    }

    public Builder withOwners(List<String> owners) {
      this.owners = owners;
      return this;
    }

    /**
     * The method name, not the field name, sets the JSON property, so this reads pastDueAmount
     * into the pastAueAmount field.
     */
    public Builder withPastDueAmount(Amount pastAueAmount) {
      this.pastAueAmount = pastAueAmount;
      return this;
    }

    public Builder withPaymentDeadlineDate(Date paymentDeadlineDate) {
      this.paymentDeadlineDate = paymentDeadlineDate;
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

    /**
     * Passing null keeps the limit marked as not sent.
     */
    public Builder withQuantitativeLimit(Integer quantitativeLimit) {
      this.quantitativeLimit = quantitativeLimit;
      return this;
    }

    public Builder withQuantitativeLimitName(String quantitativeLimitName) {
      this.quantitativeLimitName = quantitativeLimitName;
      return this;
    }

    public Builder withQuotaLimit(Amount quotaLimit) {
      this.quotaLimit = quotaLimit;
      return this;
    }

    public Builder withQuotaLimitName(String quotaLimitName) {
      this.quotaLimitName = quotaLimitName;
      return this;
    }

    public Builder withRole(Product.Role role) {
      this.role = role;
      return this;
    }
    public Builder withShowBlockCard(boolean showBlockCard) {
      this.showBlockCard = showBlockCard;
      return this;
    }

    public Builder withShowCard(boolean showCard) {
      this.showCard = showCard;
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

    public Builder withStatus(Product.Status status) {
      this.status = status;
      return this;
    }

    /**
     * Null passes through to CardDetails unchanged.
     */
    public Builder withUnblockClient(Boolean unblockClient) {
      this.unblockClient = unblockClient;
      return this;
    }

    /**
     * user and userName can both be set; getUserString returns user whenever it is non-null.
     */
    public Builder withUser(String user) {
      this.user = user;
      return this;
    }

    public Builder withUserName(String userName) {
      this.userName = userName;
      return this;
    }

    public Builder withVirtualCard(boolean virtualCard) {
      this.virtualCard = virtualCard;
      return this;
    }
  }
}
