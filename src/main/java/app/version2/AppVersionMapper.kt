package app.version2

import app.version.AppVersionResponse
import com.melsavia.bankpocztowy.data.version.network.MoshiAppVersionResponse

/**
 * Copies the Moshi response field for field, except redirectUrl, which is always an empty
 * string.
 */
internal fun MoshiAppVersionResponse.toAppVersion() = AppVersionResponse(
    browserUrl = browserUrl,
    marketUrl = marketUrl,
    minimum = minimum,
    isUpdateAvailable = isUpdateAvailable,
    isUpdateRequired = isUpdateRequired,
    redirectUrl = "",
)
