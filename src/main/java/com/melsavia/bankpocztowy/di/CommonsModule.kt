/*
 * Declares factory bindings shared across features: Retrofit service proxies, clipboard, order,
 * archive and PDF, product-name, cross-currency and transfer objects. The object matches Koin's
 * module-declaration function type, so it can be passed where a module body is expected. Every
 * entry is a factory, so each lookup builds a fresh instance and resolves its own dependencies.
 */
package com.melsavia.bankpocztowy.di

import android.content.ClipboardManager
import android.content.Context
import archive.ArchiveClient
import archive.ArchiveRequest
import app.files.ArchiveSource
import app.clipboard.ClipboardCopier
import currency.api.CrossCurrencyApi
import app.order.OrderRepository as OrderRepositoryImpl
import currency.exchange.CrossCurrencyRepositoryImpl
import network.files.FileDownloadApi
import products.ProductNameChanger as ProductNameSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import orders.OrderRepository
import app.pdf.download.CardDetailsApi
import app.pdf.download.PdfDownloader
import pin.ClipboardApi
import pin.EncryptPin
import product.ProductNameModifier
import app.product.api.ProductNameApi
import retrofit2.Retrofit
import transfers.CrossCurrencyRepository
import app.transfer2.TransferRepository

object CommonsModule : Function1<Module, Unit> {

    override fun invoke(p1: Module) {
        defineModule(p1)
    }

    fun defineModule(module: Module) {

        // Each Retrofit entry asks the bound Retrofit for an interface proxy, so a Retrofit
        // instance must be bound in a loaded module or the lookup fails.
        module.factory { get<Retrofit>().create(FileDownloadApi::class.java) }

        module.factory { get<Retrofit>().create(CardDetailsApi::class.java) }
        module.factory { get<Retrofit>().create(ProductNameApi::class.java) }
        module.factory { get<Retrofit>().create(CrossCurrencyApi::class.java) }

        module.factory<ClipboardApi> {
            // Needs Koin started with an Android context, and the cast throws if the system
            // service is missing.
            ClipboardCopier(androidContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        }

        // The alias OrderRepositoryImpl names app.order.OrderRepository, which is exposed here
        // under the orders.OrderRepository type.
        module.factory<OrderRepository> { OrderRepositoryImpl(get(), get()) }

        module.factory<ArchiveSource> {
            PdfDownloader(
                internalCacheDir = androidContext().cacheDir,
                client = get()
            )
        }
        module.factory<ProductNameSource> { ProductNameModifier(get()) }

        module.factory<CrossCurrencyRepository> { CrossCurrencyRepositoryImpl(get()) }

        module.factory { ArchiveClient(get()) }

        module.factory { ArchiveRequest(get()) }

        module.factory { EncryptPin(get()) }

        module.factory { TransferRepository(get(), get()) }
    }

}
