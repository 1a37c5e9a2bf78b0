package locale

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.api.config.ApiTagProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Locale

/**
 * The language the app speaks: its locale and the tag the bank's API takes for it ("pl_PL").
 * One process-wide value; [instance] and the companion read the same one.
 */
class AppLocale : ApiTagProvider {

    val locale: Locale
        get() = Companion.locale

    /**
     * Switches the app's language: a tag such as "pl-PL" becomes the API tag "pl_PL" that the bank
     * gets, and the locale AppCompat applies to the screens.
     */
    override fun selectLanguage(languageTag: String): Completable = Completable.fromAction {
        apiTag = languageTag.replace('-', '_')
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTag))
    }

    override fun getCurrentApiTag(): Single<String> = Single.fromCallable { apiTag }

    companion object {
        @JvmStatic
        var apiTag: String = "pl_PL"

        val locale: Locale
            get() = Locale.forLanguageTag(apiTag.replace('_', '-'))

        @JvmStatic
        val instance = AppLocale()
    }
}
