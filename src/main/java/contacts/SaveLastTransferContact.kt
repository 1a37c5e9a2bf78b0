package contacts

import contacts.LastContactsRepository
import contacts.LastTransferContact
import io.reactivex.rxjava3.core.Completable

class SaveLastTransferContact(private val repository: LastContactsRepository) {

    /**
     * The recipient is written with addContact on the last contacts repository.
     */
    fun save(data: LastTransferContact): Completable {
        return Completable.fromAction { repository.addContact(data) }
    }
}
