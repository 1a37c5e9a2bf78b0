/*
 * Downloads an invoice by id and saves its content under the returned name; null content fails the
 * Single with an IOException before saveFile is ever called.
 */
package app.invoices

import app.files.ArchiveSource
import io.reactivex.rxjava3.core.Single
import java.io.IOException

class DownloadInvoiceFileUseCase(
    private val invoicesRepository: InvoiceDownloadPort,
    private val filesRepository: ArchiveSource,
) {

    fun downloadInvoiceFile(id: String) =
        invoicesRepository.downloadInvoice(id)
            .flatMap { downloadFile ->
                if (downloadFile.content == null) {
                    Single.error(IOException("Downloaded file is empty."))
                } else {
                    filesRepository.saveFile(downloadFile.content, downloadFile.name)
                }
            }
}
