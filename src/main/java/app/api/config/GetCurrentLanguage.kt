/*
 * Hands back the repository's current-language Single unchanged, so callers subscribe straight to
 * the repository lookup.
 */
package app.api.config

import io.reactivex.rxjava3.core.Single
import app.language2.LanguageRepository
import com.melsavia.bankpocztowy.settings.language.domain.SupportedLanguage

class GetCurrentLanguage(private val languageRepository: LanguageRepository) {

    fun getCurrentLanguage(): Single<SupportedLanguage> {
        return languageRepository.getCurrentLanguage()
    }
}
