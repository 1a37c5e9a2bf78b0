/*
 * Checks DictionaryManager against a fake DictionaryApi that lists three dictionaries with their
 * addresses and records each name passed to getDictionary. The manager runs on the trampoline
 * scheduler, so each blocking call finishes on the calling thread in order. The test shows several
 * rules. A request before the list is known fails. Fetches go to the listed address without its
 * leading slash plus a lang parameter, once per dictionary. Reads of MESSAGES take MESSAGES_AN's
 * value where that one is not blank, and number reads fall back to the default.
 */
package com.melsavia.bankpocztowy.dictionary

import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.dictionary.frames.DictionaryGroupItem
import com.melsavia.bankpocztowy.dictionary.frames.DictionaryItem
import com.melsavia.bankpocztowy.dictionary.frames.GetDictionaryResult
import io.reactivex.rxjava3.core.Single
import locale.AppLocale
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bank's dictionaries as DictionaryManager fetches, caches and reads them. */
@RunWith(RobolectricTestRunner::class)
class DictionaryManagerTest {

    private val fetched = mutableListOf<String>()

    private val api = object : DictionaryApi {
        override fun getList(): Single<ApiResponse<List<DictionaryGroupItem>>> = Single.just(ApiResponse(listOf(
            DictionaryGroupItem("MESSAGES", "/dict/messages?v=1"),
            DictionaryGroupItem("MESSAGES_AN", "/dict/messagesAn?v=1"),
            DictionaryGroupItem("PARAMETERS", "/dict/parameters?v=1"))))

        // Records names in call order; the assertion compares the whole list, so a second fetch of
        // any dictionary would show as an extra entry.
        override fun getDictionary(name: String): Single<GetDictionaryResult> {
            fetched += name
            val items = when {
                // messagesAn is matched first because "dict/messages" is also a prefix of its
                // name.
                name.startsWith("dict/messagesAn") -> listOf(DictionaryItem("OTP_LEFT", "Została 1 próba"), DictionaryItem("BLANK", " "))
                name.startsWith("dict/messages") -> listOf(DictionaryItem("OTP_LEFT", "Ostatnia próba"), DictionaryItem("BLANK", "Z MESSAGES"))
                else -> listOf(DictionaryItem("SESSION_MINUTES", "5"), DictionaryItem("BROKEN", "x"))
            }
            return Single.just(GetDictionaryResult(name, items))
        }
    }

    private val manager = DictionaryManager(api, Schedulers.trampoline())

    @Test
    fun fetchesByTheListedUrlOnceThenReadsFromCache() {
        // No list has been fetched yet, so PARAMETERS has no address and the call fails with
        // DictionaryNotFound, bare or as the cause.
        val error = runCatching { manager.requestDictionary(DictionaryName.PARAMETERS).blockingGet() }.exceptionOrNull()
        assertTrue(error is DictionaryNotFound || error?.cause is DictionaryNotFound)

        manager.clearCache().blockingAwait()
        manager.requestDictionaries(listOf(DictionaryName.MESSAGES, DictionaryName.MESSAGES_AN, DictionaryName.PARAMETERS)).blockingGet()
        // Served from the cache: it adds no fourth fetched name.
        manager.requestDictionary(DictionaryName.PARAMETERS).blockingGet()
        assertEquals(
            listOf("messages", "messagesAn", "parameters").map { "dict/$it?v=1&lang=${AppLocale.apiTag}" },
            fetched)

        // OTP_LEFT is in both dictionaries; reading MESSAGES returns the MESSAGES_AN value.
        assertEquals("Została 1 próba", manager.getString(DictionaryName.MESSAGES, "OTP_LEFT"))
        // MESSAGES_AN's BLANK is only a space, so the MESSAGES value is returned.
        assertEquals("Z MESSAGES", manager.getString(DictionaryName.MESSAGES, "BLANK"))
        assertEquals(5, manager.getInt(DictionaryName.PARAMETERS, "SESSION_MINUTES", 10))
        // "x" does not parse, so the default 10 comes back.
        assertEquals(10, manager.getInt(DictionaryName.PARAMETERS, "BROKEN", 10))
        assertEquals("Została 1 próba", Dictionary(manager).getText(DictionaryName.MESSAGES, "OTP_LEFT"))
    }
}
