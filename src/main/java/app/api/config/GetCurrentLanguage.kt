package app.api.config

import io.reactivex.rxjava3.core.Single as q_2
import app.language2.LanguageRepository
import com.melsavia.bankpocztowy.settings.language.domain.SupportedLanguage

class GetCurrentLanguage(private val languageRepository: LanguageRepository) {

    /**
     * Asks the repository on every call; this class never caches the language.
     */
    fun getCurrentLanguage(): q_2<SupportedLanguage> {
        return languageRepository.getCurrentLanguage()
    }
}
