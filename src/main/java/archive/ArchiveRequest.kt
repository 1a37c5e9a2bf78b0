package archive

import app.files.ArchiveSource
import io.reactivex.rxjava3.core.Completable

/** Deletes every PDF confirmation saved on the device (run at the app's start). */
class ArchiveRequest(private val archive: ArchiveSource) {

    operator fun invoke(): Completable = archive.clearConfirmations()
}
