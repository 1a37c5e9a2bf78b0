/*
 * Fetches a history operation's confirmation and stores its content as a file under the response's
 * name, emitting that file.
 */
package history

import app.files.ArchiveSource
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.IOException

class DownloadHistoryFileUseCase(
    private val historyRepository: HistoryRepository,
    private val filesRepository: ArchiveSource
) {

    operator fun invoke(operationId: String): Single<File> {
        // Only a null content is rejected, with an IOException and no save; any non-null string
        // goes to saveFile.
        return historyRepository
            .downloadHistoryConfirmation(operationId)
            .flatMap { response ->
                return@flatMap response.content
                    ?.let { stringContent ->
                        filesRepository.saveFile(
                            content = stringContent,
                            name = response.name
                        )
                    }
                    ?: Single.error(
                        IOException("Downloaded file is empty.")
                    )
            }
    }
}
