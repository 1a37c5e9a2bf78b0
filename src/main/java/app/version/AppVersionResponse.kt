/*
 * Carries the results of a version check, where any non-empty redirectUrl means maintenance is in
 * progress.
 */
package app.version

data class AppVersionResponse(
    val browserUrl: String,
    val marketUrl: String,
    val minimum: String,
    val isUpdateAvailable: Boolean,
    val isUpdateRequired: Boolean,
    val redirectUrl: String,
) {
    val maintenanceInProgress: Boolean
        get() = redirectUrl.isNotEmpty()
}
