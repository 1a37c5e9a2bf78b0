/*
 * Sets up the app process on start: time zone data, logging, a default EventBus built from a
 * generated index, Koin dependency injection, and the session manager, in that order, followed by
 * Firebase, a global RxJava error handler and display analytics. Koin is started with a public key
 * read from a raw resource. In production builds it also receives a PinningConfig made of two key
 * stores loaded from certificate assets. The screen-capture lifecycle callbacks come from Koin and
 * track their own registration through an isRegistered flag.
 */
package com.melsavia.bankpocztowy

import android.app.Application
import android.content.Context
import android.util.DisplayMetrics
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.melsavia.bankpocztowy.di.startKoinApp
import com.melsavia.bankpocztowy.extensions.throwIfDebuggable
import com.melsavia.bankpocztowy.retrofit.PinningConfig
import com.melsavia.bankpocztowy.utils.BuildFlags
import java.security.KeyStore
import java.security.PublicKey
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import pl.envelobank.aplikacja.R
import timber.log.Timber

class BankPocztowyApplication : Application() {

    /**
     * Resolved lazily by inject(), so it must not be accessed before initKoin has run in onCreate.
     */
    private val callbacks: SecureWindowCallbacks by inject()

    private fun addCertificatesFromAssets(
        keyStore: KeyStore,
        context: Context,
        certificateFactory: CertificateFactory,
        certificateFileName: String
    ) {
        // The certificate is always stored under the alias "ca", so each key store passed here
        // ends up holding one certificate entry.
        context.assets.open(certificateFileName).buffered().use { certInputStream ->
            val ca = certificateFactory.generateCertificate(certInputStream)
            Timber.i("Added certificate for DN:%s", (ca as X509Certificate).subjectDN)
            keyStore.setCertificateEntry("ca", ca)
        }
    }

    private fun installEventBus() {
        // installDefaultEventBus throws if the default EventBus already exists, so this must run
        // before any code calls EventBus.getDefault().
        org.greenrobot.eventbus.EventBus.builder().addIndex(kf.EventBusIndex()).logNoSubscriberMessages(false).installDefaultEventBus()
    }

    fun registerScreenCaptureCallbacks() {
        // The flag stops the same callbacks from being registered twice, which would deliver every
        // activity lifecycle event to them twice.
        if (callbacks.isRegistered) {
            return
        }
        callbacks.isRegistered = true
        registerActivityLifecycleCallbacks(callbacks)
    }

    fun unregisterScreenCaptureCallbacks() {
        // Clears the flag whether or not the callbacks were registered, so a later register call
        // always goes through.
        callbacks.isRegistered = false
        unregisterActivityLifecycleCallbacks(callbacks)
    }

    fun isDisableScreenCaptureCallbackRegistered() = callbacks.isRegistered

    override fun onCreate() {
        super.onCreate()
        com.jakewharton.threetenabp.AndroidThreeTen.init(this)

        Timber.plant(Timber.DebugTree())
        installEventBus()
        initKoin()
        initSessionManager()
        if (BuildFlags.isReleaseBuild()) {
            throwIfDebuggable()
        }
        // initializeApp returns null when no Firebase options are found, and startup continues in
        // either case.
        if (FirebaseApp.initializeApp(this) == null) {
            Timber.i("No Firebase")
        } else {
            Timber.i("Firebase initialized")
        }
        // Sends RxJava errors that no subscriber can receive to the log. Without this, RxJava's
        // default handling rethrows them and ends the process.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(object : io.reactivex.rxjava3.functions.Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                Timber.e(throwable)
            }
        })
        logDisplayMetrics()
    }

    // Certificate pinning is only enabled in the production environment
    private fun createCertificateConfig(): PinningConfig? = when {
        BuildFlags.isProdEnvironment() -> buildCertificateConfig(this)
        else -> null
    }

    /**
     * Each argument is a separate key store holding the single certificate from one asset file,
     * the 2024 file first and the 2023 file second.
     */
    private fun buildCertificateConfig(context: Context) = PinningConfig(
        loadKeyStore(context, "certificate_2024.crt"),
        loadKeyStore(context, "certificate_2023.crt")
    )

    private fun loadPinPublicKey(): PublicKey {
        try {
            // A CertificateException is wrapped in IllegalStateException, so an unparseable pin
            // certificate aborts startup from inside initKoin. Other exceptions propagate
            // unchanged.
            resources.openRawResource(R.raw.smbm).use { caInput ->
                val cf = CertificateFactory.getInstance("X.509")
                val cert = cf.generateCertificate(caInput)

                return cert.publicKey
            }
        } catch (e: CertificateException) {
            Timber.e(e)
            throw IllegalStateException("Failed to load pin certificate", e)
        }
    }

    private fun loadKeyStore(context: Context, certificateFileName: String): KeyStore {
        val keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        // Loading with a null stream and password creates an empty key store, which is required
        // before setCertificateEntry can be called.
        keyStore.load(null, null)
        val certificateFactory = CertificateFactory.getInstance("X.509")
        addCertificatesFromAssets(keyStore, context, certificateFactory, certificateFileName)
        return keyStore
    }

    private fun logDisplayMetrics() {
        // Any exception from analytics is swallowed, so metrics logging never stops startup.
        try {
            val analytics = FirebaseAnalytics.getInstance(this)
            // DENSITY_DEVICE_STABLE exists from API 24, so the density properties are set only on
            // Android N and later. Font scale is recorded on every version.
            if (app.util.AndroidVersion.isAndroidN()) {
                analytics.setUserProperty("display_density_default", DisplayMetrics.DENSITY_DEVICE_STABLE.toString())
                analytics.setUserProperty("display_density_current", resources.displayMetrics.densityDpi.toString())
                analytics.setUserProperty("display_density_scaled", resources.displayMetrics.scaledDensity.toString())
                analytics.setUserProperty(
                    "density_is_default",
                    (resources.displayMetrics.densityDpi == DisplayMetrics.DENSITY_DEVICE_STABLE).toString()
                )
            }
            analytics.setUserProperty("font_scale", resources.configuration.fontScale.toString())
        } catch (ignore: Exception) {
            // ignored
        }
    }

    private fun initSessionManager() {
        val settings = get<cg.AppSettings>()

        // The stored device identity is applied only when a device id has been saved. A device
        // with no saved id keeps the session manager's state from init(null).
        SessionManager.init(null)
        if (settings.isDeviceIdSet()) {
            SessionManager.getInstance().applyConfig(
                SessionManager.SessionConfig(
                    settings.deviceId, settings.deviceName,
                    settings.getStoredDate("KEY_REGISTRATION_DATE")
                )
            )
        }
    }

    /**
     * Runs before initSessionManager, which resolves its settings through Koin, and
     * before any injected dependency such as callbacks is first used.
     */
    private fun initKoin() {
        // The pin key is read before Koin starts, so a failure to load it throws out of onCreate.
        startKoinApp(
            this,
            loadPinPublicKey(),
            "RSA/NONE/PKCS1Padding",
            createCertificateConfig()
        )
    }

    companion object
}
