/*
 * Runs a PIN login screen: the typed PIN is encrypted with the current session id and passed to
 * LoginViewModel.login, tagged as PIN or FINGERPRINT. Launch extras are read lazily from the
 * intent: the re-enter flag, a shortcut, an offer, and QR and splash bundles. Most of these are
 * forwarded to MainScreenActivity when the view model emits GoToMainScreen. The activity observes
 * the view model's loading flag and a single stream of view events. Those events drive navigation,
 * dialogs, saving the PIN through PinKeystoreHelper and the fingerprint prompt. A successful
 * fingerprint reuses the manual submit path with the value that PinKeystoreHelper decrypts.
 */
package com.melsavia.bankpocztowy.preLogin.login

import android.content.Context
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import app.binding.ActivityLoginBinding
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.domain.commons.data.Shortcut
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import errors.ErrorHandler
import com.melsavia.bankpocztowy.extensions.fillWithZeros
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.offers.Offer
import com.melsavia.bankpocztowy.preLogin.lorreLix.LorreLixActivity
import com.melsavia.bankpocztowy.service.FingerprintService
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.utils.DialogUtils
import com.melsavia.bankpocztowy.utils.FingerprintAuthCallback
import com.melsavia.bankpocztowy.utils.FingerprintSupport
import com.melsavia.bankpocztowy.utils.KeyboardUtils
import com.melsavia.bankpocztowy.utils.PinKeystoreHelper
import com.melsavia.bankpocztowy.widget.NewCrossEditText
import com.squareup.picasso.Picasso
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pin.Encryptor
import pl.envelobank.aplikacja.R

class LoginActivity : BaseActivityKt() {

    /**
     * The lazy properties use LazyThreadSafetyMode.NONE, so they must only be read on the main
     * thread. They are not read before onCreate, when the intent is available.
     */
    private val reEnterPinMode by lazy(LazyThreadSafetyMode.NONE) {
        intent.getBooleanExtra("RE_ENTER_PIN_MODE", false)
    }
    private val chosenShortcut by lazy(LazyThreadSafetyMode.NONE) {
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("CHOSEN_SHORTCUT", Shortcut::class.java)
        } else {
            // Before API 33 the untyped getter is cast with as Shortcut?. A Parcelable of another
            // type under this key would throw ClassCastException, while a missing extra gives
            // null.
            intent.getParcelableExtra<Parcelable>("CHOSEN_SHORTCUT") as Shortcut?
        }
    }
    private val offer by lazy(LazyThreadSafetyMode.NONE) {
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("APPLICATION_OFFER", Offer::class.java)
        } else {
            intent.getParcelableExtra<Offer>("APPLICATION_OFFER")
        }
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityLoginBinding.inflate(layoutInflater) }

    /**
     * The view model factory receives reEnterPinMode, so reading viewModel also reads the re-enter
     * flag from the intent.
     */
    private val viewModel: LoginViewModel by viewModel { parametersOf(reEnterPinMode) }

    private val pinEncryptor: Encryptor by inject()
    /**
     * The bound references viewModel::handleInvalidPassword are evaluated when this inject lambda
     * first runs. INVALID_LOGIN_PASSWORD and PIN_INCORRECT both go to that view model method
     * instead of the handler's default.
     */
    private val apiErrorPresenter: ErrorHandler by inject {
        parametersOf(
            ErrorHandler.Builder(
                customHandlers = mapOf(
                    ErrorCode.INVALID_LOGIN_PASSWORD to viewModel::handleInvalidPassword,
                    ErrorCode.PIN_INCORRECT to viewModel::handleInvalidPassword
                )
            )
        )
    }

    private val picasso: Picasso by inject()
    /**
     * This field stays null until a fingerprint prompt starts. Each new prompt replaces it, so
     * stopFingerprintListening only cancels the latest callback.
     */
    private var fingerprintCallback: FingerprintCallback? = null

    override fun onBackPressed() {
        // In re-enter mode, Back asks to confirm logout. With an offer it returns RESULT_OK and
        // finishes. Otherwise the default back behaviour runs.
        when {
            reEnterPinMode -> showLogoutConfirmation()
            offer != null -> {
                setResult(RESULT_OK)
                finish()
            }
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar()
        bindClickListeners()
        loadProfileImage()
        setNavigationUp(!reEnterPinMode)
        // Observers are attached before loadData runs.
        observe(viewModel)
        viewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        // The session is checked on every resume, not only on first creation.
        viewModel.checkSession()
    }

    override fun requiresSession(): Boolean {
        return false
    }

    private fun stopFingerprintListening() {
        // The FingerprintManager-based callback is used only from API 23, so cancelling is also
        // guarded. A null callback makes this a no-op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintCallback?.cancelAuthentication()
        }
    }

    /**
     * The raw password is read once and passed to encrypt together with sessionManager.current.id.
     * fillWithZeros is called on it only after encrypt returns.
     */
    private fun encryptPin(text: NewCrossEditText): String {
        return text.password.let { password ->
            pinEncryptor.encrypt(password, sessionManager.current.id).also { password.fillWithZeros() }
        }
    }

    private fun observe(viewModel: LoginViewModel) {
        viewModel.loadingVisible.observe(this, ::setLoaderVisible)

        viewModel.viewEvent.observe(this, ::onViewEvent)
    }

    private fun validateAndSubmitPin() {
        // An empty field shows the empty_field error and submits nothing. Otherwise the keyboard
        // is hidden, the old error is cleared and the encrypted PIN is submitted as a PIN login.
        if (binding.pinField.getSecureText().isNotEmpty()) {
            KeyboardUtils.hideKeyboard(this)
            binding.pinField.setError(null)

            encryptPin(binding.pinField).let { pin ->
                submitPin(pin, false)
            }
        } else {
            binding.pinField.setError(resources.getString(R.string.empty_field))
        }
    }

    private fun onViewEvent(viewEvent: LoginViewModel.ViewEvent) {
        // The view model communicates only through these events, and each branch is a single UI
        // action.
        when (viewEvent) {
            is LoginViewModel.ViewEvent.GoToMainScreen -> startActivity(
                Intent(this, MainScreenActivity::class.java)
                    .putExtra("CHOSEN_SHORTCUT", chosenShortcut as? Parcelable)
                    .putExtra("APPLICATION_OFFER", offer)
                    .putExtra("QR_CODE_DATA_BUNDLE", intent.getBundleExtra("QR_CODE_DATA_BUNDLE"))
                    .putExtra("SPLASH_BUNDLE", intent.getBundleExtra("SPLASH_BUNDLE"))
                    .putExtra("VIEW_TYPE_TO_DISPLAY_ON_START", viewEvent.viewTypeToDisplayOnStart)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
            ).also {
                // NEW_TASK together with CLEAR_TASK makes MainScreenActivity the root of a fresh
                // task. finish still ends this screen right after startActivity.
                finish()
            }
            LoginViewModel.ViewEvent.LorreLix -> LorreLixActivity.start(this)
            is LoginViewModel.ViewEvent.AuthorizationSuccessful -> {
                // The field's text is handed to PinKeystoreHelper after the view model reports
                // success. This is the value that onAuthenticationSucceeded later reads back
                // through decryptPin.
                PinKeystoreHelper.getInstance().savePin(binding.pinField.getText(), this)
                if (viewEvent.shouldPressBack) {
                    // super.onBackPressed skips this class's override, so neither the logout
                    // confirmation nor the offer result runs here.
                    super.onBackPressed()
                }
            }
            is LoginViewModel.ViewEvent.ErrorOccurred -> apiErrorPresenter.handle(this, viewEvent.throwable)
            LoginViewModel.ViewEvent.Dismiss -> logoutAndNavigateToSplash()
            LoginViewModel.ViewEvent.UnknownError -> DialogUtils.showErrorDialogWithListener(this, ErrorCode.UNKNOWN_ERROR) { _, _ ->
                logoutAndNavigateToSplash()
            }
            LoginViewModel.ViewEvent.FingerprintPrompt -> {
                // The prompt is silently skipped below API 23 or when FingerprintSupport reports
                // the sensor is not ready; the user then enters the PIN by hand. The dialog's
                // button dismisses it and cancels listening.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && FingerprintSupport().isFingerprintReady(this)) {
                    fingerprintCallback = FingerprintCallback(this)
                    FingerprintService().authenticateWithCrypto(fingerprintCallback, this) { dialog, _ ->
                        dialog.dismiss()
                        stopFingerprintListening()
                    }
                }
            }
            is LoginViewModel.ViewEvent.ShowInvalidPasswordDialog -> DialogUtils.showStringOkDialog(this, viewEvent.getMessage(this), R.string.dialog_button_try_again) { dialog, _ ->
                binding.pinField.setText("")
                // After an invalid PIN the field is emptied and the keyboard reopened for another
                // attempt.
                KeyboardUtils.showKeyboard(this, binding.pinField.editText)
                dialog.dismiss()
            }
            is LoginViewModel.ViewEvent.GoToRemindPin -> startActivity(Intent(Intent.ACTION_VIEW, viewEvent.uri))
            LoginViewModel.ViewEvent.LinkUnavailable -> Toast.makeText(
                this,
                getString(R.string.link_temporarily_unavailable),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun submitPin(pin: String, usingFingerprint: Boolean) {
        // This is the only path into viewModel.login, and the flag only chooses which
        // AuthorizationUsed value goes with it.
        viewModel.login(pin, if (usingFingerprint) AuthorizationUsed.FINGERPRINT else AuthorizationUsed.PIN)
    }

    private fun bindClickListeners() {
        binding.loginButton.setOnClickListener { validateAndSubmitPin() }

        binding.notRememberPinText.setOnClickListener {
            viewModel.openRemindPin()
        }
    }

    private fun loadProfileImage() {
        viewModel.getProfileImageUrl()?.let { url ->
            picasso.load(url)
                .into(binding.profileImage)
        }
    }

    private fun initToolbar() {
        setupToolbar()
        setTitle(R.string.title_login)
    }

    private inner class FingerprintCallback(mContext: Context) : FingerprintAuthCallback(mContext) {

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            stopFingerprintListening()
            DialogUtils.dismissCurrentDialog()
        }

        override fun onAuthenticationFailed() {
            // attempts is incremented before the check, so the toast asking to try again shows
            // while it is below 5. Once it reaches 5, listening stops and the dialog closes.
            attempts++
            if (attempts < 5) {
                Toast.makeText(this@LoginActivity, R.string.finger_try_again, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this@LoginActivity, R.string.finger_error, Toast.LENGTH_SHORT).show()
                stopFingerprintListening()
                DialogUtils.dismissCurrentDialog()
            }
        }

        override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
            Toast.makeText(this@LoginActivity, R.string.finger_success, Toast.LENGTH_SHORT).show()
            DialogUtils.dismissCurrentDialog()
            // The decrypted value is put into the PIN field and then sent through the same
            // encryptPin call as a typed PIN, so the view model receives the same encrypted format
            // either way.
            binding.pinField.setText(PinKeystoreHelper.getInstance().decryptPin(context))
            submitPin(encryptPin(binding.pinField), true)
        }
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context, shortcut: Shortcut? = null, offer: Offer? = null, reEnterPinMode: Boolean = false, qrCodeDataBundle: Bundle? = null, splashBundle: Bundle? = null): Intent {
            // The extra keys here must match the keys the lazy properties read. By default all
            // extras are null and re-enter mode is off. The shortcut is cast with as? Parcelable
            // so the Parcelable putExtra overload is chosen.
            return Intent(context, LoginActivity::class.java)
                .putExtra("RE_ENTER_PIN_MODE", reEnterPinMode)
                .putExtra("CHOSEN_SHORTCUT", shortcut as? Parcelable)
                .putExtra("APPLICATION_OFFER", offer)
                .putExtra("QR_CODE_DATA_BUNDLE", qrCodeDataBundle)
                .putExtra("SPLASH_BUNDLE", splashBundle)
        }
    }
}
