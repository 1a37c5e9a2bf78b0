/*
 * Reads every phone row from the Android Contacts Provider and turns each row that has a number
 * into a ContactData. Each ContactData pairs the display name with the number normalized by
 * PhoneNumberUtils. The query asks only for the number and name columns, with no selection or sort
 * order. A null cursor gives an empty list. Equal entries that remain after normalization are
 * dropped.
 */
package com.melsavia.bankpocztowy.data.contacts

import android.content.ContentResolver
import android.database.Cursor
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import com.melsavia.bankpocztowy.domain.contacts.ContactData
import phonebook.PhoneBookRepository

/**
 * Contacts repository that uses Android Contacts Provider to fetch phone book phone numbers (and display names)
 */
class AndroidContactsRepository(private val contentResolver: ContentResolver) : PhoneBookRepository {
    override fun fetchContacts(): List<ContactData> {
        val phoneCursor: Cursor? = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                phoneNumberColumn,
                displayNameColumn
            ),
            null, null,
            null,
        )
        return phoneCursor?.use {
            // generateSequence ends at the first null, so the sequence stops once moveToNext
            // returns false. Each element is the same cursor moved to the next row, so values are
            // read in mapNotNull before advancing, and toList forces this while use still holds
            // the cursor open.
            generateSequence { if (it.moveToNext()) it else null }
                .mapNotNull { entry ->
                    entry.readPhoneNumber()
                        ?.let { phoneNumber -> ContactData(entry.readDisplayName(), PhoneNumberUtils.normalizeNumber(phoneNumber)) }
                }.toList()
        }.orEmpty().distinct()
    }

    private fun Cursor.readDisplayName(): String {
        val index = getColumnIndex(displayNameColumn)
        // A null display name becomes an empty string, so rows without a name are still kept.
        return if (isNull(index)) "" else getString(index).orEmpty()
    }

    private fun Cursor.readPhoneNumber(): String? {
        val index = getColumnIndex(phoneNumberColumn)
        // A null number makes mapNotNull drop the whole row.
        return if (isNull(index)) null else getString(index)
    }

    companion object {
        private val displayNameColumn = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        private val phoneNumberColumn = ContactsContract.CommonDataKinds.Phone.NUMBER
    }
}
