package app.language2

import com.melsavia.bankpocztowy.settings.language.domain.SupportedLanguage
import io.reactivex.rxjava3.core.Completable as a_2

class SetLanguageUseCase(
    private val languageRepository: LanguageRepository,
) {

    /**
     * Delegates straight to the repository; LanguageSyncUseCase uses it to apply the default
     * language.
     */
    operator fun invoke(language: SupportedLanguage): a_2 = languageRepository.setLanguage(language)
}
