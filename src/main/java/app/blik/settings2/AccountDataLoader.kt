/*
 * Gets account data by calling the repository's contact verification with an empty contact list
 * and keeping only the accountData field of the result.
 */
package app.blik.settings2

import com.melsavia.bankpocztowy.domain.account.data.AccountData
import contacts.BlikP2pRepository
import contacts.VerifyContactsResultData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class AccountDataLoader(private val repository: BlikP2pRepository) {

    fun fetchAccountData(): Single<AccountData> {
        return repository.verifyContacts(emptyList())
            .map(AccountDataMapper)
    }

    /**
     * A single shared, stateless mapper; if the upstream Single fails, the error passes through
     * and this is never called.
     */
    private object AccountDataMapper : Function<VerifyContactsResultData, AccountData> {
        private fun extractAccountData(result: VerifyContactsResultData): AccountData = result.accountData

        @Throws(Exception::class)
        override fun apply(result: VerifyContactsResultData): AccountData = extractAccountData(result)
    }
}
