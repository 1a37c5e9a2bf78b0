package fingerprint

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.widget.Toast
import com.melsavia.bankpocztowy.service.FingerprintService
import com.melsavia.bankpocztowy.utils.DialogUtils
import com.melsavia.bankpocztowy.utils.FingerprintAuthCallback
import com.melsavia.bankpocztowy.utils.FingerprintSupport
import com.melsavia.bankpocztowy.utils.PinKeystoreHelper
import pl.envelobank.aplikacja.R
import settings.FingerprintSettings

/**
 * Confirms an operation with the fingerprint instead of a typed PIN: a successful scan releases the
 * PIN kept in the keystore (PinKeystoreHelper) and hands it to the listener, as a typed PIN would be.
 */
class FingerprintFacade(
    private val context: Context,
    private val settings: FingerprintSettings,
    private val listener: Listener,
) {

    interface Listener {
        fun onAuthenticate(pin: CharArray)

        /** The scan was cancelled, failed too often or the stored PIN can't be read: the PIN is typed instead. */
        fun onFailure()
    }

    private var callback: FingerprintAuthCallback? = null

    /** Fingerprint confirmation is turned on, a PIN is kept for it and the device can scan a finger. */
    fun isFingerprintAvailable(): Boolean =
        settings.isFingerprintTransferUsed() && settings.isFingerprintPinValid() &&
            FingerprintSupport().isFingerprintReady(context)

    /** Shows the fingerprint dialog; closing it counts as a failure. */
    fun authenticate() {
        val callback = Callback().also { callback = it }
        FingerprintService().confirmWithCrypto(callback, context) { _, _ ->
            callback.cancelAuthentication()
            listener.onFailure()
        }
    }

    fun cancel() {
        callback?.cancelAuthentication()
    }

    private inner class Callback : FingerprintAuthCallback(context) {

        override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
            DialogUtils.dismissCurrentDialog()
            val pin = PinKeystoreHelper.getInstance().decryptPin(context)
            if (pin == null) listener.onFailure() else listener.onAuthenticate(pin.toCharArray())
        }

        override fun onAuthenticationFailed() {
            attempts++
            // Five wrong fingers end the scan, as on the transfer screens.
            if (attempts < 5) {
                Toast.makeText(context, R.string.finger_try_again, Toast.LENGTH_SHORT).show()
            } else {
                cancelAuthentication()
                DialogUtils.dismissCurrentDialog()
                listener.onFailure()
            }
        }

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
            DialogUtils.dismissCurrentDialog()
            listener.onFailure()
        }
    }

    companion object {
        fun create(onAuthenticate: (CharArray) -> Unit, onFailure: () -> Unit): Listener {
            val authenticated = onAuthenticate
            val failed = onFailure
            return object : Listener {
                override fun onAuthenticate(pin: CharArray) = authenticated(pin)

                override fun onFailure() = failed()
            }
        }
    }
}
