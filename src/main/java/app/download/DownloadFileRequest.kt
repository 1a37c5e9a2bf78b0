/*
 * Groups the URL, content disposition and MIME type of a file download.
 */
package app.download

data class DownloadFileRequest(
    val url: String,
    val contentDisposition: String,
    val mimeType: String
)
