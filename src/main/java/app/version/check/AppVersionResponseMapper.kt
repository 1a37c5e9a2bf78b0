package app.version.check

import app.version.AppVersionResponse
import app.version2.toAppVersion
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.version.network.MoshiAppVersionResponse
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import retrofit2.Response

internal object AppVersionResponseMapper : Function<Response<ApiResponse<MoshiAppVersionResponse>>, AppVersionResponse> {

    override fun apply(response: Response<ApiResponse<MoshiAppVersionResponse>>): AppVersionResponse =
        when {
            // A redirect carries its target in the location header instead of a version body
            response.code() == 302 -> {
                // Both header spellings are tried. If neither is present, redirectUrl ends up empty.
                val redirectLocation = response.headers().get("location") ?: response.headers().get("Location") ?: ""
                // Only redirectUrl carries data here. isUpdateAvailable is false, so no update is
                // signalled.
                AppVersionResponse(browserUrl = "", marketUrl = "", minimum = "", isUpdateAvailable = false, isUpdateRequired = false, redirectUrl = redirectLocation)
            }

            // A 2xx response with no body throws a NullPointerException here.
            response.isSuccessful -> response.body()!!.data.toAppVersion()
            else -> throw HttpException(response)
        }
}
