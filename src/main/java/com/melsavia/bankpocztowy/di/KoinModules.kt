package com.melsavia.bankpocztowy.di

import android.app.Application
// not in the build yet: import com.melsavia.bankpocztowy.accounts.di.accountsModule
// not in the build yet: import com.melsavia.bankpocztowy.cards.cardsModule
import com.melsavia.bankpocztowy.common.confirmation.di.confirmationModule
// not in the build yet: import com.melsavia.bankpocztowy.counterparty.di.counterpartyModule
// not in the build yet: import com.melsavia.bankpocztowy.direct.di.paymentOrdersModule
// not in the build yet: import com.melsavia.bankpocztowy.history.di.historyModule
import com.melsavia.bankpocztowy.invoices.di.invoicesModule
// not in the build yet: import com.melsavia.bankpocztowy.loan.di.loansModule
import com.melsavia.bankpocztowy.message.details.di.messageDetailsActivityModule
import com.melsavia.bankpocztowy.message.list.di.messagesListModule
import com.melsavia.bankpocztowy.network.rewrite.replacerModule
// not in the build yet: import com.melsavia.bankpocztowy.planned.di.plannedOperationsModule
import com.melsavia.bankpocztowy.preLogin.di.galleryModule
import com.melsavia.bankpocztowy.retrofit.PinningConfig
// not in the build yet: import com.melsavia.bankpocztowy.retrofit.createRetrofitApiModule
// not in the build yet: import com.melsavia.bankpocztowy.retrofit.createRetrofitAutopayModule
// not in the build yet: import com.melsavia.bankpocztowy.retrofit.webServiceManagerModule
// not in the build yet: import com.melsavia.bankpocztowy.savings.di.savingsModule
import com.melsavia.bankpocztowy.screenCapture.screenCaptureManagerModule
import com.melsavia.bankpocztowy.settings.lastLoginInfoModule
import com.melsavia.bankpocztowy.settings.preferencesModule
import com.melsavia.bankpocztowy.settings.statementsModule
import com.melsavia.bankpocztowy.settings.telekontoModule
import com.melsavia.bankpocztowy.settings.transactionLimitsModule
import com.melsavia.bankpocztowy.settings.language.di.languageModule
// not in the build yet: import com.melsavia.bankpocztowy.settings.removeDevice.removeDeviceModule
// not in the build yet: import com.melsavia.bankpocztowy.settings.saverWidget.di.saverWidgetPreferencesModule
import com.melsavia.bankpocztowy.testSettings.testSettingsModule
// not in the build yet: import com.melsavia.bankpocztowy.transfers.di.transfersListModule
import com.melsavia.bankpocztowy.utils.crypto.AesCryptoFactory
import com.melsavia.bankpocztowy.utils.crypto.PasswordEncryptor
import com.melsavia.bankpocztowy.utils.crypto.SchemaProvider
// not in the build yet: import blockade.BlockadeWarningPresenter
// not in the build yet: import lorrelix.LorreLixLogout
import errors.ErrorHandler
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module
import pin.Encryptor
import java.security.PublicKey

/**
 * Each wrapper module hands its Koin module builder to the object's define function, so the beans
 * live in those objects.
 */
private val applicationModule = module { ApplicationModuleDefinition(this) }
// not in the build yet: private val fingerprintModule = module { FingerprintModule(this) }
private val apiModule = module { ApiModuleDefinition(this) }
private val viewModelModule = module { ViewModelModuleDefinition(this) }
// not in the build yet: private val commonsModule = module { CommonsModule(this) }
// not in the build yet: private val dashboard = module { DashboardModule(this) }
// not in the build yet: private val dictionaryModule = module { DictionaryModule(this) }
private val oldApiModule = module { OldApiModuleDefinition(this) }
// not in the build yet: private val contactModule = module { ContactModuleDefinition.defineContactModule(this) }
private val inactiveLorreLixModule = module { InactiveLorreLixModule(this) }
private val holdsModule = module { HoldsModule(this) }
// not in the build yet: private val offersModule = module { OffersModuleDefinition(this) }
// not in the build yet: private val apiErrorsModule = module {
// not in the build yet:     // A factory, not a single: every injection builds a new ErrorHandler and may pass its own
// not in the build yet:     // ErrorHandler.Builder in the parameters.
// not in the build yet:     factory { params ->
// not in the build yet:         // A builder passed as a parameter takes precedence over the default one
// not in the build yet:         val errorHandler = params.getOrNull<ErrorHandler.Builder>()
// not in the build yet:             ?: ErrorHandler.Builder()

// not in the build yet:         ErrorHandler(
// not in the build yet:             builder = errorHandler,
// not in the build yet:             sessionManager = get(),
// not in the build yet:             dictionaryService = get(),
// not in the build yet:             ticketCanceller = get()
// not in the build yet:         )
// not in the build yet:     }
// not in the build yet:     factory { BlockadeWarningPresenter(get()) }
// not in the build yet:     factory { LorreLixLogout(get(), get()) }
// not in the build yet: }
private val changePinModule = module { ChangePinModuleDefinition(this) }

/**
 * A function rather than a val, because its beans need the public key and algorithm that are only
 * known when Koin starts.
 */
private fun encryptionModule(key: PublicKey, algorithm: String) = module {
    // Created once, on first request, and then shared for the life of the Koin context.
    single<Encryptor>(definition = RsaEncryptorDefinition(key, algorithm))
    single(definition = PasswordEncryptorDefinition)
    single<SchemaProvider>(definition = SchemaProviderDefinition)
    single<AesCryptoFactory>(definition = AesCryptoFactoryDefinition)
}

/**
// not in the build yet:  * Exposes the same dashboard module instance that koinModules registers, for use outside this
 * file.
 */
// not in the build yet: val dashboardModule get() = dashboard

/**
 * Only the encryption module and the two Retrofit modules depend on the arguments. A null
 * pinningConfig is passed unchanged to both Retrofit modules. Koin loads the modules in this list
 * order.
 */
fun koinModules(pubkey: PublicKey, pinningConfig: PinningConfig?, algorithm: String) = listOf(
    encryptionModule(pubkey, algorithm),
    applicationModule,
// not in the build yet:     sessionModule,
// not in the build yet:     fingerprintModule,
    startModule,
    loginModule,
    inactiveLorreLixModule,
    viewModelModule,
// not in the build yet:     createRetrofitApiModule(pinningConfig),
// not in the build yet:     createRetrofitAutopayModule(pinningConfig),
// not in the build yet:     apiErrorsModule,
    autopayModule,
    oldApiModule,
    testSettingsModule,
// not in the build yet:     webServiceManagerModule,
    screenCaptureManagerModule,
// not in the build yet:     blikModule,
    apiModule,
    changePinModule,
    preferencesModule,
    telekontoModule,
    transactionLimitsModule,
    statementsModule,
// not in the build yet:     appVersionModule,
// not in the build yet:     dictionaryModule,
// not in the build yet:     commonsModule,
// not in the build yet:     cardsModule,
// not in the build yet:     contactModule,
// not in the build yet:     removeDeviceModule,
    lastLoginInfoModule,
// not in the build yet:     sessionModule,
// not in the build yet:     splashModule,
// not in the build yet:     heartbeatModule,
// not in the build yet:     offersModule,
// not in the build yet:     counterpartyModule,
// not in the build yet:     accountsModule,
    holdsModule,
    replacerModule,
// not in the build yet:     dashboard,
    appReviewModule,
    languageModule,
// not in the build yet:     savingsModule,
// not in the build yet:     historyModule,
    requestorModule,
// not in the build yet:     transfersModule,
    messagesListModule,
    messageDetailsActivityModule,
// not in the build yet:     loansModule,
// not in the build yet:     plannedOperationsModule,
// not in the build yet:     paymentOrdersModule,
// not in the build yet:     transfersListModule,
    confirmationModule,
// not in the build yet:     saverWidgetPreferencesModule,
    galleryModule,
// not in the build yet:     disabledFeaturesModule,
// not in the build yet:     garmeRaModule,
// not in the build yet:     balanceModule,
// not in the build yet:     callInfoModule,
    invoicesModule,
// not in the build yet:     prisaRenModule,
)

/**
 * The argument order differs from koinModules: algorithm comes before pinningConfig here.
 * startKoin sets up the global context, and a second call in the same process throws.
 */
fun startKoinApp(application: Application, pubkey: PublicKey, algorithm: String, pinningConfig: PinningConfig?) {
    startKoin {
        // Level.NONE turns off Koin's own logging.
        androidLogger(Level.NONE)
        // Registers the Application so that definitions can resolve the Android context.
        androidContext(application)
        modules(koinModules(pubkey, pinningConfig, algorithm))
    }
}
