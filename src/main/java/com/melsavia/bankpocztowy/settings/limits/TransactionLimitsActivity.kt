/*
 * Hosts the transaction limits screen by relaying the view model's LiveData streams onto the
 * views. The screen mode picks which fragment fills the container, and one-off effects open a
 * confirmation screen, pass errors to the error handler or show a login error. Confirmation
 * results and back presses go back to the view model, which decides the next step.
 */
package com.melsavia.bankpocztowy.settings.limits

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.common.confirmation.ConfirmationActivity
import com.melsavia.bankpocztowy.extensions.clearFocusOnOutsideTouch
import app.binding.TransactionLimitsBinding
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class TransactionLimitsActivity : BaseActivityKt() {

    /**
     * Created once on first access with no locking, so it must only be read from the main thread.
     */
    private val binding: TransactionLimitsBinding by lazy(LazyThreadSafetyMode.NONE) {
        TransactionLimitsBinding.inflate(layoutInflater)
    }

    private val viewModel: TransactionLimitsViewModel by viewModel {
        // The localized incorrect-amount message is passed to the view model as its construction
        // parameter.
        parametersOf(getString(R.string.incorrect_amount))
    }

    private val apiErrorPresenter: ErrorHandler by inject {
        // Errors without a specific handler fall through to the view model's onErrorDismissed.
        parametersOf(ErrorHandler.Builder(apiErrorHandler = viewModel::onErrorDismissed))
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started. The result is forwarded unread to the view model.
     */
    private val confirmationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.onActivityResult(it)
        }

    /**
     * Looked up on every read, so it reflects the last committed transaction and is null while the
     * container is empty.
     */
    private val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.limits_fragment_container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)
        observe(viewModel)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Every touch is offered to the focus-clearing helper first, then still dispatched
        // normally, and the normal result is returned.
        clearFocusOnOutsideTouch(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onBackPressed() {
        // The view model decides whether back navigation may proceed
        if (viewModel.onBackPressed()) {
            super.onBackPressed()
        }
    }

    private fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        setNavigationUp(true)
    }

    private fun observe(viewModel: TransactionLimitsViewModel) {
        // Each observer is tied to this activity's lifecycle, so updates stop while it is stopped
        // and the observers are removed on destroy.
        viewModel.loadingVisible.observe(this, ::onLoadingVisibleChanged)
        viewModel.title.observe(this, ::onTitleChanged)
        viewModel.screenMode.observe(this, ::onModeChanged)
        viewModel.viewEvent.observe(this, ::onViewEvent)
    }

    private fun onLoadingVisibleChanged(show: Boolean) {
        binding.progressLayout.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun onTitleChanged(newTitle: String?) {
        // A null title falls back to the default limits title string.
        supportActionBar?.title = newTitle ?: getString(R.string.pref_main_transaction_limits)
    }

    private fun onModeChanged(action: TransactionLimitsAction) {
        // Only Cancel hides the container, and every other mode keeps it visible, including modes
        // the when below ignores.
        binding.limitsFragmentContainer.visibility =
            if (action is TransactionLimitsAction.Cancel) View.GONE else View.VISIBLE

        when (action) {
            TransactionLimitsAction.Retry -> {
                // Returning early when this fragment is already shown avoids replacing it, and
                // losing its state, when LiveData re-delivers the same mode, for example to a new
                // observer after a configuration change.
                if (currentFragment is TransactionLimitsViewFragment) {
                    return
                }
                supportFragmentManager.commit {
                    replace<TransactionLimitsViewFragment>(R.id.limits_fragment_container)
                }
            }
            TransactionLimitsAction.Close -> {
                // Same guard as above, applied to the edit fragment.
                if (currentFragment is TransactionLimitsEditFragment) {
                    return
                }
                supportFragmentManager.commit {
                    replace<TransactionLimitsEditFragment>(R.id.limits_fragment_container)
                }
            }
            else -> Unit
        }
    }

    private fun onViewEvent(event: TransactionLimitsEffect) {
        when (event) {
            is TransactionLimitsEffect.GoToConfirmation -> confirmationLauncher.launch(
                ConfirmationActivity.createLimitsIntent(this, event.success),
            )
            is TransactionLimitsEffect.ErrorOccurred -> apiErrorPresenter.handleError(
                context = this,
                throwable = event.throwable,
            )
            is TransactionLimitsEffect.PinAuthFailure -> showLoginError(
                event.warning,
                event.warnMessage,
            )
        }
    }
}
