/*
 * Koin dependency modules that wire the settings features: transaction limits, last login info,
 * preferences, Telekonto password orders, and the old and new statement screens. In each module a
 * Retrofit instance creates an API interface, repositories and use cases wrap it, and view models
 * are built from these through get(). A factory definition builds a new object on every
 * resolution, while a single is created once and shared by later lookups. View models that take
 * runtime values read them from parameters passed at the call site.
 */
package com.melsavia.bankpocztowy.settings

import com.melsavia.bankpocztowy.fcm.FcmTokenDataSource
import com.melsavia.bankpocztowy.retrofit.Endpoints
import com.melsavia.bankpocztowy.settings.lastLoginInfo.LastLoginApi
import com.melsavia.bankpocztowy.settings.lastLoginInfo.LastLoginInfoViewModel
import com.melsavia.bankpocztowy.settings.lastLoginInfo.LastLoginRepository
import com.melsavia.bankpocztowy.settings.limits.TransactionLimitsViewModel
import com.melsavia.bankpocztowy.settings.main.PreferencesMainViewModel
import com.melsavia.bankpocztowy.settings.main.PreferencesRepository
import com.melsavia.bankpocztowy.settings.statements.list.StatementsListViewModel
import com.melsavia.bankpocztowy.settings.statements.modifyAgreement.ModifyStatementAgreementsViewModel
import com.melsavia.bankpocztowy.settings.telekonto.password.PasswordOrderService
import com.melsavia.bankpocztowy.settings.telekonto.password.TelekontoPasswordViewModel
import com.melsavia.bankpocztowy.statements.marketing.MarketingStatementsViewModel
import settings.FingerprintSettings
import limitsapi.TransactionLimitsApi
import limitsdata.TransactionLimitsDataSource
import app.api.statements.StatementsApi as OldStatementsApi
import app.api.statements.StatementRepository
import app.session.SessionSource
import app.statements2.AuthorizeOrder
import app.statements2.OrderStatements
import app.statements2.StatementsLoader
import app.statements2.StatementsSource
import orderlimit.OrderLimitsUseCase
import orderlimit.PinOrderUseCase
import orderlimit.TransactionLimitsProvider
import orderlimit.TransactionLimitsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import cg.AppSettings
import retrofit2.Retrofit
import app.statements3.StatementsApi
import app.statements3.StatementsRepository
import app.auth.api.AuthorizationApi
import app.auth.api.StatementsAgreements
import app.auth.api.StatementsFilter
import app.auth.api.StatementsMapper
import api.telekonto.TelekontoApi

val transactionLimitsModule = module {
    // A factory, so every injection creates a fresh API proxy from the unqualified Retrofit
    // instance, unlike the named one used in statementsModule.
    factory<TransactionLimitsApi> {
        get<Retrofit>().create(TransactionLimitsApi::class.java)
    }

    // Registered only under the TransactionLimitsRepository interface, so requests for that type
    // receive a TransactionLimitsDataSource; a request for the concrete class finds no definition
    // here.
    factory<TransactionLimitsRepository> {
        TransactionLimitsDataSource(get())
    }

    factory { TransactionLimitsProvider(get()) }

    factory { OrderLimitsUseCase(get(), get()) }

    factory { PinOrderUseCase(get(), get()) }

    // Callers must pass the default error text through parametersOf, otherwise resolution fails.
    factory { (defaultError: String) ->
        TransactionLimitsViewModel(
            defaultError = defaultError,
            getTransactionLimits = get(),
            prepareTransactionLimitsOrder = get(),
            pushTransactionLimitsOrder = get(),
            dictionaryService = get()
        )
    }
}

val lastLoginInfoModule = module {
    // A single, so one API proxy and the repository built on it are shared by every
    // LastLoginInfoViewModel created by the factory below.
    single<LastLoginApi> {
        get<Retrofit>().create(LastLoginApi::class.java)
    }

    single { LastLoginRepository(get()) }

    factory { LastLoginInfoViewModel(get()) }
}

val preferencesModule = module {
    // androidContext() only works if the Koin start-up registered an Android context; otherwise
    // resolving this definition fails.
    single { FingerprintSettings(androidContext()) }
    // Exposes the same singleton under its base class AppSettings
    single<AppSettings> { get<FingerprintSettings>() }
    single { FcmTokenDataSource(androidContext()) }
    single { PreferencesRepository(get(), get()) }
    factory { SessionSource(get()) }
    // The Boolean comes from the caller's parameters and is the second constructor argument; the
    // other three arguments are resolved from the graph.
    factory { (flag: Boolean) -> PreferencesMainViewModel(get(), flag, get(), get()) }
}

val telekontoModule = module {
    single<TelekontoApi> {
        get<Retrofit>().create(TelekontoApi::class.java)
    }

    single { PasswordOrderService(get(), get()) }

    factory { TelekontoPasswordViewModel(get()) }
}

val oldStatementsModule = module {
    factory<OldStatementsApi> { get<Retrofit>().create(OldStatementsApi::class.java) }

    // StatementsLoader requests StatementsSource explicitly, so it receives this
    // StatementRepository rather than any other registration.
    factory<StatementsSource> { StatementRepository(get()) }

    factory {
        StatementsLoader(get<StatementsSource>())
    }

    factory {
        OrderStatements(get(), get())
    }

    factory {
        AuthorizeOrder(get(), get(), get())
    }

    factory { StatementsListViewModel(get(), get()) }

    // Parameters are read by position: list, string, boolean
    factory { params ->
        ModifyStatementAgreementsViewModel(
            params.component1(),
            params.component2(),
            params.component3(),
            get()
        )
    }
}

val statementsModule = module {
    // Uses the Retrofit instance registered for the microservices endpoint
    factory { get<Retrofit>(named(Endpoints.Microservices)).create(StatementsApi::class.java) }

    // Callers that ask for AuthorizationApi get a StatementsRepository built on the microservices
    // StatementsApi above.
    factory<AuthorizationApi> { StatementsRepository(get()) }

    factory { StatementsFilter(get()) }

    factory { StatementsMapper(get()) }

    factory { StatementsAgreements(get(), get()) }

    // params.get() picks the passed value whose type matches the first constructor argument;
    // resolution fails if the caller supplies none.
    factory { params ->
        MarketingStatementsViewModel(
            params.get(),
            get(),
            get(),
            get()
        )
    }

    // Loading statementsModule also loads every definition in oldStatementsModule, so both
    // statement flows become available together.
    includes(oldStatementsModule)
}
