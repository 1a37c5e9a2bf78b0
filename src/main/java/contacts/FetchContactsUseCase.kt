/*
 * Reads phone-book contacts and last contacts, then hands both to the RecipientMatcher's
 * loadContacts, whose Single becomes the result.
 */
package contacts

import contacts.LastContactsRepository
import contacts.PhoneBookRepository
import io.reactivex.rxjava3.core.Single

/**
 * Both reads wait inside fromCallable until subscription, with no scheduler set. An exception from
 * either read becomes the Single's error.
 */
class FetchContactsUseCase(
    private val repository: PhoneBookRepository,
    private val lastContactsRepository: LastContactsRepository,
    private val verifyContactsBlikStatus: RecipientMatcher
) {

    // Loads the phone book contacts, then the last contacts, and verifies both together.
    fun fetchContacts() =
        Single.fromCallable { repository.fetchContacts() }.flatMap { contacts ->
            Single.fromCallable { lastContactsRepository.getLastContacts() }.flatMap { lastContacts ->
                verifyContactsBlikStatus.loadContacts(contacts, lastContacts)
            }
        }
}
