/*
 * Verifies phone-book and recent-transfer contacts through the repository and builds two lists:
 * recent contacts sorted newest first and phone-book contacts sorted by name under the given
 * locale. Both lists are matched by base number against the same verification result. When
 * verification fails, a second call with an empty list supplies the result object, and every
 * number is marked unavailable. All of the work runs in the single chain returned by loadContacts.
 */
package contacts

import com.melsavia.bankpocztowy.domain.contacts.ContactData
import io.reactivex.rxjava3.core.Single
import java.text.Collator
import java.util.Locale

class RecipientMatcher(
    private val repository: BlikP2pRepository,
    private val locale: Locale,
) {

    private fun matchContacts(
        phones: List<PhoneResultData>?,
        contacts: List<ContactData>
    ): List<BlikContactData> {
        // A null phone list yields no contacts at all, not contacts marked unavailable.
        if (phones == null) return emptyList()

        // If several results share a base number, associateBy keeps the last one.
        val phonesByNumber = phones.associateBy { it.baseNumber }

        return contacts.map { contact ->
            val phone = phonesByNumber[contact.number]
            if (phone != null) {
                BlikContactData(contact.name, phone.number, phone.prefix, phone.available)
            } else {
                // An unmatched contact keeps its raw number behind a plus sign, with no prefix and
                // no availability.
                BlikContactData(contact.name, "+${contact.number}", "", false)
            }
        }
    }

    fun loadContacts(
        contacts: List<ContactData>,
        lastTransferContacts: List<LastTransferContact>,
    ): Single<FetchContactsDataResult> {
        // The combined list sends both phone-book and recent contacts in a single verification
        // request.
        return Single.fromCallable { contacts + lastTransferContacts.map { it.contact } }
            .flatMap { allContacts ->
                repository.verifyContacts(allContacts)
                    // When verification fails, every number is reported as unavailable
                    .onErrorResumeNext {
                        repository.verifyContacts(emptyList()).map {
                            val allPhones = allContacts.map {
                                // Each contact's own number serves as both base number and number,
                                // so matchContacts finds every contact and reports it as
                                // unavailable.
                                PhoneResultData(it.number, it.number, "", false)
                            }
                            it.copy(phones = allPhones)
                        }
                    }
            }
            .map { verifyResult ->
                val accountData = verifyResult.accountData
                val phones = verifyResult.phones

                val filteredResult = matchContacts(
                    phones = phones,
                    contacts = lastTransferContacts.sortedWith { a, b ->
                        compareValues(b.dateContacted, a.dateContacted)
                    }.map { it.contact },
                )

                // A locale collator orders names by the language's rules, not by raw character
                // codes.
                val collator = Collator.getInstance(locale)
                val sortedContacts = matchContacts(
                    phones = phones,
                    contacts = contacts.sortedWith { a, b ->
                        collator.compare(a.name, b.name)
                    },
                ).toList()

                FetchContactsDataResult(
                    blikAccount = accountData,
                    latestContacts = filteredResult,
                    phoneBookContacts = sortedContacts,
                )
            }
    }
}
