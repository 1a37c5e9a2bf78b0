package app.invoices

import app.download.DownloadFileResponse
import io.reactivex.rxjava3.core.Single

/** Fetches an invoice's document from the bank (InvoiceDownloader). */
interface InvoiceDownloadPort {
    fun downloadInvoice(id: String): Single<DownloadFileResponse>
}
