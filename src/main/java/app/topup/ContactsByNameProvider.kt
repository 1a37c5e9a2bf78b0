/*
 * Loads phone-book contacts sorted by name with locale-aware collation, and wraps them in a
 * Single.
 */
package app.topup

import com.melsavia.bankpocztowy.domain.contacts.ContactData
import contacts.PhoneBookRepository
import io.reactivex.rxjava3.core.Single
import java.text.Collator
import java.util.Locale

class ContactsByNameProvider(
    private val repository: PhoneBookRepository,
    private val locale: Locale
) {

    /**
     * This is a getter, not a stored list. Each read fetches the phone book again and sorts it
     * again, so every subscription sees fresh data.
     */
    private val contacts: List<ContactData> get() {
        val contacts = repository.fetchContacts()
        // Collator orders names by the rules of the given locale, not by raw character codes.
        val collator = Collator.getInstance(locale)
        return contacts.sortedWith { contactData, otherContactData ->
            collator.compare(contactData.name, otherContactData.name)
        }
    }

    fun loadContactsByName(): Single<List<ContactData>> = Single.fromCallable { contacts }
}
