/*
 * Resolves the app's language options by combining a local list of supported tags with the tags
 * the backend reports and turning each tag into a SupportedLanguage. Selecting and reading the
 * current language both go through the ApiTagProvider, which works only in tags, so values are
 * converted at that boundary. Errors in the combined lookup are logged and replaced by an empty
 * list, so callers of getAvailableLanguages always get a successful list, possibly empty.
 */
package app.language

import app.api.config.ApiTagProvider
import app.dictionary.LanguageRepository as NetworkLanguageDataSource
import app.language2.LanguageRepository as LanguageRepository2
import app.locale.SupportedLocales
import com.melsavia.bankpocztowy.settings.language.domain.SupportedLanguage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class LanguageRepository(
    private val localLanguageDataSource: SupportedLocales,
    private val networkLanguageDataSource: NetworkLanguageDataSource,
    private val languageDelegate: ApiTagProvider,
) : LanguageRepository2 {

    /**
     * Only the language tag is passed on to selectLanguage.
     */
    override fun setLanguage(
        language: SupportedLanguage,
    ): Completable = languageDelegate.selectLanguage(language.languageTag)

    /**
     * Both sources must succeed for the merge to run; if either fails, zip fails and the error
     * becomes an empty list.
     */
    override fun getAvailableLanguages(): Single<List<SupportedLanguage>> =
        Single.zip(
            localLanguageDataSource.getSupportedLanguages(),
            networkLanguageDataSource.getBackendSupportedLanguages(),
            LanguageMerger,
        )
            .doOnError(ErrorLogger)
            .onErrorReturn(::emptyListOnError)

    /**
     * The error is ignored here because ErrorLogger has already logged it.
     */
    private fun emptyListOnError(error: Throwable): List<SupportedLanguage> {
        return emptyList()
    }

    /**
     * A failure from the provider is not caught and reaches the subscriber.
     */
    override fun getCurrentLanguage(): Single<SupportedLanguage> =
        languageDelegate.getCurrentApiTag()
            .map(LanguageMapper)

    private object LanguageMapper : Function<String, SupportedLanguage> {

        override fun apply(it: String): SupportedLanguage = toSupportedLanguage(it)

        private fun toSupportedLanguage(it: String) = with(SupportedLanguage) {
            findByApiTag(it)
        }
    }

    private object LanguageMerger : BiFunction<List<String>, List<String>, List<SupportedLanguage>> {
        override fun apply(local: List<String>, dictionary: List<String>): List<SupportedLanguage> =
            mergeLanguages(local, dictionary)

        /**
         * Local tags come first, followed by the backend tags with their duplicates removed. For
         * example, local [pl, en] and backend [en, de, en] give [pl, en, en, de], and distinct
         * after mapping leaves pl, en, de.
         */
        private fun mergeLanguages(local: List<String>, dictionary: List<String>): List<SupportedLanguage> =
            local.plus(dictionary.toSet())
                .map { languageTag ->
                    with(SupportedLanguage) {
                        // Duplicates are removed after mapping, so two tags that map to the same
                        // language appear only once.
                        findByApiTag(languageTag)
                    }
                }
                .distinct()
    }

    private object ErrorLogger : Consumer<Throwable> {

        override fun accept(it: Throwable) {
            // Logs the throwable through Timber at error level.
            timber.log.Timber.e(it)
        }
    }
}
