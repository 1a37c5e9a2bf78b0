/*
 * Converts widget payloads from the Moshi network models into domain widget objects. toWidget
 * builds each saving selection through toWidgetSaving, and toWidgetInfoList maps every entry with
 * toWidgetInfo, which reuses the deposit mapper for aim savings. Nullable lists and amounts stay
 * null when the payload lacks them. Nested values go to mappers from the account, card, deposit
 * and history packages.
 */
package app.widget.mapping

import amount.mapDomain
import app.account.mapping.AccountMapper
import app.account.mapping.OverdraftMapper
import app.account.mapping.TransferFeeMapper
import app.cards.mapper2.toDebitCard
import app.deposit.toAimSaving
import app.deposit.toThresholdData
import app.history.mapper.toOperationData
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidget
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetInfo
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetInfoList
import com.melsavia.bankpocztowy.data.widget.network.MoshiWidgetSaving
import com.melsavia.bankpocztowy.domain.widget.data.WidgetInfo
import com.melsavia.bankpocztowy.domain.widget.data.WidgetInfoList
import com.melsavia.bankpocztowy.domain.widget.data.WidgetSaving
import com.melsavia.bankpocztowy.domain.widget.data.WidgetSelectSaving
import com.melsavia.bankpocztowy.domain.widget.data.Widget

fun MoshiWidgetInfo.toWidgetInfo(): WidgetInfo {
    return WidgetInfo(
        aimSavings = aimSavings?.map { it.toAimSaving() },
        showSettings = showSettings,
        widgetType = widgetType
    )
}

fun MoshiWidgetInfoList.toWidgetInfoList(): WidgetInfoList {
    // widgetInfoList is mapped without a safe call, so each source entry yields one WidgetInfo in
    // the same order.
    return WidgetInfoList(widgetInfoList = this.widgetInfoList.map { it.toWidgetInfo() })
}

/**
 * Copies the saving field by field. The five amount fields (balance, funds, hold, overdueFee,
 * preauth) pass through mapDomain only when present. Nested objects and lists go through the
 * account, card, deposit and history mappers.
 */
fun MoshiWidgetSaving.toWidgetSaving(): WidgetSaving {
    // mainAccount == true gives false both when the field is false and when it is null, so the
    // domain flag always has a value.
    return WidgetSaving(
        offerId = offerId,
        currencyCode = currencyCode,
        name = name,
        productId = productId,
        productType = productType,
        status = status,
        role = role,
        balance = balance?.let { mapDomain(it) },
        aim = aim?.toAimSaving(),
        blockadeFundAvailable = blockadeFundAvailable,
        debitCards = debitCards?.map { it.toDebitCard() },
        companyId = companyId,
        coOwnersNames = coOwnersNames,
        features = features,
        funds = funds?.let { mapDomain(it) },
        hold = hold?.let { mapDomain(it) },
        holdOnAccount = holdOnAccount,
        illegalDebitRate = illegalDebitRate,
        interestRate = interestRate,
        latestOperations = latestOperations?.map { it.toOperationData() },
        mainAccount = mainAccount == true,
        number = number,
        overdraft = overdraft?.let(OverdraftMapper::toOverdraft),
        overdraftOfferId = overdraftOfferId,
        overdueFee = overdueFee?.let { mapDomain(it) },
        owner = owner,
        partialHoldOnAccount = partialHoldOnAccount,
        postOfficeBalanceStatement = postOfficeBalanceStatement,
        preauth = preauth?.let { mapDomain(it) },
        representativesNames = representativesNames,
        statutoryRepresentativesNames = statutoryRepresentativesNames,
        salariedNames = salariedNames,
        standingOrderAvailable = standingOrderAvailable,
        startDate = startDate,
        statementConfiguration = statementConfiguration?.let(AccountMapper::toStatementConfiguration),
        transferFees = transferFees?.map(TransferFeeMapper::toAccountTransferFee),
        accountType = accountType,
        state = state,
        amountThresholdInterests = amountThresholdInterests?.map(::toThresholdData),
        vatAccount = vatAccount?.let(AccountMapper::toAccountData),
        accountHolder = accountHolder,
        userRole = userRole
    )
}

/**
 * Each saving becomes a WidgetSelectSaving that keeps its selected flag even when savingData is
 * null; in that case the saving inside is null as well.
 */
fun MoshiWidget.toWidget(): Widget {
    return Widget(
        enabled = enabled,
        savings = savings?.map { WidgetSelectSaving(it.savingData?.toWidgetSaving(), it.selected) },
        showSettings = showSettings,
        type = type
    )
}
