/*
 * Passes the chosen language to the repository and returns its Completable unchanged.
 */
package app.language2

import com.melsavia.bankpocztowy.settings.language.domain.SupportedLanguage
import io.reactivex.rxjava3.core.Completable

class SetLanguageUseCase(
    private val languageRepository: LanguageRepository,
) {

    operator fun invoke(language: SupportedLanguage): Completable = languageRepository.setLanguage(language)
}
