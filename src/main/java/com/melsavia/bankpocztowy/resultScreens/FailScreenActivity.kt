/*
 * The failure version of the shared result screen. It shows a negative icon and a "try again"
 * button. Pressing the button or Back closes the screen, and if a retry intent was passed as an
 * extra, it starts that intent first.
 */
package com.melsavia.bankpocztowy.resultScreens

import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import pl.envelobank.aplikacja.R

class FailScreenActivity : ResultScreenActivity() {

    companion object {
        /**
         * Always passes null for the button text resource, because the label comes from
         * getButtonText.
         */
        fun getStartIntent(
            context: Context,
            failTitle: CharSequence,
            description: String? = null,
            intent: Intent? = null
        ): Intent {
            return ResultScreenActivity
                .getStartIntent(FailScreenActivity::class.java, context, failTitle, description, intent, null)
        }
    }

    override fun onActionClicked() {
        val intent = intent.getParcelableExtra<Intent>(INTENT_TAG)
        // With no retry intent, the screen only closes, which returns the user to whatever sits
        // below it in the back stack.
        if (intent == null) {
            finish()
        } else {
            // This screen is finished here, so it does not stay in the back stack below the retry
            // target.
            startActivity(intent)
            finish()
        }
    }

    override fun getButtonText(): String {
        return getString(R.string.result_try_again)
    }

    @DrawableRes
    override fun getIcon(): Int {
        return R.drawable.ic_confirmation_negative
    }
}
