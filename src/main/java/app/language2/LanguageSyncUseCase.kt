/*
 * Combines the available-language list with the current language. When a switch is needed it sets
 * the default language PL through SetLanguageUseCase, and otherwise it completes without changes.
 */
package app.language2

import app.api.config.GetCurrentLanguage
import com.melsavia.bankpocztowy.settings.language.domain.SupportedLanguage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class LanguageSyncUseCase(
    private val getAvailableLanguages: LanguageListProvider,
    private val getCurrentLanguage: GetCurrentLanguage,
    private val setLanguage: SetLanguageUseCase,
) {

    operator fun invoke(): Completable {
        return Single
            .zip(
                getAvailableLanguages.getAvailableLanguages(),
                getCurrentLanguage.getCurrentLanguage(),
                ::shouldSwitchDefaultLanguage,
            )
            .flatMapCompletable { shouldSwitch ->
                if (shouldSwitch) setLanguage.invoke(defaultLanguage) else Completable.complete()
            }
    }

    private fun shouldSwitchDefaultLanguage(
        languages: List<SupportedLanguage>,
        currentLanguage: SupportedLanguage,
    ): Boolean = languages.all { it == defaultLanguage } && currentLanguage != defaultLanguage

    companion object {
        private val defaultLanguage = SupportedLanguage.PL
    }
}
