/*
 * Shows the activation screen for a device that is not yet active. Its button takes the hashed
 * device name from the injected ActivationUrlProvider and opens ActivationProcessWebViewActivity
 * with it. The static start helper launches this screen as the only activity in a new task.
 */
package com.melsavia.bankpocztowy.preLogin.inactiveDevice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.preLogin.inactiveDevice.webView.ActivationProcessWebViewActivity
import app.binding.InactiveDeviceActivityBinding
import org.koin.android.ext.android.inject
import pl.envelobank.aplikacja.R

class InactiveDeviceActivity : BaseActivityKt() {

    private val binding by lazy {
        InactiveDeviceActivityBinding.inflate(layoutInflater)
    }

    private val urlProvider: ActivationUrlProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar()
        setupButtonListener()
    }

    private fun initToolbar() {
        setupToolbar()
        // Up navigation is hidden because start clears the task, so there is no earlier screen to
        // go back to.
        setNavigationUp(false)
        setTitle(getString(R.string.title_activation))
    }

    private fun setupButtonListener() =
        binding.content.activateButton.setOnClickListener {
            // The value is the hashed device name, not a URL. It becomes the DEVICE_NAME extra and
            // later the deviceToActivate cookie.
            val deviceName = urlProvider.getUrlWithName()
            startActivity(
                ActivationProcessWebViewActivity.createIntent(
                    this,
                    deviceName
                )
            )
        }

    companion object {

        fun start(context: Context) {
            // Starts the activation screen as the root of a fresh task
            val openActivationActivity =
                Intent(context, InactiveDeviceActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK

                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            context.startActivity(openActivationActivity)
        }
    }

}
