package app.deposit

import amount.toDomain
import app.account.mapping.AccountMapper
import app.savings2.SavingData
import app.savings2.SavingDetails
import app.savings2.SavingEntry
import bank.LoadRule
import com.melsavia.bankpocztowy.data.notification.common.MoshiAimNotify
import com.melsavia.bankpocztowy.data.savings.common.MoshiAimSaving
import com.melsavia.bankpocztowy.data.savings.common.MoshiLoad
import com.melsavia.bankpocztowy.data.savings.details.MoshiSavingData
import com.melsavia.bankpocztowy.data.savings.details.MoshiSavingDetails
import com.melsavia.bankpocztowy.data.savings.details.MoshiSavingEntry
import com.melsavia.bankpocztowy.domain.savings.common.AimSaving
import notification.AimNotify2

/**
 * A null aim or notify gives a null field; all other fields are copied unchanged.
 */
internal fun MoshiSavingEntry.toSavingEntry(): SavingEntry = SavingEntry(
    aim = aim?.toAimSaving(),
    name = name,
    nikAdd = nikAdd,
    notify = notify?.toAimNotify(),
    savingId = savingId,
    savingNrb = savingNrb,
    share = share,
    state = state,
    status = status
)

internal fun MoshiAimNotify.toAimNotify() = AimNotify2(
    channels = channels,
    triggers = triggers,
    withOutNotify = withOutNotify
)

internal fun MoshiAimSaving.toAimSaving() = AimSaving(
    aimAmount = aimAmount?.toDomain(),
    aimDate = aimDate,
    aimDateFrom = aimDateFrom,
    aimLeftAmount = aimLeftAmount?.toDomain(),
    aimName = aimName,
    amountPercentage = amountPercentage,
    leftDays = leftDays,
    prediction = prediction,
    timePercentage = timePercentage,
    totalDays = totalDays
)

/**
 * Each load becomes the LoadRule of the same kind; only Percent keeps its value unconverted and
 * also carries a limit. A null loads list stays null.
 */
internal fun MoshiSavingData.toSavingData(): SavingData = SavingData(
    limitAmount = limitAmount?.toDomain(),
    loads = loads?.map { load ->
        when (load) {
            is MoshiLoad.Amount -> LoadRule.AmountRule(
                type = load.type,
                group = load.group,
                min = load.min?.toDomain(),
                value = load.value?.toDomain()
            )
            is MoshiLoad.Percent -> LoadRule.PercentRule(
                type = load.type,
                group = load.group,
                min = load.min?.toDomain(),
                limit = load.limit?.toDomain(),
                value = load.value
            )
            is MoshiLoad.Round -> LoadRule.RoundRule(
                type = load.type,
                group = load.group,
                min = load.min?.toDomain(),
                value = load.value?.toDomain()
            )
        }
    },
    mainAccountId = mainAccountId,
    mainAccountNrb = mainAccountNrb,
    mainBankNrb = mainBankNrb?.let(::toBankNrbData),
    saving = saving?.toSavingEntry(),
    savings = savings?.map { it.toSavingEntry() }
)

/**
 * Unlike the nested mappers, a missing threshold or feature list becomes an empty list, so these
 * two fields are never given null here.
 */
internal fun MoshiSavingDetails.toSavingDetails(): SavingDetails = SavingDetails(
    accountDetails = accountDetails?.let(AccountMapper::toAccountData),
    savingData = savingData?.toSavingData(),
    amountThresholdInterests = amountThresholdInterests?.map(::toThresholdData) ?: emptyList(),
    features = features ?: emptyList()
)
