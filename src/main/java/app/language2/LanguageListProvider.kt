/*
 * Exposes the repository's list of available languages unchanged, as a Single.
 */
package app.language2

import com.melsavia.bankpocztowy.settings.language.domain.SupportedLanguage
import io.reactivex.rxjava3.core.Single

class LanguageListProvider(
    private val languageRepository: LanguageRepository,
) {

    fun getAvailableLanguages(): Single<List<SupportedLanguage>> = languageRepository.getAvailableLanguages()
}
