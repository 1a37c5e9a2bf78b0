package archive

import app.download.DownloadFileRequest
import app.files.ArchiveSource
import io.reactivex.rxjava3.core.Observable
import java.io.File

/** Downloads the file that a web page offers into the user's downloads. */
class ArchiveClient(private val archive: ArchiveSource) {

    fun download(request: DownloadFileRequest): Observable<File> =
        archive.downloadFile(request).toObservable()
}
