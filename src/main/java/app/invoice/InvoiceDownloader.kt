/*
 * Fetches an invoice by id from the API and turns the HTTP response into a download file named
 * invoice.pdf. Any upstream error is replaced with the one produced by the error mapper.
 */
package app.invoice

import app.download.DownloadFileResponse
import errors.ErrorMapper
import app.invoices.InvoiceDownloadPort
import app.pdf.download.requireDownloadFile
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Response

class InvoiceDownloader(
    private val endpoint: InvoiceApi,
    private val errorMapper: ErrorMapper,
) : InvoiceDownloadPort {
    override fun downloadInvoice(id: String): Single<DownloadFileResponse> {
        return endpoint.getInvoice(id)
            .map(InvoiceResponseMapper::mapInvoiceFile)
            .onErrorResumeNext { error -> Single.error(errorMapper.map(error)) }
    }

    private object InvoiceResponseMapper {
        fun mapInvoiceFile(response: Response<ResponseBody>): DownloadFileResponse {
            return response.requireDownloadFile("invoice.pdf")
        }
    }
}
