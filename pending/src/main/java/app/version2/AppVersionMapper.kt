package app.version2

import app.version.AppVersionResponse
import com.melsavia.bankpocztowy.data.version.network.MoshiAppVersionResponse

/**
 * Copies the Moshi response field for field, except updateRequiredAt, which is always an empty
 * string.
 */
fun MoshiAppVersionResponse.toAppVersion() = AppVersionResponse(
    browserUrl = browserUrl,
    marketUrl = marketUrl,
    minVersion = minimum,
    updateAvailable = isUpdateAvailable,
    updateRequired = isUpdateRequired,
    updateRequiredAt = "",
)
