package review

import settings.FingerprintSettings

/**
 * The app-review prompt shows once, after a successful log-in.
 */
class ShouldShowReviewProvider(
    private val settings: FingerprintSettings,
    private val reviewSettings: ReviewSettings
) {
    fun shouldShow(): Boolean = settings.isLastLoginSuccessful() && !reviewSettings.wasShown

    fun markShown() = reviewSettings.markShown()
}
