package app.deposit

import amount.AmountMapper
import bank.BankData as BankData2
import bank.BankNrbData
import com.melsavia.bankpocztowy.data.savings.common.MoshiBankData
import com.melsavia.bankpocztowy.data.savings.common.MoshiBankNrb
import com.melsavia.bankpocztowy.data.savings.common.MoshiInterestThreshold
import com.melsavia.bankpocztowy.data.savings.deposit.details.MoshiDepositDetails
import com.melsavia.bankpocztowy.domain.savings.common.InterestThresholdData
import com.melsavia.bankpocztowy.domain.savings.deposit.details.DepositDetails
import com.melsavia.bankpocztowy.domain.savings.deposit.details.DepositDetailsGroup
import com.melsavia.bankpocztowy.domain.savings.deposit.details.DepositDetailsGroups
import product2.ProductDetailsMapper

/**
 * Nullable collections are mapped with ?.map, so a null threshold list stays null and an empty one
 * stays empty; dates, codes, rates and other scalar fields pass through unchanged.
 */
fun toDepositDetails(details: MoshiDepositDetails): DepositDetails {
    // A DepositDetailsGroups object is built even when the source details block is null; in that
    // case its daysFromStart, daysUntilEnd and groups are all null.
    return DepositDetails(
        amount = details.amount?.let(AmountMapper::toDomain),
        amountThresholdInterests = details.amountThresholdInterests?.map(::toThresholdData),
        closeDate = details.closeDate,
        createDate = details.createDate,
        currencyCode = details.currencyCode,
        depositPeriodType = details.depositPeriodType,
        depositType = details.depositType,
        details = DepositDetailsGroups(
            daysFromStart = details.details?.daysFromStart,
            daysUntilEnd = details.details?.daysUntilEnd,
            groups = details.details?.groups?.map {
                DepositDetailsGroup(
                    attributes = it.attributes?.map(ProductDetailsMapper::toDomainAttribute),
                    groupType = it.groupType,
                    label = it.label
                )
            }
        ),
        features = details.features,
        fixedInterest = details.fixedInterest,
        holdAmount = details.holdAmount?.let(AmountMapper::toDomain),
        interestAVGRate = details.interestAVGRate,
        interestCurrentRate = details.interestCurrentRate,
        name = details.name,
        nrb = details.nrb,
        productId = details.productId,
        productType = details.productType,
        profitAmount = details.profitAmount?.let(AmountMapper::toDomain),
        returnAmount = details.returnAmount?.let(AmountMapper::toDomain),
        returnNrb = details.returnNrb,
        role = details.role,
        status = details.status
    )
}

/**
 * Used for both deposit details and deposit products; amountFrom and amountTo are converted
 * independently, so a threshold with only one bound keeps the other as null.
 */
fun toThresholdData(threshold: MoshiInterestThreshold): InterestThresholdData {
    return InterestThresholdData(
        current = threshold.current,
        interest = threshold.interest,
        amountFrom = threshold.amountFrom?.let(AmountMapper::toDomain),
        amountTo = threshold.amountTo?.let(AmountMapper::toDomain)
    )
}

/**
 * Converts a debited-account entry; its bank data goes through toBankData only when present, and
 * funds go through AmountMapper.
 */
fun toBankNrbData(nrb: MoshiBankNrb): BankNrbData {
    return BankNrbData(
        closeable = nrb.closeable,
        bankData = nrb.bankData?.let { toBankData(it) },
        funds = nrb.funds?.let(AmountMapper::toDomain),
        nrb = nrb.nrb,
        nrbName = nrb.nrbName,
        productId = nrb.productId
    )
}

/**
 * The source flags isBp, isNbp, isZus and isKrus are copied as they are.
 */
fun toBankData(data: MoshiBankData): BankData2 {
    // BankData2 is the import alias for bank.BankData; only the bank name and the four flags are
    // carried over from the network object.
    return BankData2(
        bankName = data.bankName,
        isBp = data.isBp,
        isNbp = data.isNbp,
        isZus = data.isZus,
        isKrus = data.isKrus
    )
}
