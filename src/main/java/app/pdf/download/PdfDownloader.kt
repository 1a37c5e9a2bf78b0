/*
 * Saves downloaded content to disk as the ArchiveSource implementation. Public files go to the
 * shared Downloads directory under a name made free by a numbered suffix. Confirmations go to a
 * pdf_confirmations folder in the internal cache, which clearConfirmations deletes as a whole.
 * saveFile, saveConfirmation and downloadFile all end in writeToFile, which copies a stream into a
 * file and closes both. Writing waits for subscription, but saveFile picks its target name at call
 * time.
 */
package app.pdf.download

import android.os.Environment
import android.webkit.URLUtil
import app.download.DownloadFileRequest
import app.filenames.indexOfExtension
import app.files.ArchiveSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream

class PdfDownloader(
    private val internalCacheDir: File,
    private val client: CardDetailsApi,
) : ArchiveSource {
    companion object {
    }

    /**
     * Resolved once when the downloader is built and shared by saveFile and downloadFile.
     */
    private val downloadsDir = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS
    )

    override fun clearConfirmations(): Completable {
        return Completable.fromAction {
            // Must match the folder name used by saveConfirmation, otherwise clearing misses the
            // saved confirmations.
            val cacheDir = File(internalCacheDir, "pdf_confirmations")
            if (cacheDir.exists()) {
                cacheDir.deleteRecursively()
            }
        }
    }

    override fun saveFile(
        content: InputStream,
        name: String
    ): Single<File> {
        // The free name is resolved eagerly here, while the write itself only happens when the
        // Single is subscribed.
        val file = resolveFileFor(downloadsDir, name)
        return writeToFile(content, file)
    }

    override fun saveConfirmation(
        content: InputStream,
        name: String
    ): Single<File> {
        // defer runs the folder check and creation on each subscription rather than when the
        // method is called.
        return Single.defer {
            val cacheDir = File(internalCacheDir, "pdf_confirmations")
            // mkdirs also creates missing parent folders; if the folder neither exists nor can be
            // made, the Single fails with IOException.
            if (cacheDir.exists() || cacheDir.mkdirs()) {
                // The name is used as given, so an existing confirmation with the same name is
                // overwritten, unlike saveFile.
                val file = File(cacheDir, name)
                writeToFile(content, file)
            } else {
                Single.error(IOException("Unable to create a folder for PDF confirmations."))
            }
        }
    }

    private fun resolveFileFor(
        directory: File,
        name: String
    ): File {
        // A result of -1 means no extension: the whole name becomes the base and the suffix stays
        // empty.
        val nameExtDivider = name.indexOfExtension()
        val nameOnly =
            if (nameExtDivider != -1) name.substring(
                startIndex = 0,
                endIndex = nameExtDivider
            ) else name
        val ext = if (nameExtDivider != -1) name.substring(startIndex = nameExtDivider) else ""

        var desiredName = File(directory, name)
        var i = 1
        // Adds (1), (2) and so on before the extension until the name is free: report.pdf becomes
        // report(1).pdf. An existing directory with that name also counts as taken.
        while (desiredName.exists()) {
            desiredName = File(directory, "${nameOnly}(${i++})$ext")
        }

        return desiredName
    }

    private fun writeToFile(content: InputStream, file: File): Single<File> {
        // Opening the target is kept apart from the copy so that a failure to open still closes
        // the input, which use below would never reach.
        return Single.create { emitter ->
            val stream = try {
                BufferedOutputStream(file.outputStream())
            } catch (e: Exception) {
                runCatching { content.close() }
                emitter.onError(e)
                return@create
            }
            try {
                // use closes both streams whether the copy completes or throws.
                stream.use { target ->
                    content.use { source -> source.copyTo(target) }
                }
                emitter.onSuccess(file)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * The name is guessed from URL, content disposition and MIME type, then made free in
     * Downloads. A response without a body fails with IOException.
     */
    override fun downloadFile(request: DownloadFileRequest): Single<File> {
        return client
            .fetch(request.url)
            .flatMap { response ->
                val content = response.body() as ResponseBody?
                val stream = content?.byteStream()
                if (stream == null) {
                    Single.error(IOException("Downloaded file is empty."))
                } else {
                    val name = URLUtil.guessFileName(
                        request.url,
                        request.contentDisposition,
                        request.mimeType
                    )
                    writeToFile(stream, resolveFileFor(downloadsDir, name))
                }
            }
    }
}
