package app.files

import app.download.DownloadFileRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.InputStream

/** Where downloaded documents are written on the device (PdfDownloader writes them). */
interface ArchiveSource {
    /** Deletes every saved transfer confirmation. */
    fun clearConfirmations(): Completable

    /** Writes [content] as [name] among the user's downloads. */
    fun saveFile(content: InputStream, name: String): Single<File>

    /** Writes a confirmation into the app's cache, to be shown or shared. */
    fun saveConfirmation(content: InputStream, name: String): Single<File>

    /** Fetches the file at the request's URL into the downloads. */
    fun downloadFile(request: DownloadFileRequest): Single<File>
}
