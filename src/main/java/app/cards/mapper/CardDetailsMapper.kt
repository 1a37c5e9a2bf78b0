package app.cards.mapper

import amount.toDomain
import com.melsavia.bankpocztowy.data.cards.MoshiCardDetails
import com.melsavia.bankpocztowy.data.cards.MoshiCardDetailsResponse
import com.melsavia.bankpocztowy.data.cards.MoshiCardHold
import com.melsavia.bankpocztowy.data.cards.MoshiCardLastOperation
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import com.melsavia.bankpocztowy.domain.cards.data.CardHold
import com.melsavia.bankpocztowy.domain.cards.data.CardLastOperation
import com.melsavia.bankpocztowy.domain.cards.data.CreditCardDetails
import com.melsavia.bankpocztowy.domain.cards.data.DebitCardDetails

class CardDetailsMapper {

    // Debit card details take precedence over credit card details.
    fun toDomain(response: MoshiCardDetailsResponse): CardDetails? {
        // When a debit card is present, its mapping is returned. If a required debit field is
        // null, the exception propagates and the credit card is never tried.
        response.debitCard?.let { debitCard ->
            val debitCardDetails = toDebitCardDetails(debitCard)
            if (debitCardDetails != null) return debitCardDetails
        }
        // Reached only when there is no debit card, so the result is null only when the response
        // carries neither card.
        return response.creditCard?.let {
            toCreditCardDetails(it)
        }
    }

    /**
     * The counterparty name wins over the raw place, so a hold with both shows the counterparty.
     * The place is used only when counterpartyName is null.
     */
    private fun toCardHold(moshi: MoshiCardHold): CardHold = CardHold(
        amount = moshi.amount.toDomain(),
        place = moshi.counterpartyName ?: moshi.place,
        date = moshi.date
    )

    /**
     * Unlike a hold, an operation's amount is optional and stays null when the response omits it.
     */
    private fun toCardLastOperation(moshi: MoshiCardLastOperation): CardLastOperation = CardLastOperation(
        amount = moshi.amount?.toDomain(),
        date = moshi.date,
        place = moshi.place,
        operation = moshi.operation
    )

    /**
     * Required credit fields such as arrears, availableFunds, creditLimit, excessPayment,
     * expireDate, indebtedness, interest, the quantitative and quota limits, showCard and user are
     * unwrapped with !!. Amounts such as debtBalance, minimumRepaymentAmount, pastAueAmount and
     * totalIndebtedness stay nullable. A blank imageLink such as "  " becomes null, and missing
     * owners become an empty list.
     */
    private fun toCreditCardDetails(moshi: MoshiCardDetails, ): CreditCardDetails = CreditCardDetails(
        accountName = moshi.accountName,
        accountNumber = moshi.accountNumber,
        accountProductId = moshi.accountProductId,
        activation = moshi.activation,
        arrears = moshi.arrears!!.toDomain(),
        availableFunds = moshi.availableFunds!!.toDomain(),
        cardGroup = moshi.cardGroup,
        cardStatus = moshi.cardStatus,
        cardType = moshi.cardType,
        changePin = moshi.changePin,
        creditLimit = moshi.creditLimit!!.toDomain(),
        isContactless = moshi.isContactless,
        debtBalance = moshi.debtBalance?.toDomain(),
        excessPayment = moshi.excessPayment!!.toDomain(),
        expireDate = moshi.expireDate!!,
        extractDate = moshi.extractDate,
        funds = moshi.funds.toDomain(),
        holdSummary = moshi.holdSummary.toDomain(),
        imageLink = moshi.imageLink?.takeIf { it.isNotBlank() },
        indebtedness = moshi.indebtedness!!.toDomain(),
        interest = moshi.interest!!,
        latestHolds = mapHolds(moshi.latestHolds),
        latestOperations = mapLastOperations(moshi.latestOperations),
        maskCardNumber = moshi.maskCardNumber,
        minimumRepaymentAmount = moshi.minimumRepaymentAmount?.toDomain(),
        modifyContactless = moshi.modifyContactless,
        modifyLimits = moshi.modifyLimits,
        name = moshi.name,
        owners = moshi.owners ?: emptyList(),
        pastAueAmount = moshi.pastAueAmount?.toDomain(),
        paymentDeadlineDate = moshi.paymentDeadlineDate,
        productId = moshi.productId,
        quantitativeLimit = moshi.quantitativeLimit!!,
        quantitativeLimitName = moshi.quantitativeLimitName!!,
        quotaLimit = moshi.quotaLimit!!.toDomain(),
        quotaLimitName = moshi.quotaLimitName!!,
        showBlockCard = moshi.showBlockCard,
        showCard = moshi.showCard!!,
        showLimits = moshi.showLimits,
        showRennoTo = moshi.showRennoTo,
        showSecureDetails = moshi.showSecureDetails,
        showUnblockCard = moshi.showUnblockCard,
        status = moshi.status,
        totalIndebtedness = moshi.totalIndebtedness?.toDomain(),
        unblockClient = moshi.unblockClient,
        user = moshi.user!!,
        virtualCard = moshi.virtualCard
    )

    /**
     * Debit mapping requires accountName, currencyCode, expireDate, kind, physicalCard and the
     * four user fields, and throws if any is null. For owners it tries owners first, then
     * ownerNames, then an empty list. For example, owners null with ownerNames ["A"] gives ["A"].
     */
    private fun toDebitCardDetails(moshi: MoshiCardDetails): DebitCardDetails = DebitCardDetails(
        accountName = moshi.accountName!!,
        accountNumber = moshi.accountNumber,
        accountProductId = moshi.accountProductId,
        activation = moshi.activation,
        cardGroup = moshi.cardGroup,
        cardStatus = moshi.cardStatus,
        cardType = moshi.cardType,
        changePin = moshi.changePin,
        clientRole = moshi.clientRole,
        code = moshi.code,
        isContactless = moshi.isContactless,
        currencyCode = moshi.currencyCode!!,
        debtBalance = moshi.debtBalance?.toDomain(),
        expireDate = moshi.expireDate!!,
        funds = moshi.funds.toDomain(),
        holdSummary = moshi.holdSummary.toDomain(),
        imageLink = moshi.imageLink?.takeIf { it.isNotBlank() },
        internalStatus = moshi.internalStatus,
        issuanceDate = moshi.issuanceDate,
        kind = moshi.kind!!,
        latestHolds = mapHolds(moshi.latestHolds),
        latestOperations = mapLastOperations(moshi.latestOperations),
        maskCardNumber = moshi.maskCardNumber,
        modifyContactless = moshi.modifyContactless,
        modifyLimits = moshi.modifyLimits,
        name = moshi.name,
        owners = moshi.owners ?: moshi.ownerNames ?: emptyList(),
        physicalCard = moshi.physicalCard!!,
        productId = moshi.productId,
        productStatus = moshi.productStatus,
        productType = moshi.productType,
        showBlockCard = moshi.showBlockCard,
        showLimits = moshi.showLimits,
        showRennoTo = moshi.showRennoTo,
        showSecureDetails = moshi.showSecureDetails,
        showUnblockCard = moshi.showUnblockCard,
        status = moshi.status,
        unblockClient = moshi.unblockClient,
        userName = moshi.userName!!,
        userNik = moshi.userNik!!,
        userStatus = moshi.userStatus!!,
        userType = moshi.userType!!,
        virtualCard = moshi.virtualCard
    )

    /**
     * A missing list maps to an empty list, so domain objects never hold a null list of holds.
     */
    private fun mapHolds(holds: List<MoshiCardHold>?) = holds?.map { toCardHold(it) } ?: emptyList()

    /**
     * Uses the same null-to-empty rule for operations.
     */
    private fun mapLastOperations(latestOperations: List<MoshiCardLastOperation>?): List<CardLastOperation> =
        latestOperations?.map { toCardLastOperation(it) } ?: emptyList()

}
