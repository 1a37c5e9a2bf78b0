/*
 * Supplies the call center phone number by reading the DCR_CALL_CENTER_PHONE entry from the
 * MESSAGES dictionary; a missing entry throws NullPointerException instead of returning null.
 */
package app.support.contacts

import app.api.contact.CallCenterPhoneProvider
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService

class DictionaryCallCenterPhoneProvider(private val dictionaryService: DictionaryService) : CallCenterPhoneProvider {
    override fun getPhoneNumber(): String {
        return dictionaryService.getString(DictionaryName.MESSAGES, "DCR_CALL_CENTER_PHONE")!!
    }

    companion object
}
