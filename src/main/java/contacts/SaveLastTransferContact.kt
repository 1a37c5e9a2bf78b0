package contacts

import contacts.LastContactsRepository
import contacts.LastTransferContact
import io.reactivex.rxjava3.core.Completable as a_2

class SaveLastTransferContact(private val repository: LastContactsRepository) {

    /**
     * The recipient is written with addContact on the last contacts repository.
     */
    fun save(data: LastTransferContact): a_2 {
        return a_2.fromAction { repository.addContact(data) }
    }
}
