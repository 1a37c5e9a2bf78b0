/*
 * Turns a Retrofit response into a DownloadFileResponse. requireDownloadFile accepts only
 * successful responses whose Content-Type is exactly application/pdf. A failed response with a
 * JSON type becomes HttpException, and anything else becomes IllegalStateException.
 */
package app.pdf.download

import android.webkit.URLUtil
import app.download.DownloadFileResponse
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

fun Response<*>.toDownloadFile(defaultName: String): DownloadFileResponse {
    val content = body() as ResponseBody?
    val stream = content?.byteStream()
    val contentDisposition = headers().values("Content-Disposition").firstOrNull()
    // Uses the first Content-Disposition header if present, else defaultName. The stream is null
    // when there is no body.
    val fileName = contentDisposition?.let { URLUtil.guessFileName(null, it, null) }
    return DownloadFileResponse(
        content = stream,
        name = fileName ?: defaultName
    )
}

fun Response<*>.requireDownloadFile(defaultName: String): DownloadFileResponse {
    return if (isSuccessful) {
        val contentType = headers()["Content-Type"]
        // This is an exact string compare, so a type with parameters such as a charset is
        // rejected.
        if (contentType == "application/pdf") {
            toDownloadFile(defaultName)
        } else {
            throw IllegalStateException("Invalid response.")
        }
    } else {
        val type = headers()["Content-Type"]
        if (type == "application/json") {
            throw HttpException(this)
        } else {
            throw IllegalStateException("Invalid response.")
        }
    }
}
