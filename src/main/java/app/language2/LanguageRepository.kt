package app.language2

import com.melsavia.bankpocztowy.settings.language.domain.SupportedLanguage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The app's languages: those it can be switched to, the one in use, and the switch itself.
 * app.language.LanguageRepository implements it.
 */
interface LanguageRepository {
    fun setLanguage(language: SupportedLanguage): Completable

    fun getAvailableLanguages(): Single<List<SupportedLanguage>>

    fun getCurrentLanguage(): Single<SupportedLanguage>
}
