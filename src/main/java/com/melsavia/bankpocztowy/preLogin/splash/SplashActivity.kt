/*
 * Entry screen that creates the notification channels, asks for the notification permission when
 * AndroidVersion.isAndroidTiramisu() holds, then starts the view model's load with the launch
 * intent and a RootBeer root check. The permission answer is ignored, so a grant and a denial
 * continue the same way. Each event from the view model becomes either a next screen or a dialog.
 * Every private open or route method finishes this activity after handing off, so back does not
 * return to it.
 */
package com.melsavia.bankpocztowy.preLogin.splash

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import campaign.dispatch.CampaignNotifier
import campaign.dispatch.CampaignRouter
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.blik.ticket.BlikTicketActivity
import com.melsavia.bankpocztowy.contact.callinfo.CallInfoActivity
import com.melsavia.bankpocztowy.domain.balance.data.Balance
import com.melsavia.bankpocztowy.domain.widget.data.WidgetInfoList
import com.melsavia.bankpocztowy.fcm.FallbackNotifier
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.preLogin.activation.ActivationActivity
import com.melsavia.bankpocztowy.preLogin.lorreLix.LorreLixActivity
import com.melsavia.bankpocztowy.preLogin.inactiveDevice.InactiveDeviceActivity
import com.melsavia.bankpocztowy.preLogin.maintenance.MaintenanceActivity
import com.melsavia.bankpocztowy.preLogin.start.StartActivity
import com.melsavia.bankpocztowy.testSettings.TestSettingsActivity
import com.melsavia.bankpocztowy.prisaren.PrisaRenActivity
import com.melsavia.bankpocztowy.utils.DialogUtils
import com.scottyab.rootbeer.RootBeer
import app.base.DownloadNotifier
import app.notification2.NotificationHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R
import app.util.AndroidVersion
import app.version.AppVersionResponse

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivityKt() {

    companion object Launcher {
        fun getStartIntent(context: Context) = Intent(context, SplashActivity::class.java)
        /**
         * Clears the whole existing task and starts splash as its new root, so nothing opened
         * earlier remains beneath it.
         */
        fun getSingleTopIntent(context: Context): Intent =
            getStartIntent(context).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }

    /**
     * Koin creates the view model lazily with isTaskRoot as its parameter, and the first access is
     * in checkDeviceAndProceed.
     */
    private val viewModel: SplashViewModel by viewModel { parametersOf(isTaskRoot) }

    /**
     * Registered as a field because AndroidX requires result launchers to be registered before the
     * activity is started; the callback ignores whether permission was granted.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { checkDeviceAndProceed() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        NotificationHelper.createChannel(this)
        CampaignNotifier.createChannel(this)
        FallbackNotifier.createFallbackChannel(this)
        DownloadNotifier.createNotificationChannel(this)
        // Android 13 introduced the runtime POST_NOTIFICATIONS permission, so older versions skip
        // straight to the device check.
        if (AndroidVersion.isAndroidTiramisu()) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            checkDeviceAndProceed()
        }
    }

    private fun checkDeviceAndProceed() {
        // The observer is attached before loadData so that events produced by the load are
        // delivered here, with this activity as the lifecycle owner.
        observeViewEvents(viewModel)
        viewModel.loadData(intent, RootBeer(this).isRootedWithBusyBoxCheck)
    }

    private fun observeViewEvents(viewModel: SplashViewModel) {
        viewModel.getViewEvent().observe(this) { event ->
            when (event) {
                // SplashStart and ShowChannelBlocked both open LorreLixActivity.
                SplashStart.INSTANCE -> LorreLixActivity.start(this)
                is ShowStartView -> openStart(event.balance, event.widgetInfo)
                is SplashNavigateHome -> open3DS()
                SplashNavigateLogin.INSTANCE -> openActivation()
                SplashNavigateOffers.INSTANCE -> InactiveDeviceActivity.start(this)
                ShowChannelBlocked -> LorreLixActivity.start(this)
                // This event shows the rooted-device dialog, and its OK button reports back
                // through onRootConfirmed.
                SplashRequestPermissions.INSTANCE -> showRootedDialog()
                is ShowNotificationEvent -> routeToSession(event.sessionIsValid)
                is ShowErrorDialog -> showErrorDialog(event.errorCode)
                is ShowErrorDialogWithTestSettings -> showTestSettingsDialog(event.errorCode)
                is MaintenanceEvent -> MaintenanceActivity.launch(this, event.url)
                is UpdateRequiredEvent -> showOldAppDialog(event.response)
                // SplashContinue just closes the splash without opening another screen here.
                SplashContinue.INSTANCE -> finish()
                SplashOpenUrl.INSTANCE -> openBlikTicket()
                // SplashRetry runs logoutAndNavigateToSplash, the same exit the error dialogs use.
                SplashRetry.INSTANCE -> logoutAndNavigateToSplash()
                is ShowCallInfoEvent -> openCallInfo(event.intent)
            }
        }
    }

    private fun routeToSession(sessionIsValid: Boolean) {
        // The router receives the intent that launched this activity, along with the session flag.
        CampaignRouter(this, sessionIsValid).routeIntent(intent)
        finish()
    }

    private fun openActivation() {
        startActivity(ActivationActivity.createIntent(this))
        finish()
    }

    private fun open3DS() {
        PrisaRenActivity.newIntent(this, true).let {
            startActivity(it)
            finish()
        }
    }

    private fun showRootedDialog() {
        DialogUtils.showTitleMessageDialog(
            this,
            R.string.rooted_device_detected_title,
            R.string.rooted_device_detected,
            R.string.ok_text
        ) { _, _ -> viewModel.onRootConfirmed() }
    }

    private fun showErrorDialog(errorCode: ErrorCode) {
        // The dialog's listener calls logoutAndNavigateToSplash.
        DialogUtils.showErrorDialogWithListener(this, errorCode) { _, _ ->
            logoutAndNavigateToSplash()
        }
    }

    private fun showTestSettingsDialog(errorCode: ErrorCode) {
        // Of the two listeners, the first runs logoutAndNavigateToSplash and the second opens
        // TestSettingsActivity.
        DialogUtils.showErrorDialogWithOptions(
                this,
                errorCode,
                R.string.test_settings_title,
                { _, _ -> logoutAndNavigateToSplash() },
                { _, _ -> TestSettingsActivity.start(this) }
        )
    }

    private fun showOldAppDialog(appVersionResponse: AppVersionResponse) {
        // The dialog is not cancelable, so back presses and outside taps don't dismiss it and only
        // OK closes it.
        AlertDialog.Builder(this)
            .setMessage(R.string.old_app_info)
            .setPositiveButton(R.string.ok_text) { _, _ ->
                // Prefer the store app, fall back to the browser if no store is installed
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appVersionResponse.marketUrl)))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appVersionResponse.browserUrl)))
                }
            }
            .setCancelable(false)
            .show()
    }

    private fun openBlikTicket() {
        // The BLIK ticket screen is started with the flag that keeps it out of the recents list.
        BlikTicketActivity.startTransaction(this, flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        finish()
    }

    private fun openCallInfo(callInfoIntent: Intent) {
        // The intent passed on comes from the ShowCallInfoEvent, not from this activity's own
        // launch intent.
        CallInfoActivity.start(this, callInfoIntent)
        finish()
    }

    private fun openStart(balance: Balance?, widgetInfoList: WidgetInfoList?) {
        // Balance and widget info may be null and are passed on as they are.
        startActivity(StartActivity.createIntent(this, balance, widgetInfoList))
        finish()
    }

}
