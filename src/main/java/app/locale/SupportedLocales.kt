/*
 * Reads the app's locale configuration XML and returns its declared locale tags as one list, with
 * hyphens turned into underscores. Tags are emitted in document order inside Observable.create,
 * and toList emits once the parser reaches the end of the document.
 */
package app.locale

import android.content.res.Resources
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import org.xmlpull.v1.XmlPullParser
import pl.envelobank.aplikacja.R

class SupportedLocales(
    private val resources: Resources,
) {

    fun getSupportedLanguages(): Single<List<String>> = Observable.create<String> { emitter ->
        emitLocales(emitter)
    }
        .map(languageTagTransform)
        .toList()

    // Emits the value of every <locale> entry declared in locales_config.
    private fun emitLocales(emitter: ObservableEmitter<String>) {
        val localeConfig = resources.getXml(R.xml.locales_config)
        try {

        // next() must run on every pass, or the event type never changes and the loop never ends.
        while (localeConfig.eventType != XmlPullParser.END_DOCUMENT) {
            if (localeConfig.eventType == XmlPullParser.START_TAG) {
                if (localeConfig.name == "locale") {
                    // Takes the tag's first attribute whatever its name, so the locale value must
                    // be the first attribute declared.
                    emitter.onNext(localeConfig.getAttributeValue(0))
                }
            }
            localeConfig.next()
        }
        emitter.onComplete()
        } finally {
            // The finally block closes the parser even when parsing throws, and the error then
            // reaches the Single through create.
            localeConfig.close()
        }
    }

    private object languageTagTransform : io.reactivex.rxjava3.functions.Function<String, String> {
        fun normalize(languageTag: String): String {
            // For example, "en-US" becomes "en_US".
            return languageTag.replace("-", "_")
        }

        override fun apply(t: String): String {
            return normalize(t)
        }
    }

    companion object
}
