package contacts

import com.melsavia.bankpocztowy.domain.contacts.ContactData

/**
 * The phone book's contacts, each with its normalized number
 * (data.contacts.AndroidContactsRepository).
 */
interface PhoneBookRepository {
    fun fetchContacts(): List<ContactData>
}
