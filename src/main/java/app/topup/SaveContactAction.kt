/*
 * Stores a contact in the last-contacts repository as a Completable.
 */
package app.topup

import contacts.LastContactsRepository
import contacts.LastTransferContact
import io.reactivex.rxjava3.core.Completable

class SaveContactAction(
    private val repository: LastContactsRepository
) {
    /**
     * fromAction delays the insert until subscription, and an exception from addContact becomes an
     * error.
     */
    fun saveContact(contact: LastTransferContact): Completable =
        Completable.fromAction { insertContact(contact) }

    private fun insertContact(contact: LastTransferContact) {
        repository.addContact(contact)
    }
}
