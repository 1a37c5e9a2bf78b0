package app.version.check

import app.version.AppVersionResponse
import app.version2.AppVersionMapper
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.version.network.MoshiAppVersionResponse
import io.reactivex.rxjava3.functions.Function as l_2
import retrofit2.HttpException
import retrofit2.Response

internal object AppVersionResponseMapper : l_2<Response<ApiResponse<MoshiAppVersionResponse>>, AppVersionResponse> {

    override fun apply(response: Response<ApiResponse<MoshiAppVersionResponse>>): AppVersionResponse =
        when {
            // A redirect carries its target in the location header instead of a version body
            response.code() == 302 -> {
                // Both header spellings are tried. If neither is present, shortName ends up empty.
                val redirectLocation = response.headers().get("location") ?: response.headers().get("Location") ?: ""
                // Only shortName carries data here. updateAvailable is false, so no update is
                // signalled.
                AppVersionResponse(android = "", ios = "", message = "", sensitive = false, updateAvailable = false, shortName = redirectLocation)
            }

            // A 2xx response with no body throws a NullPointerException here.
            response.isSuccessful -> AppVersionMapper.toAppVersion(response.body()!!.data)
            else -> throw HttpException(response)
        }
}
