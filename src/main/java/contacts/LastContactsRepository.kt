package contacts

/**
 * The recipients of recent phone transfers (app.contacts.BlikLastContactsCache keeps them).
 */
interface LastContactsRepository {
    fun getLastContacts(): List<LastTransferContact>

    /** Stores the contact, or replaces the stored one with the same ContactData. */
    fun addContact(contact: LastTransferContact)

    fun clear()
}
