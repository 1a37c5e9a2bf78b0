/*
 * The success version of the result screen, with an accept icon and a configurable button label.
 * When the action runs, it either restarts the app from the splash screen or continues to a
 * follow-up screen. The follow-up is the intent passed by the caller, or the dashboard when none
 * was given. All three settings are read lazily from the launch intent's extras.
 */
package com.melsavia.bankpocztowy.resultScreens

import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melsavia.bankpocztowy.preLogin.splash.SplashActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import pl.envelobank.aplikacja.R

class SuccessScreenActivity : ResultScreenActivity() {

    companion object {
        fun getStartIntent(
            context: Context,
            successTitle: CharSequence,
            description: String? = null,
            intent: Intent? = null,
            @StringRes buttonTextRes: Int? = null,
            resetAfterOk: Boolean = false
        ): Intent {
            // The reset flag is added on top of the extras that the base builder writes.
            return ResultScreenActivity
                .getStartIntent(SuccessScreenActivity::class.java, context, successTitle, description, intent, buttonTextRes)
                .putExtra(RESET_FLAG, resetAfterOk)
        }
    }

    @get:StringRes
    private val buttonText by lazy {
        // Falls back to the result_next label when the caller gave no button text resource.
        intent.getIntExtra(BUTTON_TEXT_TAG, R.string.result_next)
    }

    // Falls back to the dashboard when no explicit continuation was passed
    private val continueIntent by lazy {
        intent.getParcelableExtra<Intent>(INTENT_TAG) ?: Intent(this, MainScreenActivity::class.java).apply {
            putExtra("DISPLAY_FRAGMENT", MainScreenActivity.DisplayFragment.DASHBOARD)
            // If MainScreenActivity is already in the task, the activities above it are cleared
            // instead of a second copy being stacked.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    private val resetAfterOk by lazy {
        intent.getBooleanExtra(RESET_FLAG, false)
    }

    override fun onActionClicked() {
        if (resetAfterOk) {
            // finishAffinity closes every activity in this task's affinity, so after the splash
            // screen starts, the user cannot go back into the finished flow.
            finishAffinity()
            startActivity(
                SplashActivity.getStartIntent(this)
            )
        } else {
            finish()
            startActivity(continueIntent)
        }
    }

    override fun getButtonText(): String {
        return getString(buttonText)
    }

    @DrawableRes
    override fun getIcon(): Int {
        return R.drawable.ic_accept
    }
}
