/*
 * Holds one debit card's details as a CardDetails subtype that adds user, product and issuance
 * fields on top of the shared card fields. Every constructor property marked override is also
 * passed positionally to the CardDetails constructor, while the unmarked ones stay only in this
 * class. Equality, hashing and the text form are written by hand over the same full set of 43
 * properties, so equal objects hash alike. The display name comes from the user's name.
 */
package com.melsavia.bankpocztowy.domain.cards.data

import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import java.util.Date

/**
 * The super-constructor arguments must keep the order CardDetails declares, because they are
 * passed by position. The subclass-only properties are clientRole, code, currencyCode,
 * internalStatus, issuanceDate, kind, physicalCard, productStatus, productType, userName, userNik,
 * userStatus and userType. When a property is added, it must also be added to equals, hashCode and
 * toString, or those methods will ignore it.
 */
class DebitCardDetails(
    override val accountName: String,
    override val accountNumber: String,
    override val accountProductId: String,
    override val activation: Boolean,
    override val cardGroup: CardGroup,
    override val cardStatus: CardStatus,
    override val cardType: CardType?,
    override val changePin: Boolean,
    val clientRole: ClientRole?,
    val code: String?,
    override val isContactless: Boolean,
    val currencyCode: String,
    override val debtBalance: Amount?,
    override val expireDate: Date,
    override val funds: Amount,
    override val holdSummary: Amount,
    override val imageLink: String?,
    val internalStatus: String?,
    val issuanceDate: Date?,
    val kind: String,
    override val latestHolds: List<CardHold>,
    override val latestOperations: List<CardLastOperation>,
    override val maskCardNumber: String,
    override val modifyContactless: Boolean,
    override val modifyLimits: Boolean,
    override val name: String,
    override val owners: List<String>,
    val physicalCard: Boolean,
    override val productId: String,
    val productStatus: CardStatus?,
    val productType: ProductType?,
    override val showBlockCard: Boolean,
    override val showLimits: Boolean,
    override val showRennoTo: Boolean,
    override val showSecureDetails: Boolean,
    override val showUnblockCard: Boolean,
    override val status: ProductStatus,
    override val unblockClient: Boolean,
    val userName: String,
    val userNik: String,
    val userStatus: CardUserStatus,
    val userType: CardUserStatus,
    override val virtualCard: Boolean
) : CardDetails(
    accountName,
    accountNumber,
    accountProductId,
    activation,
    cardGroup,
    cardStatus,
    cardType,
    changePin,
    isContactless,
    debtBalance,
    expireDate,
    funds,
    holdSummary,
    imageLink,
    latestHolds,
    latestOperations,
    maskCardNumber,
    modifyContactless,
    modifyLimits,
    name,
    owners,
    productId,
    showBlockCard,
    showLimits,
    showRennoTo,
    showSecureDetails,
    showUnblockCard,
    status,
    unblockClient,
    virtualCard
) {

    // Returns userName, not the card's name property, so two cards owned by one user show the same
    // display name.
    override fun getDisplayName() = userName

    // Compares value by value and does not call the superclass equals. Two instances are equal
    // only if every one of the 43 constructor properties matches.
    override fun equals(other: Any?): Boolean {
        // A shortcut for the same reference, which skips all the field checks.
        if (this === other) return true
        // Only another DebitCardDetails can be equal. Any other CardDetails subtype, or null,
        // returns false here, so the casts below are smart casts.
        if (other !is DebitCardDetails) return false

        // The checks follow the declaration order and return at the first mismatch. Nullable
        // fields compare with ==, so null equals null and null never equals a value.
        if (accountName != other.accountName) return false
        if (accountNumber != other.accountNumber) return false
        if (accountProductId != other.accountProductId) return false
        if (activation != other.activation) return false
        if (cardGroup != other.cardGroup) return false
        if (cardStatus != other.cardStatus) return false
        if (cardType != other.cardType) return false
        if (changePin != other.changePin) return false
        if (clientRole != other.clientRole) return false
        if (code != other.code) return false
        if (isContactless != other.isContactless) return false
        if (currencyCode != other.currencyCode) return false
        // Amount, Date and the list fields rely on their own equals. Lists match only with the
        // same elements in the same order.
        if (debtBalance != other.debtBalance) return false
        if (expireDate != other.expireDate) return false
        if (funds != other.funds) return false
        if (holdSummary != other.holdSummary) return false
        if (imageLink != other.imageLink) return false
        if (internalStatus != other.internalStatus) return false
        if (issuanceDate != other.issuanceDate) return false
        if (kind != other.kind) return false
        if (latestHolds != other.latestHolds) return false
        if (latestOperations != other.latestOperations) return false
        if (maskCardNumber != other.maskCardNumber) return false
        if (modifyContactless != other.modifyContactless) return false
        if (modifyLimits != other.modifyLimits) return false
        if (name != other.name) return false
        if (owners != other.owners) return false
        if (physicalCard != other.physicalCard) return false
        if (productId != other.productId) return false
        if (productStatus != other.productStatus) return false
        if (productType != other.productType) return false
        if (showBlockCard != other.showBlockCard) return false
        if (showLimits != other.showLimits) return false
        if (showRennoTo != other.showRennoTo) return false
        if (showSecureDetails != other.showSecureDetails) return false
        if (showUnblockCard != other.showUnblockCard) return false
        if (status != other.status) return false
        if (unblockClient != other.unblockClient) return false
        if (userName != other.userName) return false
        if (userNik != other.userNik) return false
        if (userStatus != other.userStatus) return false
        if (userType != other.userType) return false
        if (virtualCard != other.virtualCard) return false

        // Reached only when all 43 checks pass.
        return true
    }

    // Booleans contribute 1 or 0 to the hash.
    override fun hashCode(): Int {
        // Covers exactly the properties that equals checks, which keeps equal objects at equal
        // hashes. Each step multiplies by 31 and adds the next field's hash. For example, if
        // accountName hashes to 5 and accountNumber to 7, result becomes 31 * 5 + 7 = 162 after
        // the second step.
        var result = accountName.hashCode()
        result = 31 * result + accountNumber.hashCode()
        result = 31 * result + accountProductId.hashCode()
        result = 31 * result + (if (activation) 1 else 0)
        result = 31 * result + cardGroup.hashCode()
        result = 31 * result + cardStatus.hashCode()
        // A null nullable field adds 0, so a null cardType and one whose hash is 0 both add
        // nothing at this step.
        result = 31 * result + (cardType?.hashCode() ?: 0)
        result = 31 * result + (if (changePin) 1 else 0)
        result = 31 * result + (clientRole?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (if (isContactless) 1 else 0)
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + (debtBalance?.hashCode() ?: 0)
        result = 31 * result + expireDate.hashCode()
        result = 31 * result + funds.hashCode()
        result = 31 * result + holdSummary.hashCode()
        result = 31 * result + (imageLink?.hashCode() ?: 0)
        result = 31 * result + (internalStatus?.hashCode() ?: 0)
        result = 31 * result + (issuanceDate?.hashCode() ?: 0)
        result = 31 * result + kind.hashCode()
        // The list hashes depend on their element order, which matches the ordered list comparison
        // in equals.
        result = 31 * result + latestHolds.hashCode()
        result = 31 * result + latestOperations.hashCode()
        result = 31 * result + maskCardNumber.hashCode()
        result = 31 * result + (if (modifyContactless) 1 else 0)
        result = 31 * result + (if (modifyLimits) 1 else 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + owners.hashCode()
        result = 31 * result + (if (physicalCard) 1 else 0)
        result = 31 * result + productId.hashCode()
        result = 31 * result + (productStatus?.hashCode() ?: 0)
        result = 31 * result + (productType?.hashCode() ?: 0)
        result = 31 * result + (if (showBlockCard) 1 else 0)
        result = 31 * result + (if (showLimits) 1 else 0)
        result = 31 * result + (if (showRennoTo) 1 else 0)
        result = 31 * result + (if (showSecureDetails) 1 else 0)
        result = 31 * result + (if (showUnblockCard) 1 else 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (if (unblockClient) 1 else 0)
        result = 31 * result + userName.hashCode()
        result = 31 * result + userNik.hashCode()
        result = 31 * result + userStatus.hashCode()
        result = 31 * result + userType.hashCode()
        result = 31 * result + (if (virtualCard) 1 else 0)
        // Int arithmetic wraps around on overflow, so with this many fields the result is often
        // negative, which is allowed for a hash code.
        return result
    }

    // Lists every property in declaration order as name=value pairs. Nested values use their own
    // toString, and nulls print as null.
    override fun toString(): String {
        return "DebitCardDetails(accountName=$accountName, accountNumber=$accountNumber, accountProductId=$accountProductId, activation=$activation, cardGroup=$cardGroup, cardStatus=$cardStatus, cardType=$cardType, changePin=$changePin, clientRole=$clientRole, code=$code, isContactless=$isContactless, currencyCode=$currencyCode, debtBalance=$debtBalance, expireDate=$expireDate, funds=$funds, holdSummary=$holdSummary, imageLink=$imageLink, internalStatus=$internalStatus, issuanceDate=$issuanceDate, kind=$kind, latestHolds=$latestHolds, latestOperations=$latestOperations, maskCardNumber=$maskCardNumber, modifyContactless=$modifyContactless, modifyLimits=$modifyLimits, name=$name, owners=$owners, physicalCard=$physicalCard, productId=$productId, productStatus=$productStatus, productType=$productType, showBlockCard=$showBlockCard, showLimits=$showLimits, showRennoTo=$showRennoTo, showSecureDetails=$showSecureDetails, showUnblockCard=$showUnblockCard, status=$status, unblockClient=$unblockClient, userName=$userName, userNik=$userNik, userStatus=$userStatus, userType=$userType, virtualCard=$virtualCard)"
    }


}
