/*
 * Converts network-layer account records into domain AccountData. Plain fields are copied across,
 * and each nested structure goes to its own mapper: amounts to AmountMapper, the overdraft to
 * OverdraftMapper, transfer fees to TransferFeeMapper and the statement's postal address to
 * PostalAddressMapper. Cards, aims, operations and interest thresholds go to extension functions.
 * Nested inputs that may be null are converted only when present, so sections missing from the
 * network data stay null in the result.
 */
package app.account.mapping

import amount.AmountMapper
import app.cards.mapper2.toDebitCard
import app.deposit.toThresholdData
import app.deposit.toAimSaving
import app.history.mapper.toOperationData
import com.melsavia.bankpocztowy.data.account.network.MoshiAccountData
import com.melsavia.bankpocztowy.data.account.network.MoshiAccountStatementConfiguration
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.account.data.AccountStatementConfiguration

object AccountMapper {
    /**
     * Most fields are copied straight across, with these differences: productId becomes accountId,
     * and a null mainAccount becomes false. funds goes to AmountMapper without the null check that
     * balance, hold, overdueFee and preauth get. vatAccount is mapped by calling this same method,
     * so a nested VAT account is converted in full, and the recursion stops at the first null
     * vatAccount.
     */
    fun toAccountData(data: MoshiAccountData): AccountData =
        AccountData(
            currencyCode = data.currencyCode,
            name = data.name,
            accountId = data.productId,
            productType = data.productType,
            status = data.status,
            role = data.role,
            balance = data.balance?.let(AmountMapper::toDomain),
            aim = data.aim?.toAimSaving(),
            blockadeFundAvailable = data.blockadeFundAvailable,
            debitCards = data.debitCards?.map { it.toDebitCard() },
            companyId = data.companyId,
            coOwnersNames = data.coOwnersNames,
            features = data.features,
            funds = AmountMapper.toDomain(data.funds),
            hold = data.hold?.let(AmountMapper::toDomain),
            holdOnAccount = data.holdOnAccount,
            illegalDebitRate = data.illegalDebitRate,
            interestRate = data.interestRate,
            latestOperations = data.latestOperations?.map { it.toOperationData() },
            mainAccount = data.mainAccount ?: false,
            number = data.number,
            overdraft = data.overdraft?.let(OverdraftMapper::toOverdraft),
            overdraftOfferId = data.overdraftOfferId,
            overdueFee = data.overdueFee?.let(AmountMapper::toDomain),
            owner = data.owner,
            partialHoldOnAccount = data.partialHoldOnAccount,
            postOfficeBalanceStatement = data.postOfficeBalanceStatement,
            preauth = data.preauth?.let(AmountMapper::toDomain),
            representativesNames = data.representativesNames,
            statutoryRepresentativesNames = data.statutoryRepresentativesNames,
            salariedNames = data.salariedNames,
            standingOrderAvailable = data.standingOrderAvailable,
            startDate = data.startDate,
            statementConfiguration = data.statementConfiguration?.let { toStatementConfiguration(it) },
            transferFees = data.transferFees?.map(TransferFeeMapper::toAccountTransferFee),
            accountType = data.accountType,
            state = data.state,
            amountThresholdInterests = data.amountThresholdInterests?.map(::toThresholdData),
            vatAccount = data.vatAccount?.let(this::toAccountData),
            accountHolder = data.accountHolder,
            userRole = data.userRole
        )

    /**
     * Only the postal address needs further conversion; email, period and pick-up type are copied
     * as they are.
     */
    fun toStatementConfiguration(configuration: MoshiAccountStatementConfiguration) = AccountStatementConfiguration(
        email = configuration.email,
        period = configuration.period,
        pickUpType = configuration.pickUpType,
        postalAddress = configuration.postalAddress?.let { PostalAddressMapper.toPostalAddress(it) }
    )
}
