/*
 * Fetches the content-language dictionary and returns only its keys, as the list of languages the
 * backend supports.
 */
package app.dictionary

import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import io.reactivex.rxjava3.core.Single

class LanguageRepository(
    private val dictionaryService: DictionaryService,
) {
    fun getBackendSupportedLanguages(): Single<List<String>> {
        return dictionaryService.requestDictionary(DictionaryName.CONTENT_LANGUAGE)
            .map { dictionary ->
                dictionary.keys.toList()
            }
    }
}
