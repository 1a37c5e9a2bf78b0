/*
 * Shows a one-time Google Wallet prompt with a cancelable toolbar and two choices. The first opens
 * the main screen on the debit card list, and the second simply closes this screen. Each time
 * onCreate runs, the preferences record that the in-app wallet screen has been shown, whichever
 * button is pressed later.
 */
package com.melsavia.bankpocztowy.wallet.inapp

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import app.binding.SplashScreenInappBinding
import org.koin.android.ext.android.inject
import pl.envelobank.aplikacja.R
import preferences.PreferencesAccess

@SuppressLint("CustomSplashScreen")
class InAppSplashScreenActivity : BaseActivityKt() {

    /**
     * Lazy, so inflation waits until onCreate first reads it and layoutInflater is ready.
     */
    private val binding by lazy {
        SplashScreenInappBinding.inflate(layoutInflater)
    }

    private val presenter: PreferencesAccess by inject()

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, InAppSplashScreenActivity::class.java))
        }
    }

    private fun initToolbar() {
        setupToolbar()
        setTitle(R.string.google_wallet)
        setNavigationUpCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar()

        binding.goToButton.setOnClickListener {
            MainScreenActivity.startWithFragmentFromKt(this, MainScreenActivity.DisplayFragment.DEBIT_CARD_LIST)
        }

        binding.skipButton.setOnClickListener {
            finish()
        }

        // This runs on every creation, including recreation, before the user picks either button.
        presenter.markInAppWalletShown()
    }

}
