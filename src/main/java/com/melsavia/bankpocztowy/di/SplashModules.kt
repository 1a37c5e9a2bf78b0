/*
 * Koin modules that wire the splash screen's view model and four network-backed chains: app
 * version check, disabled features, module availability and balance. Each chain builds a Retrofit
 * proxy, wraps it in a repository bound to an interface, and hands that to a use case. All of them
 * are factories, so every injection creates fresh objects. The Retrofit and OkHttpClient bindings,
 * and the view model's other dependencies, must come from other loaded modules.
 */
package com.melsavia.bankpocztowy.di

import app.api.balance.BalanceApi as BalanceService
import app.api.balance2.BalanceApi
import app.api.balance2.GetBalanceUseCase
import app.api.features.DisabledFeaturesApi as DisabledFeaturesService
import app.api.widget.GetWidgetInfo
import app.capture.ScreenCaptureSwitch
import app.garmera.data.GarmeRaRepository
import app.feature.DisabledFeaturesApi
import app.feature.GetDisabledFeatures
import app.features.DisabledFeaturesRepository
import app.language2.LanguageSyncUseCase
import app.modules.GetGarmeRa
import app.modules.ModuleAvailability
import app.profile.ProfileImageUpdater
import app.version.check.AppVersionRepositoryImpl
import app.version.check.CheckAppVersionUseCase
import versionrepository.AppVersionRepository
import archive.ArchiveRequest
import balancedata.BalanceApiImpl
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccess
import com.melsavia.bankpocztowy.preLogin.splash.SplashViewModel
import com.melsavia.bankpocztowy.view.AfterLoginVisibility
import garmera.GarmeRaApi
import settings.FingerprintSettings
import modules.ModuleFilter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import session.SessionManager
import session.SessionRepository
import versionnetwork.AppVersionEndpoint as VersionApi

val splashModule: Module = module {
    // ModuleAccess is referenced as a value, so every resolution returns that same single instance
    // despite the factory scope.
    factory<ModuleFilter> { ModuleAccess }
    // Arguments are resolved in the constructor's positional order, and requesting this view model
    // without a Boolean parameter makes resolution fail.
    viewModel { params ->
        SplashViewModel(
            get<DictionaryService>(),
            get<SessionRepository>(),
            get<SessionManager>(),
            get<FingerprintSettings>(),
            get<AfterLoginVisibility>(),
            get<LanguageSyncUseCase>(),
            get<ProfileImageUpdater>(),
            get<GetWidgetInfo>(),
            get<GetDisabledFeatures>(),
            get<GetGarmeRa>(),
            get<GetBalanceUseCase>(),
            get<CheckAppVersionUseCase>(),
            get<ScreenCaptureSwitch>(),
            get<ArchiveRequest>(),
            // the flag is handed in by the caller when the view model is requested
            params.get<Boolean>()
        )
    }
}

val appVersionModule: Module = module {
    // Every injection builds a new Retrofit proxy. This needs a Retrofit binding from another
    // loaded module.
    // The mapper reads a 302 (maintenance) itself, so this client hands it on instead of following it.
    factory { get<Retrofit>().newBuilder().client(get<OkHttpClient>().newBuilder().followRedirects(false).build()).build().create(VersionApi::class.java) }
    factory<AppVersionRepository> { AppVersionRepositoryImpl(get()) }
    factory { CheckAppVersionUseCase(get()) }
}

val disabledFeaturesModule: Module = module {
    // Uses the shared Retrofit unchanged, so these calls keep the client's default redirect
    // handling, unlike the version endpoint.
    factory { get<Retrofit>().create(DisabledFeaturesService::class.java) }
    factory<DisabledFeaturesApi> { DisabledFeaturesRepository(get()) }
    factory { GetDisabledFeatures(get()) }
}

val garmeRaModule: Module = module {
    factory<GarmeRaApi> { get<Retrofit>().create(GarmeRaApi::class.java) }
    // GarmeRaRepository is bound only as ModuleAvailability, so it can be injected only under that
    // interface.
    factory<ModuleAvailability> { GarmeRaRepository(get()) }
    factory<GetGarmeRa> { GetGarmeRa(get()) }
}

val balanceModule: Module = module {
    // BalanceService is the alias for app.api.balance's BalanceApi, which is a different type from
    // the app.api.balance2 BalanceApi bound below.
    factory { get<Retrofit>().create(BalanceService::class.java) }
    factory<BalanceApi> { BalanceApiImpl(get()) }
    factory { GetBalanceUseCase(get()) }
}
