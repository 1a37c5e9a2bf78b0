/*
 * Hosts the BLIK ticket navigation graph and decides whether its user counts as pre-login. The two
 * starters put a StartFragmentType into the intent, plus a pre-login flag when one is given, and
 * onCreate passes those extras to the graph. Later TRANSACTION intents that reach a running
 * instance are posted on intentEvent for the fragment to act on.
 */
package com.melsavia.bankpocztowy.blik.ticket

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import com.melsavia.bankpocztowy.BaseActivityKt
import app.binding.BlikTicketBinding2 as ActivityBlikTicketBinding
import com.melsavia.bankpocztowy.extensions.clearFocusOnOutsideTouch
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import pl.envelobank.aplikacja.R

class BlikTicketActivity : BaseActivityKt() {

    private val binding by lazy { ActivityBlikTicketBinding.inflate(layoutInflater) }

    /**
     * Resolves nav_host_fragment from the layout attached by setContentView, so it must not be
     * read before onCreate has set the content view.
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    private val intentHandler = SingleLiveEvent<Intent>()
    val intentEvent = intentHandler as LiveData<Intent>

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        clearFocusOnOutsideTouch(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Passes the launch extras as start-destination arguments, so the first screen receives
        // startFragmentType and the pre-login flag.
        navController.setGraph(R.navigation.blik_ticket_graph, intent.extras)
        setupNavigation()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.run {
            // Only TRANSACTION intents are forwarded; any other type, or a missing or unreadable
            // one, is ignored and the current graph stays as it is.
            if (getStartFragmentType(this) == StartFragmentType.TRANSACTION)
                intentHandler.postValue(this)
        }
    }

    override fun onBackPressed() {
        // Order matters: enabled dispatcher callbacks win, then a pre-login user is logged out to
        // the splash screen instead of simply leaving.
        when {
            onBackPressedDispatcher.hasEnabledCallbacks() -> onBackPressedDispatcher.onBackPressed()
            isPreLogin -> logoutAndNavigateToSplash()
            else -> super.onBackPressed()
        }
    }

    private fun setupNavigation() {
        setupToolbar()
        setupActionBarWithNavController(navController)

        // Only the confirmation screen swaps the navigation icon to a cancel icon; other
        // destinations are left as they are.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.blikTransactionConfirmationFragment -> {
                    toolbar?.setNavigationIcon(R.drawable.ic_cancel)
                }
            }
        }
    }

    /**
     * API 33 and above use the typed getter; older versions use the untyped one with a safe cast,
     * so a missing or foreign value yields null.
     */
    private fun getStartFragmentType(intent: Intent): StartFragmentType? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
            intent.getSerializableExtra(START_FRAGMENT_TYPE, StartFragmentType::class.java)
        else ->
            intent.getSerializableExtra(START_FRAGMENT_TYPE) as? StartFragmentType
    }

    // Without an explicit flag the current session decides whether the user is logged in
    val isPreLogin: Boolean by lazy {
        // An explicit flag wins even when it is false; otherwise the user is pre-login when the
        // current session is invalid or not authorized, evaluated once per instance.
        intent.hasExtra(IS_PRE_LOGIN_KEY).let {
            if (it) intent.getBooleanExtra(IS_PRE_LOGIN_KEY, false)
            else with(sessionManager.current) {
                !isValid || !authorized
            }
        }
    }

    companion object {

        private const val START_FRAGMENT_TYPE = "startFragmentType"
        private const val IS_PRE_LOGIN_KEY = "IS_PRE_LOGIN"

        /**
         * Leaving isPreLogin null omits the extra, so the activity falls back to the session
         * check; flags, when given, replace the intent flags entirely.
         */
        fun startTransaction(
            context: Context,
            isPreLogin: Boolean? = null,
            flags: Int? = null
        ) {
            Intent(context, BlikTicketActivity::class.java)
                .putExtra(START_FRAGMENT_TYPE, StartFragmentType.TRANSACTION)
                .also {
                    isPreLogin?.run { it.putExtra(IS_PRE_LOGIN_KEY, this) }
                    flags?.run { it.flags = this }
                }
                .let(context::startActivity)
        }

        /**
         * Always writes the pre-login flag, so ticket launches skip the session check.
         */
        fun startTicket(
            context: Context,
            isPreLogin: Boolean
        ) {
            Intent(context, BlikTicketActivity::class.java)
                .putExtra(IS_PRE_LOGIN_KEY, isPreLogin)
                .putExtra(START_FRAGMENT_TYPE, StartFragmentType.TICKET)
                .let(context::startActivity)
        }
    }
}
