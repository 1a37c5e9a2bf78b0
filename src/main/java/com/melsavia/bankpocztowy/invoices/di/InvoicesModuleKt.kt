/*
 * Registers Koin factories that turn Retrofit into an invoice API, feed it into the downloader
 * port, and feed that into the download use case, giving fresh instances on each injection.
 */
package com.melsavia.bankpocztowy.invoices.di

import app.files.ArchiveSource
import app.invoice.InvoiceApi
import app.invoice.InvoiceDownloader
import app.invoices.DownloadInvoiceFileUseCase
import app.invoices.InvoiceDownloadPort
import org.koin.dsl.module
import retrofit2.Retrofit

val invoicesModule = module {
    factory<InvoiceApi> { get<Retrofit>().create(InvoiceApi::class.java) }
    factory<InvoiceDownloadPort> { InvoiceDownloader(get(), get()) }
    factory<DownloadInvoiceFileUseCase> { DownloadInvoiceFileUseCase(get(), get<ArchiveSource>()) }
}
