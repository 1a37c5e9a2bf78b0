/*
 * Base activity that gives screens a shared loading overlay, toast and dialog helpers, and
 * session-loss handling. The overlay view is inflated once in onCreate and added to or removed
 * from the content root by showLoader and removeLoader, which the NetworkResource observers drive.
 * EventBus delivery is bound to the foreground: the activity registers in onResume and unregisters
 * in onPause. Session loss arrives either as SessionManager state changes or as a
 * SessionExpiredEvent. Both lead either to a full logout to the splash screen or to the login
 * screen in PIN re-entry mode, which requiresSession decides.
 */
package com.melsavia.bankpocztowy

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.melsavia.bankpocztowy.base.NetworkResource
import session2.SessionStateChange
import com.melsavia.bankpocztowy.event.AppMessageEvent
import com.melsavia.bankpocztowy.event.SessionExpiredEvent
import com.melsavia.bankpocztowy.utils.KeyboardUtils
import com.melsavia.bankpocztowy.network.WsException
import com.melsavia.bankpocztowy.preLogin.login.LoginActivity
import com.melsavia.bankpocztowy.preLogin.splash.SplashActivity
import com.melsavia.bankpocztowy.utils.DialogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R
import session.SessionManager
import app.base.FragmentTrackingActivity
import viewmodel.SessionViewModel

/**
 * Subclasses override requiresSession to return false for screens that can run without a logged-in
 * user, so unauthorized notifications do not send them to login.
 */
abstract class BaseActivityKt : FragmentTrackingActivity() {

    private val sessionViewModel: SessionViewModel by viewModel()

    /**
     * The last toast is kept so that a new AppMessageEvent cancels it instead of queueing behind
     * it.
     */
    private var toast: Toast? = null

    /**
     * Inflated once in onCreate and then only attached to and detached from rootView, so its
     * presence in the hierarchy is what marks the loader as shown.
     */
    private var loaderView: View? = null

    private lateinit var rootView: ViewGroup

    protected val sessionManager: SessionManager by inject()

    protected var toolbar: Toolbar? = null
        private set

    protected open fun requiresSession(): Boolean = true

    // <editor-fold desc="Override internal methods">
    override fun onBackPressed() {
        // Back navigation is blocked while the loader is shown
        if (loaderView != null && !loaderView!!.isShown) {
            // isShown is false while the loader is detached, so back navigation passes through
            // only when showLoader has not attached it.
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The android.R.id.content frame holds the activity layout, and the loader is added to it
        // as the last child so it draws above everything else.
        rootView = window.decorView.findViewById<ViewGroup>(android.R.id.content)!!
        // attachToRoot is false, so the view gets rootView's layout params without being added
        // yet; showLoader adds it later.
        loaderView = layoutInflater.inflate(R.layout.loader, rootView, false)
        observeSession()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppMessageEvent) {
        toast?.cancel()
        toast = Toast.makeText(applicationContext, event.text, Toast.LENGTH_LONG)
        toast!!.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                // The keyboard is hidden after navigating so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideKeyboard(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // Unregistering here pairs with registering in onResume, so events posted while the
        // activity is paused are not delivered to it.
        EventBus.getDefault().unregister(this)
        DialogUtils.dismissCurrentDialog()
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // After the process is recreated, a session without an id cannot back the restored screen,
        // so the app restarts from splash instead.
        if (!sessionManager.current.hasId) {
            timber.log.Timber.e("Restarting instead of restoring")
            logoutAndNavigateToSplash()
        }
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        sessionManager.refreshSession()
    }

    // </editor-fold>

    // <editor-fold desc="Observers">
    private fun observeSession() {
        // This fires after the logout started in showConfirmDialog completes, and only then does
        // navigation to splash happen.
        sessionViewModel.isLogoutComplete().observe(this) {
            logoutAndNavigateToSplash()
        }

        sessionManager.stateChanges.observe(this, ::onSessionStateChange)
    }

    /**
     * The caller handles errors itself. The loader is removed before either callback runs. Because
     * showLoader checks for a parent, the sequence Loading, Loading, Success adds the overlay once
     * and removes it once.
     */
    protected fun <T> createResourceObserver(
            onSuccess: (T?) -> Unit,
            onError: (Throwable) -> Unit,
            withLoader: Boolean = true,
    ): Observer<NetworkResource<T>> {
        return Observer {
            when (it) {
                is NetworkResource.LoadingResult -> {
                    if (withLoader) showLoader()
                }
                is NetworkResource.ErrorResult -> {
                    if (withLoader) removeLoader()
                    onError(it.throwable)
                }
                is NetworkResource.SuccessResult -> {
                    if (withLoader) removeLoader()
                    onSuccess(it.response)
                }
            }
        }
    }

    /**
     * The error path shows a web-service error dialog with the optional listener. Any throwable
     * that is not a WsException reaches the dialog as null.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    protected fun <T> createResourceObserver(
            withLoader: Boolean = true,
            listener: DialogInterface.OnClickListener? = null,
            onSuccess: (T?) -> Unit
    ): Observer<NetworkResource<T>> {
        return Observer {
            when (it) {
                is NetworkResource.LoadingResult -> {
                    if (withLoader) showLoader()
                }
                is NetworkResource.ErrorResult -> {
                    if (withLoader) removeLoader()
                    DialogUtils.showWsErrorWithListener(this, it.throwable as? WsException, listener)
                }
                is NetworkResource.SuccessResult -> {
                    if (withLoader) removeLoader()
                    onSuccess(it.response)
                }
            }
        }
    }

    private fun onSessionStateChange(sessionStateChange: SessionStateChange) {
        val current = sessionStateChange.current

        // Only the transition to unauthorized is handled; a state that was already unauthorized
        // does not trigger navigation again.
        if (sessionStateChange.authorizedChanged && !current.authorized) {
            when {
                // No session id means a full logout. An existing id that has lost authorization
                // only needs a PIN re-entry, which opens login on top without finishing this
                // screen.
                !current.hasId -> {
                    timber.log.Timber.i("SessionExpiredEvent: %s", javaClass.simpleName)
                    logoutAndNavigateToSplash()
                }
                requiresSession() -> {
                    timber.log.Timber.i("SessionExpiredEvent: %s", javaClass.simpleName)
                    val loginIntent = LoginActivity.createIntent(this, reEnterPinMode = true)
                    startActivity(loginIntent)
                }
                else -> {
                    timber.log.Timber.w("SessionExpiredEvent, but received by activity which does not require session. Event not processed. (%s)", javaClass.simpleName)
                }
            }
        }
    }

    // </editor-fold>

    // <editor-fold desc="Actions">
    fun setNavigationUp(enabled: Boolean) {
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    /**
     * Passing 0 as the indicator restores the theme's default up arrow after setNavigationUpCancel
     * has replaced it.
     */
    fun setNavigationUpDefault() {
        setNavigationUp(true)
        supportActionBar?.setHomeAsUpIndicator(0)
    }

    fun setNavigationUpCancel() {
        setNavigationUp(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_cancel)
    }

    fun showConfirmDialog(message: Int) {
        DialogUtils.showMessageDialog(this, message, R.string.dialog_button_yes, R.string.dialog_button_no,
                {
                    dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    removeLoader()
                    // Navigation is not done here; it waits for isLogoutComplete in
                    // observeSession.
                    sessionViewModel.logout()
                }, null)
    }

    @Suppress("SameParameterValue")
    protected fun showLoginError(showBackendErrorMessage: Boolean, backendErrorMessage: String?) {
        val messageText = if (showBackendErrorMessage) {
            backendErrorMessage ?: ""
        } else {
            getString(R.string.error_msg_invalid_login_password)
        }

        DialogUtils.showStringOkDialog(this, messageText, R.string.dialog_button_try_again, null)
    }

    protected fun onToolbarReady() {}

    fun showLogoutConfirmation() {
        DialogUtils.showMessageDialog(this, R.string.logout_confirmation, R.string.dialog_button_yes, R.string.dialog_button_no,
                { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    // Unlike showConfirmDialog, this skips the view model logout and goes straight
                    // to ending the local session.
                    logoutAndNavigateToSplash()
                }, null)
    }

    protected fun logoutAndNavigateToSplash() {
        // finishAffinity clears this task's activities before the session ends, so splash starts
        // with no older screens beneath it.
        finishAffinity()
        sessionManager.endSession()
        val splashIntent = SplashActivity.getStartIntent(this)
        startActivity(splashIntent)
    }

    protected open fun setupToolbar() {
        // This needs the content view to be set already, because it looks up R.id.toolbar in the
        // current layout.
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        onToolbarReady()
    }

    protected fun showLoader() {
        // The parent check prevents adding the same view twice, which addView would reject because
        // the child already has a parent.
        if (loaderView?.parent == null) {
            rootView.addView(loaderView)
        }
        // Moving focus to the overlay takes it away from input fields behind it, and the keyboard
        // is closed with it.
        loaderView?.requestFocus()
        KeyboardUtils.hideKeyboard(this)
    }

    protected fun removeLoader() {
        if (loaderView != null) {
            // Removing a view that is not currently a child of rootView does nothing, so repeated
            // calls are harmless.
            rootView.removeView(loaderView)
        }
    }

    open fun setLoaderVisible(visible: Boolean) {
        if (visible) {
            showLoader()
        } else {
            removeLoader()
        }
    }

    @Subscribe
    fun onEvent(event: SessionExpiredEvent) {
        // EXPIRED is handled like the missing-id case in onSessionStateChange, and UNAUTHORIZED
        // like its requiresSession branch. No thread mode is given, so the handler runs on the
        // posting thread.
        when (event.expirationType) {
            SessionExpiredEvent.ExpirationType.EXPIRED -> {
                timber.log.Timber.i("SessionExpiredEvent: ${this.javaClass.simpleName}")
                logoutAndNavigateToSplash()
            }
            SessionExpiredEvent.ExpirationType.UNAUTHORIZED -> {
                // Send user to login screen only in case when given screen/activity requires logged user
                // In case when login it self happen or any other action that does not require previous logged
                // We can skip event processing
                if (requiresSession()) {
                    timber.log.Timber.i("SessionExpiredEvent: ${this.javaClass.simpleName}")
                    val loginIntent = LoginActivity.createIntent(this, reEnterPinMode = true)
                    startActivity(loginIntent)
                } else {
                    timber.log.Timber.w("SessionExpiredEvent, but received by activity which does not require session. Event not processed. (%s)", this.javaClass.simpleName)
                }
            }
            else -> timber.log.Timber.e("Unexpected event type: ${event.expirationType}")
        }
    }
    // </editor-fold>
}
