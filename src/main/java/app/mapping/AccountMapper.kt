/*
 * Converts account data both ways between the network pojo classes and the domain data classes.
 * The plain to… functions build domain objects through positional constructors. The toPojo…
 * functions create empty pojos and fill their properties inside apply. Nested parts such as
 * amounts, cards, operations, overdrafts and fees go through their own converters, so one
 * top-level call walks the whole tree, including the nested VAT account. Enum constants cross
 * sides by name via valueOf. Most conversions catch a failed lookup and fall back to null, but
 * some do not. The JvmName annotation lets Java callers reach these top-level functions as static
 * methods of AccountMapper.
 */
@file:JvmName("AccountMapper")

package app.mapping

import app.amount.toAmount
import app.amount.toPojoAmount
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.account.data.AccountStatementPeriod
import com.melsavia.bankpocztowy.domain.account.data.AccountStatementPickUpType
import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionType
import com.melsavia.bankpocztowy.domain.cards.data.CardGroup
import com.melsavia.bankpocztowy.domain.cards.data.CardStatus
import com.melsavia.bankpocztowy.domain.cards.debit.DebitCardStatus
import com.melsavia.bankpocztowy.domain.history.data.BlikDetailsData
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import com.melsavia.bankpocztowy.domain.history.data.OperationType
import com.melsavia.bankpocztowy.domain.history.data.UsOperationData
import com.melsavia.bankpocztowy.domain.history.data.ZusOperationData
import com.melsavia.bankpocztowy.domain.product.data.ProductRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.melsavia.bankpocztowy.domain.savings.common.InterestThresholdData
import com.melsavia.bankpocztowy.domain.transfer.enums.Decade
import com.melsavia.bankpocztowy.domain.transfer.enums.DomesticTransferType
import com.melsavia.bankpocztowy.domain.transfer.enums.HalfYear
import com.melsavia.bankpocztowy.domain.transfer.enums.Month
import com.melsavia.bankpocztowy.domain.transfer.enums.PeriodTypeData
import com.melsavia.bankpocztowy.domain.transfer.enums.Quarter
import com.melsavia.bankpocztowy.domain.transfer.enums.TaxPayerIdTypeData
import com.melsavia.bankpocztowy.domain.transfer.enums.TransferFeeKind
import com.melsavia.bankpocztowy.domain.transfer.enums.zus.ZusPayTypeCodeData
import com.melsavia.bankpocztowy.domain.transfer.enums.zus.ZusPayerIdTypeData
import com.melsavia.bankpocztowy.network.pojo.Account
import com.melsavia.bankpocztowy.network.pojo.AccountStatementConfiguration
import com.melsavia.bankpocztowy.network.pojo.AccountTransferFee
import com.melsavia.bankpocztowy.network.pojo.AttributeFeature
import com.melsavia.bankpocztowy.network.pojo.BookingSide
import com.melsavia.bankpocztowy.network.pojo.DebitCard
import com.melsavia.bankpocztowy.network.pojo.InterestThreshold
import com.melsavia.bankpocztowy.network.pojo.Operation
import com.melsavia.bankpocztowy.network.pojo.Overdraft
import com.melsavia.bankpocztowy.network.pojo.Product
import com.melsavia.bankpocztowy.network.pojo.response.AccountState
import com.melsavia.bankpocztowy.network.pojo.response.AccountType
import com.melsavia.bankpocztowy.network.pojo.savings.AimSaving
import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandardTransferOrder
import com.melsavia.bankpocztowy.network.pojo.transfer.PeriodType
import com.melsavia.bankpocztowy.network.pojo.transfer.TaxPayerIdType
import com.melsavia.bankpocztowy.network.pojo.transfer.TransferFee
import com.melsavia.bankpocztowy.network.pojo.transfer.UsOperation
import com.melsavia.bankpocztowy.network.pojo.transfer.ZusOperation
import com.melsavia.bankpocztowy.network.pojo.transfer.ZusPayTypeCode
import com.melsavia.bankpocztowy.network.pojo.transfer.ZusPayerIdType

// Enum values are matched by name; missing or unknown values become null.
fun toAccountData(from: Account): AccountData = AccountData(
    from.currencyCode,
    from.name,
    from.productId,
    from.productType?.let {
        // Names must match exactly between the pojo and domain enums. valueOf throws
        // IllegalArgumentException for a name the domain enum lacks, and the catch turns that into
        // a null productType, so an unknown server type does not abort the whole account.
        try {
            ProductType.valueOf(it.name)
        } catch (e: Exception) {
            // Not every argument gets this fallback: status and role below call valueOf with no
            // catch, so both must be present and known to the domain enums, or the mapping throws.
            // In features, a null element fails on !! inside the try and is then dropped by
            // mapNotNull along with unknown names, so [known, null, unknown] becomes [known].
            null
        }
    },
    ProductStatus.valueOf(from.status.name),
    ProductRole.valueOf(from.role.name),
    from.balance?.let { toAmount(it) },
    from.aim?.let { toAimSaving(it) },
    from.blockadeFundAvailable,
    from.debitCards?.map { toDebitCard(it) },
    from.companyId,
    from.coOwnersNames,
    from.features?.mapNotNull { try { com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature.valueOf(it?.name!!) } catch (e: Exception) { null } },
    from.funds?.let { toAmount(it) },
    from.hold?.let { toAmount(it) },
    from.holdOnAccount,
    from.illegalDebitRate,
    from.interestRate,
    from.latestOperations?.map { toOperationData(it) },
    from.mainAccount,
    from.nrb,
    from.overdraft?.let { toOverdraft(it) },
    from.overdraftOfferId,
    from.overdueFee?.let { toAmount(it) },
    from.owner,
    from.partialHoldOnAccount,
    from.postOfficeBalanceStatement,
    from.preauth?.let { toAmount(it) },
    from.representativesNames,
    from.statutoryRepresentativesNames,
    from.salariedNames,
    from.standingOrderAvailable,
    from.startDate,
    from.statementConfiguration?.let { toStatementConfiguration(it) },
    from.transferFees?.map { toAccountTransferFeeData(it) },
    from.accountType?.let { try { com.melsavia.bankpocztowy.domain.account.data.AccountType.valueOf(it.name) } catch (e: Exception) { null } },
    from.state?.let { try { com.melsavia.bankpocztowy.domain.account.data.AccountState.valueOf(it.name) } catch (e: Exception) { null } },
    from.amountThresholdInterests?.map { toInterestThresholdData(it) },
    from.vatAccount?.let { toAccountData(it) },
    from.accountHolder,
    from.userRole?.let { try { ProductRole.valueOf(it.name) } catch (e: Exception) { null } }
)

/**
 * Builds the domain statement settings: period and pickUpType fall back to null on unknown names,
 * and the postal address is copied through toPostalAddress.
 */
fun toStatementConfiguration(from: AccountStatementConfiguration) = com.melsavia.bankpocztowy.domain.account.data.AccountStatementConfiguration(
    from.email,
    from.period?.let { try { AccountStatementPeriod.valueOf(it.name) } catch (e: Exception) { null } },
    from.pickUpType?.let { try { AccountStatementPickUpType.valueOf(it.name) } catch (e: Exception) { null } },
    from.postalAddress?.let { toPostalAddress(it) }
)

/**
 * Private helper called only from toAccountData. Each amount goes through toAmount, and a null
 * amount stays null.
 */
private fun toOverdraft(from: Overdraft) = com.melsavia.bankpocztowy.domain.account.data.Overdraft(
    from.arrears?.let { toAmount(it) },
    from.interestRate,
    from.interestRateAmount?.let { toAmount(it) },
    from.left?.let { toAmount(it) },
    from.overdraft?.let { toAmount(it) },
    from.repayDate,
    from.spend?.let { toAmount(it) }
)

/**
 * Copies the six address fields in constructor order. The arguments are positional, so reordering
 * the domain constructor's parameters would silently swap values of the same type.
 */
fun toPostalAddress(from: com.melsavia.bankpocztowy.network.pojo.PostalAddress) = com.melsavia.bankpocztowy.domain.account.data.PostalAddress(
    from.aptNbr,
    from.city,
    from.country,
    from.homeNbr,
    from.postalCode,
    from.street
)

/**
 * Maps one entry of an account's debitCards. Unlike toAccountData, role and status here are
 * optional and fall back to null on unknown names, so these two fields cannot make a card's
 * mapping throw.
 */
fun toDebitCard(from: DebitCard) = com.melsavia.bankpocztowy.domain.cards.debit.DebitCard(
    from.currencyCode,
    from.name,
    from.productId,
    from.productType?.let {
        try {
            ProductType.valueOf(it.name)
        } catch (e: Exception) {
            null
        }
    },
    from.role?.let { try { ProductRole.valueOf(it.name) } catch (e: Exception) { null } },
    from.status?.let { try { ProductStatus.valueOf(it.name) } catch (e: Exception) { null } },
    from.accountName,
    from.accountNrb,
    from.accountProductId,
    from.isActivation,
    from.isChangePin,
    from.isModifyLimits,
    from.isModifyContactless,
    from.isVirtualCard,
    from.isPhysicalCard,
    from.debitCardStatus?.let { try { DebitCardStatus.valueOf(it.name) } catch (e: Exception) { null } },
    from.cardGroup?.let { try { CardGroup.valueOf(it.name) } catch (e: Exception) { null } },
    from.cardStatus?.let { try { CardStatus.valueOf(it.name) } catch (e: Exception) { null } },
    from.funds?.let { toAmount(it) },
    from.maskCardNumber,
    from.expireDate
)

/**
 * Maps one history entry positionally into OperationData, with usOperation and zusOperation going
 * through their own converters. side and type fall back to null, but blikDetails converts its type
 * with no catch, so a present blikDetails needs a type whose name exists in BlikTransactionType.
 */
fun toOperationData(from: Operation) = OperationData(
    from.balanceAfter?.let { toAmount(it) },
    from.beneficiaryAddress,
    from.beneficiaryBank,
    from.beneficiaryName,
    from.beneficiaryNRB,
    from.bookingDate,
    from.calendarEventId,
    from.cardNumber,
    from.cardOperationType,
    from.counterpartValue?.let { toAmount(it) },
    from.counterpartyName,
    from.isDeletable,
    from.exchangeRate,
    from.iconUrl,
    from.invoiceId,
    from.isModifiable,
    from.operationId,
    from.operator,
    from.phoneNumber,
    from.plannedDate,
    from.rejectedDate,
    from.rejectionReason,
    from.remitterAddress,
    from.remitterBank,
    from.remitterName,
    from.remitterNRB,
    from.remitterNRBVat,
    from.remitterAccountName,
    from.remitterAccountNameVat,
    from.side?.let { try { com.melsavia.bankpocztowy.domain.history.data.BookingSide.valueOf(it.name) } catch (e: Exception) { null } },
    from.title,
    from.transactionDate,
    from.transactionValue?.let { toAmount(it) },
    from.type?.let { try { OperationType.valueOf(it.name) } catch (e: Exception) { null } },
    from.subtype,
    from.cardTransactionTypeDesc,
    from.userAddress,
    from.userName,
    from.usOperation?.let { toUsOperationData(it) },
    from.zusOperation?.let { toZusOperationData(it) },
    from.transactionId,
    from.swrsId,
    from.taxAmount?.let { toAmount(it) },
    from.additionalInfo,
    from.invoiceIdentifier,
    from.isSplitPayment,
    from.taxpayerIdentity,
    from.blikDetails?.let { BlikDetailsData(it.txRefPsp, BlikTransactionType.valueOf(it.type.name)) }
)

/**
 * day, symbol and year are copied as they are. Each of the six enum fields independently becomes
 * null when its name is unknown, so one bad value does not clear the others.
 */
fun toUsOperationData(from: UsOperation) = UsOperationData(
    from.day,
    from.decade?.let { try { Decade.valueOf(it.name) } catch (e: Exception) { null } },
    from.halfYear?.let { try { HalfYear.valueOf(it.name) } catch (e: Exception) { null } },
    from.month?.let { try { Month.valueOf(it.name) } catch (e: Exception) { null } },
    from.payerIdentifier,
    from.payerIdentifierType?.let { try { TaxPayerIdTypeData.valueOf(it.name) } catch (e: Exception) { null } },
    from.period?.let { try { PeriodTypeData.valueOf(it.name) } catch (e: Exception) { null } },
    from.quarter?.let { try { Quarter.valueOf(it.name) } catch (e: Exception) { null } },
    from.symbol,
    from.year
)

/**
 * The four amounts pass through toAmount, and the two enum fields fall back to null on unknown
 * names; the other fields are copied unchanged.
 */
fun toZusOperationData(from: ZusOperation) = ZusOperationData(
    from.contributionType,
    from.decisionNumber,
    from.declaration,
    from.declarationNumber,
    from.fepAmount?.let { toAmount(it) },
    from.fgspAmount?.let { toAmount(it) },
    from.healthAmount?.let { toAmount(it) },
    from.payerIdentifier,
    from.payerIdentifierType?.let { try { ZusPayerIdTypeData.valueOf(it.name) } catch (e: Exception) { null } },
    from.payerNip,
    from.payTypeCode?.let { try { ZusPayTypeCodeData.valueOf(it.name) } catch (e: Exception) { null } },
    from.socialAmount?.let { toAmount(it) }
)

/**
 * Only the two amounts are transformed; dates, percentages and day counts pass through unchanged.
 */
fun toAimSaving(from: AimSaving) = com.melsavia.bankpocztowy.domain.savings.common.AimSaving(
    from.aimAmount?.let { toAmount(it) },
    from.aimDate,
    from.aimDateFrom,
    from.aimLeftAmount?.let { toAmount(it) },
    from.aimName,
    from.amountPercentage,
    from.leftDays,
    from.prediction,
    from.timePercentage,
    from.totalDays
)

/**
 * isCurrent is passed through as it is here, including null. On the way back,
 * toPojoInterestThreshold turns a null current into false.
 */
fun toInterestThresholdData(from: InterestThreshold) = InterestThresholdData(
    from.isCurrent,
    from.interest,
    from.amountFrom?.let { toAmount(it) },
    from.amountTo?.let { toAmount(it) }
)

/**
 * Each fee goes through toTransferFeeData; a null fees list stays null rather than becoming empty.
 */
fun toAccountTransferFeeData(from: AccountTransferFee) = com.melsavia.bankpocztowy.domain.transfer.AccountTransferFee(
    from.fees?.map { toTransferFeeData(it) },
    from.transferType?.let { try { DomesticTransferType.valueOf(it.name) } catch (e: Exception) { null } }
)

/**
 * A fee whose kind name is unknown keeps its amount but gets a null kind.
 */
fun toTransferFeeData(from: TransferFee) = com.melsavia.bankpocztowy.domain.transfer.TransferFee(
    from.amount?.let { toAmount(it) },
    from.kind?.let { try { TransferFeeKind.valueOf(it.name) } catch (e: Exception) { null } }
)

/**
 * Reverse of toAccountData, filling a fresh Account through its setters. Amounts go through
 * toPojoAmount, and nested objects go through the toPojo… helpers below.
 */
fun toAccount(from: AccountData): Account = Account().apply {
    currencyCode = from.currencyCode
    name = from.name
    // The domain calls this identifier accountId; it holds the value toAccountData read from
    // productId, so the round trip keeps it in place.
    productId = from.accountId
    productType =
        from.productType?.let { try { Product.ProductType.valueOf(it.name) } catch (e: Exception) { null } }
    // status is read with let rather than ?., so the domain status is treated as non-null here;
    // only a name missing from Product.Status yields null.
    status = from.status.let { try { Product.Status.valueOf(it.name) } catch (e: Exception) { null } }
    role = from.role?.let { try { Product.Role.valueOf(it.name) } catch (e: Exception) { null } }
    balance = from.balance?.let { toPojoAmount(it) }
    aim = from.aim?.let { toPojoAimSaving(it) }
    blockadeFundAvailable = from.blockadeFundAvailable
    // A null list becomes an empty list here, while toAccountData leaves a null debitCards null,
    // so a round trip can turn null into an empty list. latestOperations below follows the same
    // rule.
    debitCards = from.debitCards?.map { toPojoDebitCard(it) } ?: emptyList()
    companyId = from.companyId
    coOwnersNames = from.coOwnersNames
    // Here map is used, not mapNotNull, so an unknown name leaves a null entry instead of being
    // dropped: [known, unknown] becomes [known, null]. The result is copied into an ArrayList, and
    // a null source gives an empty ArrayList.
    features =
        from.features?.map { it.let { try { AttributeFeature.valueOf(it.name) } catch (e: Exception) { null } } }?.toCollection(
            ArrayList()
        ) ?: ArrayList()
    funds = from.funds?.let { toPojoAmount(it) }
    hold = from.hold?.let { toPojoAmount(it) }
    holdOnAccount = from.holdOnAccount
    illegalDebitRate = from.illegalDebitRate
    interestRate = from.interestRate
    latestOperations = from.latestOperations?.map { toPojoOperation(it) } ?: emptyList()
    mainAccount = from.mainAccount
    // The domain number field holds what toAccountData read from nrb.
    nrb = from.number
    overdraft = from.overdraft?.let { toPojoOverdraft(it) }
    overdraftOfferId = from.overdraftOfferId
    overdueFee = from.overdueFee?.let { toPojoAmount(it) }
    owner = from.owner
    partialHoldOnAccount = from.partialHoldOnAccount
    postOfficeBalanceStatement = from.postOfficeBalanceStatement
    preauth = from.preauth?.let { toPojoAmount(it) }
    representativesNames = from.representativesNames
    statutoryRepresentativesNames = from.statutoryRepresentativesNames
    salariedNames = from.salariedNames
    standingOrderAvailable = from.standingOrderAvailable
    // Unlike debitCards, latestOperations and features, this list and amountThresholdInterests
    // keep a null source as null.
    transferFees = from.transferFees?.map { toPojoAccountTransferFee(it) }
    accountType =
        from.accountType?.let { try { AccountType.valueOf(it.name) } catch (e: Exception) { null } }
    state =
        from.state?.let { try { AccountState.valueOf(it.name) } catch (e: Exception) { null } }
    amountThresholdInterests =
        from.amountThresholdInterests?.map { toPojoInterestThreshold(it) }
    // Recurses for the VAT account, so the nested account gets the same rules, including the
    // empty-list defaults.
    vatAccount = from.vatAccount?.let { toAccount(it) }
    accountHolder = from.accountHolder
    userRole =
        from.userRole?.let { try { Product.Role.valueOf(it.name) } catch (e: Exception) { null } }
}

/**
 * Reverse of toAccountTransferFeeData. The pojo transfer type is nested in
 * DomesticStandardTransferOrder; an unknown name leaves transferType null while fees are still
 * mapped.
 */
fun toPojoAccountTransferFee(from: com.melsavia.bankpocztowy.domain.transfer.AccountTransferFee) = AccountTransferFee().apply {
    fees = from.fees?.map { toPojoTransferFee(it) }
    transferType =
        from.transferType?.let {
            try {
                DomesticStandardTransferOrder.DomesticTransferType.valueOf(
                    it.name
                )
            } catch (e: Exception) {
                null
            }
        }
}

/**
 * Reverse of toDebitCard. Domain flags such as activation and changePin are written to the pojo's
 * is-prefixed properties, and the three card enums map to types nested in DebitCard.
 */
fun toPojoDebitCard(from: com.melsavia.bankpocztowy.domain.cards.debit.DebitCard) = DebitCard().apply {
    currencyCode = from.currencyCode
    name = from.name
    productId = from.productId
    productType = from.productType?.let { try { Product.ProductType.valueOf(it.name) } catch (e: Exception) { null } }
    role = from.role?.let { try { Product.Role.valueOf(it.name) } catch (e: Exception) { null } }
    status = from.status?.let { try { Product.Status.valueOf(it.name) } catch (e: Exception) { null } }
    accountName = from.accountName
    accountNrb = from.accountNrb
    accountProductId = from.accountProductId
    isActivation = from.activation
    isChangePin = from.changePin
    isModifyLimits = from.modifyLimits
    isModifyContactless = from.modifyContactless
    isVirtualCard = from.virtualCard
    isPhysicalCard = from.physicalCard
    debitCardStatus = from.debitCardStatus?.let { try { DebitCard.DebitCardStatus.valueOf(it.name) } catch (e: Exception) { null } }
    cardGroup = from.cardGroup?.let { try { DebitCard.CardGroup.valueOf(it.name) } catch (e: Exception) { null } }
    cardStatus = from.cardStatus?.let { try { DebitCard.CardStatus.valueOf(it.name) } catch (e: Exception) { null } }
    funds = from.funds?.let { toPojoAmount(it) }
    maskCardNumber = from.maskCardNumber
    expireDate = from.expireDate
}

/**
 * Only isCurrent gets a default here: a null current becomes false, so such a threshold reads as
 * not current in the pojo.
 */
fun toPojoInterestThreshold(from: InterestThresholdData) = InterestThreshold().apply {
    isCurrent = from.current ?: false
    interest = from.interest
    amountFrom = from.amountFrom?.let { toPojoAmount(it) }
    amountTo = from.amountTo?.let { toPojoAmount(it) }
}

/**
 * Private counterpart of toOverdraft, called only from toAccount; null amounts stay null.
 */
private fun toPojoOverdraft(from: com.melsavia.bankpocztowy.domain.account.data.Overdraft) = Overdraft().apply {
    arrears = from.arrears?.let { toPojoAmount(it) }
    interestRate = from.interestRate
    interestRateAmount = from.interestRateAmount?.let { toPojoAmount(it) }
    left = from.left?.let { toPojoAmount(it) }
    overdraft = from.overdraft?.let { toPojoAmount(it) }
    repayDate = from.repayDate
    spend = from.spend?.let { toPojoAmount(it) }
}

/**
 * Reverse of toAimSaving; only the two amounts are converted.
 */
fun toPojoAimSaving(from: com.melsavia.bankpocztowy.domain.savings.common.AimSaving) = AimSaving().apply {
    aimAmount = from.aimAmount?.let { toPojoAmount(it) }
    aimDate = from.aimDate
    aimDateFrom = from.aimDateFrom
    aimLeftAmount = from.aimLeftAmount?.let { toPojoAmount(it) }
    aimName = from.aimName
    amountPercentage = from.amountPercentage
    leftDays = from.leftDays
    prediction = from.prediction
    timePercentage = from.timePercentage
    totalDays = from.totalDays
}

/**
 * The pojo TransferFee is written with its full package, and its kind enum is nested in that
 * class. An unknown kind name leaves kind null while the amount is still set.
 */
fun toPojoTransferFee(from: com.melsavia.bankpocztowy.domain.transfer.TransferFee) = com.melsavia.bankpocztowy.network.pojo.transfer.TransferFee().apply {
    amount = from.amount?.let { toPojoAmount(it) }
    kind =
        from.kind?.let { try { TransferFee.TransferFeeKind.valueOf(it.name) } catch (e: Exception) { null } }
}

/**
 * Uses also rather than apply, so the new BlikDetails is referred to as it. type is assigned
 * without conversion, which compiles only because the domain value can be assigned to the pojo
 * field directly.
 */
private fun toPojoBlikDetails(from: BlikDetailsData) = Operation.BlikDetails().also {
    it.txRefPsp = from.txRefPsp
    it.type = from.type
}

/**
 * Reverse of toOperationData. Nullable domain flags become plain booleans through == true, so null
 * reads as false: deletable = null gives isDeletable = false, and modifiable and splitPayment work
 * the same way.
 */
fun toPojoOperation(from: OperationData) = Operation().apply {
    balanceAfter = from.balanceAfter?.let { toPojoAmount(it) }
    beneficiaryAddress = from.beneficiaryAddress
    beneficiaryBank = from.beneficiaryBank
    beneficiaryName = from.beneficiaryName
    beneficiaryNRB = from.beneficiaryNRB
    bookingDate = from.bookingDate
    calendarEventId = from.calendarEventId
    cardNumber = from.cardNumber
    cardOperationType = from.cardOperationType
    counterpartValue = from.counterpartValue?.let { toPojoAmount(it) }
    counterpartyName = from.counterpartyName
    isDeletable = from.deletable == true
    exchangeRate = from.exchangeRate
    iconUrl = from.iconUrl
    invoiceId = from.invoiceId
    isModifiable = from.modifiable == true
    operationId = from.operationId
    operator = from.operator
    phoneNumber = from.phoneNumber
    plannedDate = from.plannedDate
    rejectedDate = from.rejectedDate
    rejectionReason = from.rejectionReason
    remitterAddress = from.remitterAddress
    remitterBank = from.remitterBank
    remitterName = from.remitterName
    remitterNRB = from.remitterNRB
    remitterNRBVat = from.remitterNRBVat
    remitterAccountName = from.remitterAccountName
    remitterAccountNameVat = from.remitterAccountNameVat
    // side and type use valueOf with no catch. A name missing from BookingSide or
    // Operation.OperationType throws IllegalArgumentException here, where toOperationData would
    // give null.
    side = from.side?.let { BookingSide.valueOf(it.name) }
    title = from.title
    transactionDate = from.transactionDate
    transactionValue = from.transactionValue?.let { toPojoAmount(it) }
    type = from.type?.let { Operation.OperationType.valueOf(it.name) }
    subtype = from.subtype
    cardTransactionTypeDesc = from.cardTransactionTypeDesc
    userAddress = from.userAddress
    userName = from.userName
    usOperation = from.usOperation?.let { toPojoUsOperation(it) }
    zusOperation = from.zusOperation?.let { toPojoZusOperation(it) }
    transactionId = from.transactionId
    swrsId = from.swrsId
    taxAmount = from.taxAmount?.let { toPojoAmount(it) }
    additionalInfo = from.additionalInfo
    invoiceIdentifier = from.invoiceIdentifier
    isSplitPayment = from.splitPayment == true
    taxpayerIdentity = from.taxpayerIdentity
    blikDetails = from.blikDetails?.let { toPojoBlikDetails(it) }
}

/**
 * decade, halfYear, month and quarter are assigned without conversion, so the domain values can be
 * assigned to these pojo fields directly. Only payerIdentifierType and period are converted by
 * name, with no catch, so an unknown name throws.
 */
private fun toPojoUsOperation(from: UsOperationData) = UsOperation().apply {
    day = from.day
    decade = from.decade
    halfYear = from.halfYear
    month = from.month
    payerIdentifier = from.payerIdentifier
    payerIdentifierType = from.payerIdentifierType?.let { TaxPayerIdType.valueOf(it.name) }
    period = from.period?.let { PeriodType.valueOf(it.name) }
    quarter = from.quarter
    symbol = from.symbol
    year = from.year
}

/**
 * The two enum fields are converted by name without a catch, so their names must exist in
 * ZusPayerIdType and ZusPayTypeCode; the four amounts go through toPojoAmount.
 */
private fun toPojoZusOperation(from: ZusOperationData) = ZusOperation().apply {
    contributionType = from.contributionType
    decisionNumber = from.decisionNumber
    declaration = from.declaration
    declarationNumber = from.declarationNumber
    fepAmount = from.fepAmount?.let { toPojoAmount(it) }
    fgspAmount = from.fgspAmount?.let { toPojoAmount(it) }
    healthAmount = from.healthAmount?.let { toPojoAmount(it) }
    payerIdentifier = from.payerIdentifier
    payerIdentifierType = from.payerIdentifierType?.let { ZusPayerIdType.valueOf(it.name) }
    payerNip = from.payerNip
    payTypeCode = from.payTypeCode?.let { ZusPayTypeCode.valueOf(it.name) }
    socialAmount = from.socialAmount?.let { toPojoAmount(it) }
}

/**
 * Folds the domain account type into the pojo's two-valued UnifiedAccountType. The three saving
 * kinds below give SAVINGS; every other value, including a null accountType, falls to else and
 * gives ACCOUNTS. For example, SAVING_BP gives SAVINGS, and null gives ACCOUNTS.
 */
fun toUnifiedAccountType(from: AccountData) =
    when (from.accountType) {
        // A saving kind added to the domain enum must be listed here to count as SAVINGS;
        // otherwise else groups it under ACCOUNTS.
        com.melsavia.bankpocztowy.domain.account.data.AccountType.SAVER,
        com.melsavia.bankpocztowy.domain.account.data.AccountType.SAVING,
        com.melsavia.bankpocztowy.domain.account.data.AccountType.SAVING_BP -> AccountType.UnifiedAccountType.SAVINGS
        else -> AccountType.UnifiedAccountType.ACCOUNTS
    }
