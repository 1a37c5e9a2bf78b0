/*
 * Opens the screen that a campaign intent asks for, chosen by its type extra. routeIntent parses
 * that extra into a CampaignManagerType and dispatches to a small opener. Most openers call route
 * with a Shortcut and, for some types, the original intent, whose extras travel along as a splash
 * bundle. route sends logged-in users straight to the main screen in a freshly cleared task, and
 * everyone else to login with the same shortcut and bundle. Web addresses are split by prefix into
 * market, Ferryt or an external browser, with a Custom Tab fallback.
 */
package campaign.dispatch

import android.app.Activity
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.net.Uri
import android.os.Parcelable
import androidx.browser.customtabs.CustomTabsIntent
import com.melsavia.bankpocztowy.campaignManager.CampaignManagerType
import com.melsavia.bankpocztowy.campaignManager.CampaignManagerType.*
import com.melsavia.bankpocztowy.domain.commons.data.Shortcut
import com.melsavia.bankpocztowy.preLogin.login.LoginActivity
import com.melsavia.bankpocztowy.preLogin.splash.SplashActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.utils.WebViewActivity

/**
 * Routes incoming Campaign Manager intents to the appropriate Activity
 * (login, splash, main screen with shortcut, market, external web,
 * Ferryt, etc.).
 */
class CampaignRouter(
    private val activity: Activity,
    private val loggedIn: Boolean,
) {

    fun routeIntent(openAppIntent: Intent) {
        // The type extra is required. A missing one throws from requireNotNull and an unknown name
        // throws from valueOf, and neither is caught here.
        val type = CampaignManagerType.valueOf(requireNotNull(openAppIntent.getStringExtra("type")))
        // Types without a branch are ignored and open nothing.
        when (type) {
            OPEN_EXTERNAL_BROWSER -> handleWebAddress(openAppIntent)
            CM_CARD_ACTIVATION -> openDebitCards()
            CM_MESSAGES -> openMessages()
            CM_DASHBOARD -> openDashboard()
            CM_ADD_ROR -> openCreateSavings()
            CM_ADD_SAVINGS -> openCreateDeposit()
            CM_FERRYT -> openFerryt(openAppIntent)
            CM_AUTOPAY_ADD_CAR -> openAutopayVehicles()
            CM_PREPAID_TOPUP -> openTopUp()
            CM_SETTINGS_SAVER_TARGET -> openMainSaverPreferences()
            CM_SETTINGS_LOGIN_AND_AUTH -> openAuthPreferences()
            CM_SETTINGS_BLIK -> openBlikPreferences()
            CM_SETTINGS_BALANCE_VIEW -> openBalancePreferences()
            CM_AUTO_TOPUP -> openAutoLoadPreferences()
            CM_MARKET -> openMarket(openAppIntent)
            CM_PRELOGIN_INFO -> openPreLoginInfo()
            CM_REPAY_LOAN -> openLoanPayment()
            CM_ADD_SAVER_TARGET -> openAddAim()
            else -> Unit
        }
    }

    private fun handleWebAddress(intent: Intent) {
        // A missing address becomes empty and falls through to the browser branch.
        val webAddress = intent.getStringExtra("web_address").orEmpty()
        when {
            webAddress.startsWith("MARKET://") -> openMarket(intent.putWebAddress(webAddress, "MARKET://"))
            webAddress.startsWith("FERRYT://") -> openFerryt(intent.putWebAddress(webAddress, "FERRYT://"))
            else -> tryOpenWebInBrowser(webAddress)
        }
    }

    private fun Intent.putWebAddress(address: String, replace: String): Intent =
        putExtra("web_address", address.replace(replace, ""))

    private fun withHttps(url: String): String = if (!url.startsWith("http")) "https://$url" else url

    private fun tryOpenWebInBrowser(address: String) {
        try {
            activity.startActivity(Intent(ACTION_VIEW, Uri.parse(withHttps(address))))
        } catch (exception: Throwable) {
            // Falls back to a Custom Tab on top of the home screen when the view intent cannot be started
            val customTabsIntent = CustomTabsIntent.Builder()
                .build()
                .intent
                .apply { data = Uri.parse(withHttps(address)) }
            val home = buildHomeIntent()
            // startActivities puts the last intent on top, so leaving the Custom Tab lands on
            // whichever screen buildHomeIntent chose.
            activity.startActivities(arrayOf(home, customTabsIntent))
        }
    }

    private fun openDashboard() = route(shortcut = null, splashBundle = null)

    private fun openDebitCards() = route(Shortcut.DEBIT_CARDS, null)

    private fun openCreateSavings() = route(Shortcut.CREATE_SAVINGS, null)

    private fun openCreateDeposit() = route(Shortcut.CREATE_DEPOSIT, null)

    private fun openMessages() = route(Shortcut.MESSAGES, null)

    private fun openAddAim() = route(Shortcut.ADD_AIM, null)

    private fun openFerryt(splashBundle: Intent) = route(Shortcut.FERRYT, splashBundle)

    private fun openMarket(splashBundle: Intent) = route(Shortcut.MARKET, splashBundle)

    /**
     * This ignores loggedIn and always stacks the web view above the splash screen, so backing out
     * of the page returns to splash.
     */
    private fun openPreLoginInfo() {
        activity.startActivities(
            arrayOf(
                buildSplashIntent(),
                WebViewActivity.createIntent(
                    activity,
                    "https://market.bank.example/inne#/",
                ).apply { flags = FLAG_ACTIVITY_NEW_TASK },
            ),
        )
    }

    private fun openAuthPreferences() = route(Shortcut.PREFERENCES_AUTH, null)

    private fun openBlikPreferences() = route(Shortcut.PREFERENCES_BLIK, null)

    private fun openLoanPayment() = route(Shortcut.LOAN_PAYMENT_TRANSFER, null)

    private fun openBalancePreferences() = route(Shortcut.PREFERENCES_BALANCE, null)

    private fun openMainSaverPreferences() = route(Shortcut.PREFERENCES_MAIN_SAVER, null)

    private fun openAutoLoadPreferences() = route(Shortcut.PREFERENCES_ADD_AUTO_LOAD, null)

    private fun openTopUp() = route(Shortcut.TOP_UP_TRANSFER, null)

    private fun openAutopayVehicles() = route(Shortcut.AUTOPAY_VEHICLES, null)

    private fun route(shortcut: Shortcut?, splashBundle: Intent?) {
        // Both branches receive the same shortcut and bundle; only the entry screen depends on
        // login state.
        if (loggedIn) {
            launchMain(shortcut, splashBundle)
        } else {
            startLogin(shortcut, splashBundle)
        }
    }

    private fun launchMain(shortcut: Shortcut?, splashBundle: Intent?) {
        activity.startActivity(
            buildMainScreenIntent().apply {
                // The safe cast stores a null extra when shortcut is null, as for the dashboard,
                // or is not Parcelable.
                putExtra("CHOSEN_SHORTCUT", shortcut as? Parcelable)
                // Only the original intent's extras are forwarded, such as type and web_address
                // for market or Ferryt. Other routes pass a null bundle.
                putExtra("SPLASH_BUNDLE", splashBundle?.extras)
            },
        )
    }

    private fun buildHomeIntent(): Intent = if (loggedIn) {
        buildMainScreenIntent()
    } else {
        buildSplashIntent()
    }

    private fun startLogin(shortcut: Shortcut?, splashBundle: Intent?) {
        activity.startActivity(
            LoginActivity.createIntent(
                context = activity,
                shortcut = shortcut,
                splashBundle = splashBundle?.extras,
            ).apply {
                // Assigning flags replaces any flags createIntent set, rather than adding to them.
                flags = FLAG_ACTIVITY_NEW_TASK
            },
        )
    }

    private fun buildMainScreenIntent() = Intent(activity, MainScreenActivity::class.java).apply {
        flags = launchFlags
    }

    private fun buildSplashIntent() = SplashActivity.getStartIntent(activity)

    private companion object {
        // CLEAR_TASK together with NEW_TASK removes every existing activity in the task, so the
        // main screen starts as its root.
        const val launchFlags = FLAG_ACTIVITY_CLEAR_TOP or
            FLAG_ACTIVITY_NEW_TASK or
            FLAG_ACTIVITY_SINGLE_TOP or
            FLAG_ACTIVITY_CLEAR_TASK
    }
}
