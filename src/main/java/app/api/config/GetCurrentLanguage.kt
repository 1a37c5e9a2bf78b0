package app.api.config

import io.reactivex.rxjava3.core.Single as q_2
import app.language2.LanguageRepository

class GetCurrentLanguage(private val languageRepository: LanguageRepository) {

    /**
     * Asks the repository on every call; this class never caches the language.
     */
    fun getCurrentLanguage(): q_2<*> {
        return languageRepository.getCurrentLanguage()
    }
}
