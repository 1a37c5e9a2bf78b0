package locale

import java.util.Locale

/**
 * The language the app speaks: its locale and the tag the bank's API takes for it ("pl_PL").
 * One process-wide value; [instance] and the companion read the same one.
 */
class AppLocale {

    val locale: Locale
        get() = Companion.locale

    companion object {
        @JvmStatic
        var apiTag: String = "pl_PL"

        val locale: Locale
            get() = Locale.forLanguageTag(apiTag.replace('_', '-'))

        @JvmStatic
        val instance = AppLocale()
    }
}
