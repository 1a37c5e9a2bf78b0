package com.melsavia.bankpocztowy.di

import app.cache.CacheCleaner
import app.cache.CacheReader
import app.cache.CustomerRequestsDataSource
import app.cache.CustomerRequestsStore
import app.cache.RequestCacheReader
import app.requestor.CustomerRequestsCache
import app.requestor.CustomerRequestsRepository
import app.requestor.RequestorApi
import com.melsavia.bankpocztowy.requestor.list.RequestorViewModel
import com.melsavia.bankpocztowy.requestor.lock.AccessBlockedViewModel
import com.melsavia.bankpocztowy.retrofit.Endpoints
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The customer's requests (requestor): one cache for the whole app, which the session clears at
 * logout (CacheCleaner), read by the dashboard badge and the requests list.
 */
val requestorModule = module {
    factory { get<Retrofit>(named(Endpoints.Messages)).create(RequestorApi::class.java) }
    single<CustomerRequestsStore> { CustomerRequestsCache() }
    factory<CustomerRequestsDataSource> { CustomerRequestsRepository(get(), get()) }
    factory { CacheCleaner(get()) }
    factory { CacheReader(get()) }
    factory { RequestCacheReader(get()) }
    viewModel { RequestorViewModel(get(), get()) }
    viewModel { AccessBlockedViewModel(get()) }
}
