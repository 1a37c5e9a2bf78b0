/*
 * Requests six named dictionaries from the dictionary service and completes once every one of them
 * has emitted, discarding the values.
 */
package app.language2

import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class DictionaryPreloader(
    private val dictionaryService: DictionaryService,
) {

    fun preload(): Completable {
        // zip fails as soon as any request errors and disposes the others, so one failing
        // dictionary fails the whole preload.
        return Single
            .zip(
                dictionaryService.requestDictionary2(DictionaryName.SHORTCUT_NAME),
                dictionaryService.requestDictionary2(DictionaryName.APPLICATION_LINKS),
                dictionaryService.requestDictionary2(DictionaryName.MESSAGES),
                dictionaryService.requestDictionary2(DictionaryName.MESSAGES_AN),
                dictionaryService.requestDictionary2(DictionaryName.PARAMETERS),
                dictionaryService.requestDictionary2(DictionaryName.VIOLATION_MESSAGES),
                ::all,
            )
            .ignoreElement()
    }

    // The dictionaries are only awaited; their contents are not used here.
    private fun all(
        shortcuts: Map<*, *>,
        appLinks: Map<*, *>,
        messages: Map<*, *>,
        messagesAn: Map<*, *>,
        parameters: Map<*, *>,
        violations: Map<*, *>,
    ) = Unit
}
