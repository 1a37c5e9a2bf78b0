/*
 * Loads the last-used contacts, newest first, without their dates.
 */
package app.topup

import com.melsavia.bankpocztowy.domain.contacts.ContactData
import contacts.LastContactsRepository
import io.reactivex.rxjava3.core.Single

class ContactsProvider(
    private val repository: LastContactsRepository
) {

    private val contacts: List<ContactData>
        get() {
            val fetched = repository.getLastContacts()
            // The arguments are swapped, other before this, so the order is descending and a later
            // dateContacted comes first. compareValues ranks null lowest, so any null dates end up
            // last.
            val sorted = fetched.sortedWith { topUpContact, otherTopUpContact ->
                compareValues(
                    otherTopUpContact.dateContacted,
                    topUpContact.dateContacted
                )
            }

            // Only the contacts are returned; their dates are used solely for sorting.
            return sorted.map { it.contact }
        }

    fun loadContacts() = Single.fromCallable { contacts }
}
