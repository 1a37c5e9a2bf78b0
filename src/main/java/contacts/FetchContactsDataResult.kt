/*
 * Groups the BLIK account with the latest and phone-book contact lists.
 */
package contacts

import com.melsavia.bankpocztowy.domain.account.data.AccountData

data class FetchContactsDataResult(
    val blikAccount: AccountData,
    val latestContacts: List<BlikContactData>,
    val phoneBookContacts: List<BlikContactData>
)
