/*
 * Assembles the application's Koin dependency graph and starts it. Most modules here are fixed
 * values whose DSL body hands the module receiver to a definition object. The encryption and
 * Retrofit modules are built on each koinModules call from the key, the algorithm and the pinning
 * settings. koinModules gathers these local modules and the feature modules into one list, and
 * startKoinApp wires in the Android context, turns off Koin logging and loads that list. startKoin
 * sets up a single global container, so startKoinApp belongs once per process, before anything is
 * resolved with get or inject.
 */
package com.melsavia.bankpocztowy.di

import android.app.Application
import com.melsavia.bankpocztowy.accounts.di.accountsModule
import com.melsavia.bankpocztowy.cards.cardsModule
import com.melsavia.bankpocztowy.common.confirmation.di.confirmationModule
import com.melsavia.bankpocztowy.counterparty.di.counterpartyModule
import com.melsavia.bankpocztowy.direct.di.paymentOrdersModule
import com.melsavia.bankpocztowy.history.di.historyModule
import com.melsavia.bankpocztowy.invoices.di.invoicesModule
import com.melsavia.bankpocztowy.loan.di.loansModule
import com.melsavia.bankpocztowy.message.details.di.messageDetailsActivityModule
import com.melsavia.bankpocztowy.message.list.di.messagesListModule
import com.melsavia.bankpocztowy.network.rewrite.replacerModule
import com.melsavia.bankpocztowy.planned.di.plannedOperationsModule
import com.melsavia.bankpocztowy.preLogin.di.galleryModule
import com.melsavia.bankpocztowy.retrofit.PinningConfig
import com.melsavia.bankpocztowy.retrofit.createRetrofitApiModule
import com.melsavia.bankpocztowy.retrofit.createRetrofitAutopayModule
import com.melsavia.bankpocztowy.retrofit.webServiceManagerModule
import com.melsavia.bankpocztowy.savings.di.savingsModule
import com.melsavia.bankpocztowy.screenCapture.screenCaptureManagerModule
import com.melsavia.bankpocztowy.settings.lastLoginInfoModule
import com.melsavia.bankpocztowy.settings.preferencesModule
import com.melsavia.bankpocztowy.settings.statementsModule
import com.melsavia.bankpocztowy.settings.telekontoModule
import com.melsavia.bankpocztowy.settings.transactionLimitsModule
import com.melsavia.bankpocztowy.settings.language.di.languageModule
import com.melsavia.bankpocztowy.settings.removeDevice.removeDeviceModule
import com.melsavia.bankpocztowy.settings.saverWidget.di.saverWidgetPreferencesModule
import com.melsavia.bankpocztowy.testSettings.testSettingsModule
import com.melsavia.bankpocztowy.transfers.di.transfersListModule
import com.melsavia.bankpocztowy.utils.crypto.AesCryptoFactory
import com.melsavia.bankpocztowy.utils.crypto.PasswordEncryptor
import com.melsavia.bankpocztowy.utils.crypto.SchemaProvider
import blockade.BlockadeWarningPresenter
import lorrelix.LorreLixLogout
import errors.ErrorHandler
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module
import pin.Encryptor
import java.security.PublicKey

/**
 * Each private module is built once, when the file is first loaded, so repeated koinModules calls
 * reuse these same module objects.
 */
private val applicationModule = module { ApplicationModuleDefinition(this) }
private val fingerprintModule = module { FingerprintModule(this) }
private val apiModule = module { ApiModuleDefinition(this) }
private val viewModelModule = module { ViewModelModuleDefinition(this) }
private val commonsModule = module { CommonsModule(this) }
private val dashboard = module { DashboardModule(this) }
private val dictionaryModule = module { DictionaryModule(this) }
private val oldApiModule = module { OldApiModuleDefinition(this) }
private val contactModule = module { ContactModuleDefinition.defineContactModule(this) }
private val inactiveLorreLixModule = module { InactiveLorreLixModule(this) }
private val holdsModule = module { HoldsModule(this) }
private val offersModule = module { OffersModuleDefinition(this) }
private val apiErrorsModule = module {
    // A factory, so every resolution builds a new ErrorHandler; the session manager, dictionary
    // service and ticket canceller are looked up by type at that moment, so each must be defined
    // in one of the loaded modules.
    factory { params ->
        // A builder passed as a parameter takes precedence over the default one
        val errorHandler = params.getOrNull<ErrorHandler.Builder>()
            ?: ErrorHandler.Builder()

        ErrorHandler(
            builder = errorHandler,
            sessionManager = get(),
            dictionaryService = get(),
            ticketCanceller = get()
        )
    }
    // Also factories: a fresh presenter or logout object for each request, with constructor
    // arguments resolved by type on each creation.
    factory { BlockadeWarningPresenter(get()) }
    factory { LorreLixLogout(get(), get()) }
}
private val changePinModule = module { ChangePinModuleDefinition(this) }

/**
 * Built per call so that the RSA Encryptor carries the given public key and algorithm; only the
 * Encryptor depends on the arguments. All four bindings are singles, created on first request and
 * then shared for the life of the container.
 */
private fun encryptionModule(key: PublicKey, algorithm: String) = module {
    single<Encryptor>(definition = RsaEncryptorDefinition(key, algorithm))
    single(definition = PasswordEncryptorDefinition)
    single<SchemaProvider>(definition = SchemaProviderDefinition)
    single<AesCryptoFactory>(definition = AesCryptoFactoryDefinition)
}

/**
 * Public read-only view of the private dashboard module, returning the same instance that
 * koinModules includes, so other code can refer to it.
 */
val dashboardModule get() = dashboard

/**
 * The argument order here is key, pinning config, algorithm, which differs from startKoinApp's. A
 * null pinning config is passed unchanged to both Retrofit module builders. Each call returns a
 * new list, but the fixed modules in it are shared instances.
 */
fun koinModules(pubkey: PublicKey, pinningConfig: PinningConfig?, algorithm: String) = listOf(
    encryptionModule(pubkey, algorithm),
    applicationModule,
    sessionModule,
    fingerprintModule,
    startModule,
    loginModule,
    inactiveLorreLixModule,
    viewModelModule,
    createRetrofitApiModule(pinningConfig),
    createRetrofitAutopayModule(pinningConfig),
    apiErrorsModule,
    autopayModule,
    oldApiModule,
    testSettingsModule,
    webServiceManagerModule,
    screenCaptureManagerModule,
    blikModule,
    apiModule,
    changePinModule,
    preferencesModule,
    telekontoModule,
    transactionLimitsModule,
    statementsModule,
    appVersionModule,
    dictionaryModule,
    commonsModule,
    cardsModule,
    contactModule,
    removeDeviceModule,
    lastLoginInfoModule,
    sessionModule,
    splashModule,
    heartbeatModule,
    offersModule,
    counterpartyModule,
    accountsModule,
    holdsModule,
    replacerModule,
    dashboard,
    appReviewModule,
    languageModule,
    savingsModule,
    historyModule,
    requestorModule,
    transfersModule,
    messagesListModule,
    messageDetailsActivityModule,
    loansModule,
    plannedOperationsModule,
    paymentOrdersModule,
    transfersListModule,
    confirmationModule,
    saverWidgetPreferencesModule,
    galleryModule,
    disabledFeaturesModule,
    garmeRaModule,
    balanceModule,
    callInfoModule,
    invoicesModule,
    prisaRenModule,
)

fun startKoinApp(application: Application, pubkey: PublicKey, algorithm: String, pinningConfig: PinningConfig?) {
    startKoin {
        // Level.NONE silences Koin's own logging output.
        androidLogger(Level.NONE)
        // Registers the application as the Android Context so that definitions can obtain it
        // through androidContext() or get().
        androidContext(application)
        modules(koinModules(pubkey, pinningConfig, algorithm))
    }
}
