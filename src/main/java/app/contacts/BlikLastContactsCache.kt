/*
 * Keeps up to five recent BLIK contacts in SharedPreferences as one JSON string under the
 * subclass's prefsKey. addContact reads the whole list through getLastContacts, chooses insert,
 * replace or evict, and then rewrites the full list through saveContacts.
 */
package app.contacts

import android.content.SharedPreferences
import androidx.core.content.edit
import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiLastContactData
import com.melsavia.bankpocztowy.domain.contacts.ContactData
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import lastcontacts.LastContactsRepository
import lastcontacts.LastTransferContact
import util.OrderingUtils

abstract class BlikLastContactsCache(private val moshi: Moshi, private val sharedPreferences: SharedPreferences) :
    LastContactsRepository {
    abstract val prefsKey: String

    /**
     * Upper bound on stored contacts; eviction keeps maxContactsCache - 1 old entries plus the new
     * one.
     */
    private val maxContactsCache = 5

    /**
     * Contacts match on ContactData equality alone, ignoring dateContacted, so the same person
     * with a newer date counts as already present.
     */
    private fun containsContact(contacts: List<LastTransferContact>, contactToFind: LastTransferContact) =
        contacts.any { it.contact == contactToFind.contact }

    private fun saveContacts(contacts: List<LastTransferContact>) {
        val moshiList = contacts.map { MoshiLastContactData(it.contact.name, it.contact.number, it.dateContacted) }
        val json = try {
            moshi.adapter<List<MoshiLastContactData>>(Types.newParameterizedType(List::class.java, MoshiLastContactData::class.java)).toJson(moshiList)
        } catch (e: Exception) {
            null
        }
        // When serialization fails, json is null, and putString with null removes the key, which
        // drops every stored contact.
        sharedPreferences.edit { putString(prefsKey, json) }
    }

    // Keeps the most recent contacts and appends the new one.
    private fun saveWithEviction(contact: LastTransferContact, contacts: List<LastTransferContact>) {
        // Example: five stored contacts are sorted newest first, the four newest are kept and the
        // new one is appended last, which gives five again.
        val newContacts = contacts.sortedWith(ContactRecencyComparator())
            .take(maxContactsCache - 1) + contact
        saveContacts(newContacts)
    }

    private fun replaceContact(contact: LastTransferContact, contacts: List<LastTransferContact>) {
        val contactsToSave = contacts.map {
            if (it.contact == contact.contact) contact else it
        }
        saveContacts(contactsToSave)
    }

    override fun getLastContacts(): List<LastTransferContact> {
        val jsonString = sharedPreferences.getString(prefsKey, "")
        if (jsonString != null) {
            val moshiList = try {
                moshi.adapter<List<MoshiLastContactData>>(Types.newParameterizedType(List::class.java, MoshiLastContactData::class.java))
                    .fromJson(jsonString)
            } catch (e: Exception) {
                null
            }

            // JSON that cannot be read is caught above and, like a missing list, produces an empty
            // result.
            if (moshiList != null) {
                return moshiList.map { LastTransferContact(ContactData(it.name, it.number), it.dateContacted) }
            }
        }
        return emptyList()
    }

    override fun addContact(contact: LastTransferContact) {
        val contacts = getLastContacts()
        // Order matters: a known contact is replaced in place before the size check, so updating
        // an existing contact never evicts another.
        when {
            contacts.isEmpty() -> saveContacts(listOf(contact))
            containsContact(contacts, contact) -> replaceContact(contact, contacts)
            contacts.size >= maxContactsCache -> saveWithEviction(contact, contacts)
            else -> saveContacts(contacts + contact)
        }
    }

    override fun clear() {
        // This clears every key in the SharedPreferences file, not only prefsKey.
        sharedPreferences.edit { clear() }
    }

    /**
     * The arguments are swapped so that sorting runs from the most recent dateContacted to the
     * least recent.
     */
    class ContactRecencyComparator : Comparator<LastTransferContact> {
        override fun compare(a: LastTransferContact, b: LastTransferContact) =
            OrderingUtils.compare(b.dateContacted, a.dateContacted)
    }

}
