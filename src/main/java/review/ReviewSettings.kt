package review

import settings.FingerprintSettings
import java.util.Date

/**
 * When the app-review prompt was shown, kept with the app's settings.
 */
class ReviewSettings(private val settings: FingerprintSettings) {

    val wasShown: Boolean
        get() = settings.getDate(KEY_REVIEW_SHOWN) != null

    fun markShown() = settings.setDate(KEY_REVIEW_SHOWN, Date())

    private companion object {
        const val KEY_REVIEW_SHOWN = "KEY_REVIEW_SHOWN_DATE"
    }
}
