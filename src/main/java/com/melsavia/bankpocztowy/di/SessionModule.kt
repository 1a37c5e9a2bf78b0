/*
 * Registers session and heartbeat dependencies with Koin. The store, manager and AuthApi are
 * shared singletons, while the cache clearer, repository, view model and SessionKeeper are built
 * fresh on every injection. Both API interfaces are created from a Retrofit instance resolved from
 * the container.
 */
package com.melsavia.bankpocztowy.di

import app.auth.api2.AuthApi
import app.auth.api2.SessionKeeper
import org.koin.dsl.module
import retrofit2.Retrofit
import session.SessionCacheClearer
import session.SessionManager
import session.SessionRepository
import session.SessionStore
import app.session2.SessionApi
import app.session2.SessionRepositoryImpl
import app.session2.SessionStoreImpl
import viewmodel.SessionViewModel

val sessionModule = module {
    factory<SessionCacheClearer> { SessionCacheClearer(get()) }

    factory<SessionRepository> { SessionRepositoryImpl(get()) }

    single<SessionStore> { SessionStoreImpl() }

    single<SessionManager> { SessionManager(get(), get()) }

    // Each injection creates a new SessionApi proxy, unlike AuthApi below, which is created once.
    factory { get<Retrofit>().create(SessionApi::class.java) }

    factory { SessionViewModel(get(), get()) }
}


val heartbeatModule = module {
    single<AuthApi> { get<Retrofit>().create(AuthApi::class.java) }

    factory { SessionKeeper(get(), get()) }
}
