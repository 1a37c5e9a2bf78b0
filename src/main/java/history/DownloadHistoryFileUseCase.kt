package history

import app.files.ArchiveSource
import io.reactivex.rxjava3.core.Single as q_2
import java.io.File
import java.io.IOException

class DownloadHistoryFileUseCase(
    private val historyRepository: HistoryRepository,
    private val filesRepository: ArchiveSource
) {

    /**
     * Null response content fails with IOException instead of being saved. Otherwise the content
     * is saved under the response's name.
     */
    operator fun invoke(operationId: String): q_2<File> {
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
                    ?: q_2.error(
                        IOException("Downloaded file is empty.")
                    )
            }
    }
}
