/*
 * Picks which AccountPresentationModel subtype to build for an account from its type and, for
 * SAVER accounts, its state. Both functions test the same cases in the same order. A SAVER that is
 * not SAVER_EMPTY gets a transfer model. Any SAVER, SAVING or SAVING_BP left over gets an
 * add-money model. ACCOUNT maps to a regular model and VAT to a history model. Any other type is
 * logged at debug level and yields null. The SavingDetails variant also passes its saving data and
 * features into the two savings models.
 */
package app.mapping

import app.savings2.SavingDetails
import com.melsavia.bankpocztowy.accounts.common.model.AccountPresentationModel
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.account.data.AccountState
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import timber.log.Timber

fun AccountData.toPresentationModel(): AccountPresentationModel? {
    // This check must stay ahead of the list check below, because the list also contains SAVER and
    // would otherwise claim every SAVER account.
    if (accountType == AccountType.SAVER && state != AccountState.SAVER_EMPTY) {
        return AccountPresentationModel.SavingsTransferPresentationModel(this)
    } else if (listOf(AccountType.SAVER, AccountType.SAVING, AccountType.SAVING_BP)
            .contains(accountType)
    ) {
        // Reached by SAVING, by SAVING_BP, and by a SAVER whose state is SAVER_EMPTY, which the
        // first branch let through.
        return AccountPresentationModel.SavingsAddMoneyPresentationModel(this)
    } else if (accountType == AccountType.ACCOUNT) {
        return AccountPresentationModel.RegularAccountPresentationModel(this)
    } else if (accountType == AccountType.VAT) {
        return AccountPresentationModel.AccountHistoryPresentationModel(this)
    }
    // Callers get null for unsupported types such as any type not named above, so they must be
    // ready to skip such accounts.
    Timber.d("Cannot map AccountData with id: $accountId to an AccountPresentationModel.")
    return null
}

fun SavingDetails.toSavingsPresentationModel(): AccountPresentationModel? {
    // If accountDetails is null, every type comparison in this function is false, so control falls
    // through to the log and the null return.
    if (accountDetails?.accountType == AccountType.SAVER) {
        if (accountDetails?.state != AccountState.SAVER_EMPTY) {
            return AccountPresentationModel.SavingsTransferPresentationModel(
                account = accountDetails!!,
                savingData = savingData,
                savingFeatures = features
            )
        }
    }

    // Same ordering rule as in toPresentationModel: an empty SAVER arrives here only because the
    // nested check above did not return.
    if (listOf(AccountType.SAVER, AccountType.SAVING, AccountType.SAVING_BP)
            .contains(accountDetails?.accountType)
    ) {
        return AccountPresentationModel.SavingsAddMoneyPresentationModel(
            account = accountDetails!!,
            savingData = savingData,
            savingFeatures = features
        )
    } else if (accountDetails?.accountType == AccountType.ACCOUNT) {
        return AccountPresentationModel.RegularAccountPresentationModel(accountDetails!!)
    } else if (accountDetails?.accountType == AccountType.VAT) {
        return AccountPresentationModel.AccountHistoryPresentationModel(accountDetails!!)
    }
    Timber.d("Cannot map SavingDetails with accountId: ${accountDetails?.accountId} to an AccountPresentationModel.")
    return null
}
