/*
 * Pairs a downloaded file's name with its content stream, which may be null.
 */
package app.download

import java.io.InputStream

data class DownloadFileResponse(
    val content: InputStream?,
    val name: String
)
