/*
 * Registers the start screen with Koin: one CarouselBuilder is shared, and each StartViewModel
 * request gets a new instance wired with the dictionary service, that builder and the BLIK status
 * fetcher.
 */
package com.melsavia.bankpocztowy.di

import app.blik.settings2.BlikStatusFetcher
import carousel.CarouselBuilder
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.preLogin.start.StartViewModel
import org.koin.dsl.module

val startModule = module {
    single<CarouselBuilder> { CarouselBuilder() }
    factory {
        StartViewModel(
            get<DictionaryService>(),
            get<CarouselBuilder>(),
            get<BlikStatusFetcher>())
    }
}
