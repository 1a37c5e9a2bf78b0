/*
 * Registers with Koin what the login screen needs: a ProfileApi built from Retrofit and a
 * LoginViewModel assembled from resolved services. Both are factories, so each request yields a
 * new instance, and the caller must supply the Boolean parameter when asking for the view model.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.preLogin.login.LoginViewModel
import com.melsavia.bankpocztowy.preLogin.login.ProfileApi
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import fingerprint.FingerprintApi
import org.koin.dsl.module
import requests.RequestsBadgeUseCase
import retrofit2.Retrofit
import session.SessionManager
import session.SessionRepository
import settings.FingerprintSettings
import app.wallet.WalletSyncFlow
import transactions.FetchPending3DSTransactionsCount

/**
 * With createdAtStart = false nothing here is instantiated when Koin starts; definitions are built
 * only on request.
 */
val loginModule = module(createdAtStart = false) {
    factory<ProfileApi> {
        // Depends on a Retrofit definition registered in another module, and resolution fails if
        // none exists.
        get<Retrofit>().create(ProfileApi::class.java)
    }
    // The flag is taken from the parameters passed at resolution, for example via
    // parametersOf(true).
    factory<LoginViewModel> { (flag: Boolean) ->
        // Dependencies are resolved in this order, then passed in constructor order
        val fingerprintSettings = get<FingerprintSettings>()
        val sessionRepository = get<SessionRepository>()
        val sessionManager = get<SessionManager>()
        val baseUrlProvider = get<BaseUrlProvider>()
        val profileApi = get<ProfileApi>()
        val fingerprintApi = get<FingerprintApi>()
        // This use case is constructed here instead of resolved, and its single dependency is
        // inferred from its constructor's parameter type.
        val pending3DSCount = FetchPending3DSTransactionsCount(get())
        val dictionaryService = get<DictionaryService>()
        val requestsBadgeUseCase = get<RequestsBadgeUseCase>()
        val walletSyncFlow = get<WalletSyncFlow>()
        // The argument order differs from the resolution order, since requestsBadgeUseCase and
        // walletSyncFlow come before pending3DSCount and dictionaryService, so it must follow the
        // constructor.
        LoginViewModel(
                flag,
                fingerprintSettings,
                sessionRepository,
                sessionManager,
                baseUrlProvider,
                profileApi,
                fingerprintApi,
                requestsBadgeUseCase,
                walletSyncFlow,
                pending3DSCount,
                dictionaryService
        )
    }
}
