/*
 * Models a credit card's details as a subtype of CardDetails. It passes the shared card fields up
 * to the base class constructor and adds credit amounts, statement dates and limits of its own. On
 * construction, the init block derives hasLastStatement once from five statement fields through
 * isLastStatementAvailable. getDisplayName answers with user. equals, hashCode and toString are
 * written out by hand over all 47 constructor properties, so a new property must be added to each
 * of them.
 */
package com.melsavia.bankpocztowy.domain.cards.data

import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import utils.isLastStatementAvailable
import java.util.Date

/**
 * The class is not a data class and Kotlin makes it final by default. Parameters marked override
 * are also handed to CardDetails by name. The others, such as arrears, creditLimit, quotaLimit and
 * showCard, live only on this class.
 */
class CreditCardDetails(
    override val accountName: String?,
    override val accountNumber: String,
    override val accountProductId: String,
    override val activation: Boolean,
    val arrears: Amount,
    val availableFunds: Amount,
    override val cardGroup: CardGroup,
    override val cardStatus: CardStatus,
    override val cardType: CardType?,
    override val changePin: Boolean,
    val creditLimit: Amount,
    override val isContactless: Boolean,
    override val debtBalance: Amount?,
    val excessPayment: Amount,
    override val expireDate: Date,
    val extractDate: Date?,
    override val funds: Amount,
    override val holdSummary: Amount,
    override val imageLink: String?,
    val indebtedness: Amount,
    val interest: Double,
    override val latestHolds: List<CardHold>,
    override val latestOperations: List<CardLastOperation>,
    override val maskCardNumber: String,
    val minimumRepaymentAmount: Amount?,
    override val modifyContactless: Boolean,
    override val modifyLimits: Boolean,
    override val name: String,
    override val owners: List<String>,
    val pastAueAmount: Amount?,
    val paymentDeadlineDate: Date?,
    override val productId: String,
    val quantitativeLimit: Int,
    val quantitativeLimitName: String,
    val quotaLimit: Amount,
    val quotaLimitName: String,
    override val showBlockCard: Boolean,
    val showCard: Boolean,
    override val showLimits: Boolean,
    override val showRennoTo: Boolean,
    override val showSecureDetails: Boolean,
    override val showUnblockCard: Boolean,
    override val status: ProductStatus,
    val totalIndebtedness: Amount?,
    override val unblockClient: Boolean,
    val user: String,
    override val virtualCard: Boolean
) : CardDetails(
    accountName = accountName,
    accountNumber = accountNumber,
    accountProductId = accountProductId,
    activation = activation,
    cardGroup = cardGroup,
    cardStatus = cardStatus,
    cardType = cardType,
    changePin = changePin,
    isContactless = isContactless,
    debtBalance = debtBalance,
    expireDate = expireDate,
    funds = funds,
    holdSummary = holdSummary,
    imageLink = imageLink,
    latestHolds = latestHolds,
    latestOperations = latestOperations,
    maskCardNumber = maskCardNumber,
    modifyContactless = modifyContactless,
    modifyLimits = modifyLimits,
    name = name,
    owners = owners,
    productId = productId,
    showBlockCard = showBlockCard,
    showLimits = showLimits,
    showRennoTo = showRennoTo,
    showSecureDetails = showSecureDetails,
    showUnblockCard = showUnblockCard,
    status = status,
    unblockClient = unblockClient,
    virtualCard = virtualCard
) {
    // This is a read-only value set in init. All of its inputs are vals, so it never changes after
    // construction. It is deliberately absent from equals, hashCode and toString.
    val hasLastStatement: Boolean

    init {
        // Arguments are passed by position, so their order must match the utility's parameter
        // order. All five are constructor properties, already assigned when init runs. Four of
        // them are nullable and reach the utility as null when the statement data is missing;
        // indebtedness is never null.
        hasLastStatement = isLastStatementAvailable(
            extractDate,
            indebtedness,
            minimumRepaymentAmount,
            pastAueAmount,
            paymentDeadlineDate
        )
    }

    // This returns the card user rather than name, so screens that call getDisplayName on a
    // CardDetails show the user for credit cards.
    override fun getDisplayName(): String {
        return user
    }

    // The identity check answers quickly when an object is compared with itself. After that, every
    // property is compared in constructor order, and the method returns false at the first
    // difference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this `is` check only accepts CreditCardDetails. It also
        // smart-casts other, so the lines below can read its credit-only fields.
        if (other !is CreditCardDetails) return false

        if (accountName != other.accountName) return false
        if (accountNumber != other.accountNumber) return false
        if (accountProductId != other.accountProductId) return false
        if (activation != other.activation) return false
        if (arrears != other.arrears) return false
        if (availableFunds != other.availableFunds) return false
        if (cardGroup != other.cardGroup) return false
        if (cardStatus != other.cardStatus) return false
        if (cardType != other.cardType) return false
        if (changePin != other.changePin) return false
        if (creditLimit != other.creditLimit) return false
        if (isContactless != other.isContactless) return false
        if (debtBalance != other.debtBalance) return false
        if (excessPayment != other.excessPayment) return false
        if (expireDate != other.expireDate) return false
        if (extractDate != other.extractDate) return false
        if (funds != other.funds) return false
        if (holdSummary != other.holdSummary) return false
        if (imageLink != other.imageLink) return false
        if (indebtedness != other.indebtedness) return false
        // interest uses compareTo instead of `!=`. Two NaN values therefore count as equal, while
        // 0.0 and -0.0 count as different. This matches Double.hashCode, so objects that are equal
        // here also get equal hash codes.
        if (interest.compareTo(other.interest) != 0) return false
        if (latestHolds != other.latestHolds) return false
        if (latestOperations != other.latestOperations) return false
        if (maskCardNumber != other.maskCardNumber) return false
        if (minimumRepaymentAmount != other.minimumRepaymentAmount) return false
        if (modifyContactless != other.modifyContactless) return false
        if (modifyLimits != other.modifyLimits) return false
        if (name != other.name) return false
        if (owners != other.owners) return false
        if (pastAueAmount != other.pastAueAmount) return false
        if (paymentDeadlineDate != other.paymentDeadlineDate) return false
        if (productId != other.productId) return false
        if (quantitativeLimit != other.quantitativeLimit) return false
        if (quantitativeLimitName != other.quantitativeLimitName) return false
        if (quotaLimit != other.quotaLimit) return false
        if (quotaLimitName != other.quotaLimitName) return false
        if (showBlockCard != other.showBlockCard) return false
        if (showCard != other.showCard) return false
        if (showLimits != other.showLimits) return false
        if (showRennoTo != other.showRennoTo) return false
        if (showSecureDetails != other.showSecureDetails) return false
        if (showUnblockCard != other.showUnblockCard) return false
        if (status != other.status) return false
        if (totalIndebtedness != other.totalIndebtedness) return false
        if (unblockClient != other.unblockClient) return false
        if (user != other.user) return false
        if (virtualCard != other.virtualCard) return false

        return true
    }

    // This combines the same 47 properties, in the same order as equals, with the usual
    // multiply-by-31 scheme. A null nullable field contributes 0, and a Boolean contributes 1 or
    // 0. For example, with accountName null, result starts at 0, so the next step yields just
    // accountNumber.hashCode(). Int overflow simply wraps around, which is acceptable for a hash.
    // Any field added to or removed from equals must be changed here too.
    override fun hashCode(): Int {
        var result = accountName?.hashCode() ?: 0
        result = 31 * result + accountNumber.hashCode()
        result = 31 * result + accountProductId.hashCode()
        result = 31 * result + (if (activation) 1 else 0)
        result = 31 * result + arrears.hashCode()
        result = 31 * result + availableFunds.hashCode()
        result = 31 * result + cardGroup.hashCode()
        result = 31 * result + cardStatus.hashCode()
        result = 31 * result + (cardType?.hashCode() ?: 0)
        result = 31 * result + (if (changePin) 1 else 0)
        result = 31 * result + creditLimit.hashCode()
        result = 31 * result + (if (isContactless) 1 else 0)
        result = 31 * result + (debtBalance?.hashCode() ?: 0)
        result = 31 * result + excessPayment.hashCode()
        result = 31 * result + expireDate.hashCode()
        result = 31 * result + (extractDate?.hashCode() ?: 0)
        result = 31 * result + funds.hashCode()
        result = 31 * result + holdSummary.hashCode()
        result = 31 * result + (imageLink?.hashCode() ?: 0)
        result = 31 * result + indebtedness.hashCode()
        // Double.hashCode is computed from the value's bits, which keeps it consistent with the
        // compareTo check in equals.
        result = 31 * result + interest.hashCode()
        result = 31 * result + latestHolds.hashCode()
        result = 31 * result + latestOperations.hashCode()
        result = 31 * result + maskCardNumber.hashCode()
        result = 31 * result + (minimumRepaymentAmount?.hashCode() ?: 0)
        result = 31 * result + (if (modifyContactless) 1 else 0)
        result = 31 * result + (if (modifyLimits) 1 else 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + owners.hashCode()
        result = 31 * result + (pastAueAmount?.hashCode() ?: 0)
        result = 31 * result + (paymentDeadlineDate?.hashCode() ?: 0)
        result = 31 * result + productId.hashCode()
        // An Int is its own hash code, so quantitativeLimit is added directly.
        result = 31 * result + quantitativeLimit
        result = 31 * result + quantitativeLimitName.hashCode()
        result = 31 * result + quotaLimit.hashCode()
        result = 31 * result + quotaLimitName.hashCode()
        result = 31 * result + (if (showBlockCard) 1 else 0)
        result = 31 * result + (if (showCard) 1 else 0)
        result = 31 * result + (if (showLimits) 1 else 0)
        result = 31 * result + (if (showRennoTo) 1 else 0)
        result = 31 * result + (if (showSecureDetails) 1 else 0)
        result = 31 * result + (if (showUnblockCard) 1 else 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (totalIndebtedness?.hashCode() ?: 0)
        result = 31 * result + (if (unblockClient) 1 else 0)
        result = 31 * result + user.hashCode()
        result = 31 * result + (if (virtualCard) 1 else 0)
        return result
    }

    // The output lists every constructor property by name and value, with null fields printed as
    // null. The derived hasLastStatement is not included. Amounts, dates and lists appear as their
    // own toString renders them.
    override fun toString(): String {
        return "CreditCardDetails(accountName=$accountName, accountNumber=$accountNumber, accountProductId=$accountProductId, activation=$activation, arrears=$arrears, availableFunds=$availableFunds, cardGroup=$cardGroup, cardStatus=$cardStatus, cardType=$cardType, changePin=$changePin, creditLimit=$creditLimit, isContactless=$isContactless, debtBalance=$debtBalance, excessPayment=$excessPayment, expireDate=$expireDate, extractDate=$extractDate, funds=$funds, holdSummary=$holdSummary, imageLink=$imageLink, indebtedness=$indebtedness, interest=$interest, latestHolds=$latestHolds, latestOperations=$latestOperations, maskCardNumber=$maskCardNumber, minimumRepaymentAmount=$minimumRepaymentAmount, modifyContactless=$modifyContactless, modifyLimits=$modifyLimits, name=$name, owners=$owners, pastAueAmount=$pastAueAmount, paymentDeadlineDate=$paymentDeadlineDate, productId=$productId, quantitativeLimit=$quantitativeLimit, quantitativeLimitName=$quantitativeLimitName, quotaLimit=$quotaLimit, quotaLimitName=$quotaLimitName, showBlockCard=$showBlockCard, showCard=$showCard, showLimits=$showLimits, showRennoTo=$showRennoTo, showSecureDetails=$showSecureDetails, showUnblockCard=$showUnblockCard, status=$status, totalIndebtedness=$totalIndebtedness, unblockClient=$unblockClient, user=$user, virtualCard=$virtualCard)"
    }

}
