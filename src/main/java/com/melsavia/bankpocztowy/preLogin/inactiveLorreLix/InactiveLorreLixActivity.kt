/*
 * A base screen for a device that cannot go further. Subclasses supply the title and the
 * information text. This class fills two fixed description texts and the call-center number, then
 * wires buttons to restart at splash, dial the number, or open the web login. The view model
 * supplies the dictionary phone number and the base URL without its scheme. The back button logs
 * out and returns to splash instead of just closing the screen.
 */
package com.melsavia.bankpocztowy.preLogin.inactiveLorreLix

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import androidx.core.text.HtmlCompat
import app.binding.InactiveLorreLixBinding
import com.google.android.material.snackbar.Snackbar
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.extensions.dialIntent
import com.melsavia.bankpocztowy.preLogin.splash.SplashActivity
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R

abstract class InactiveLorreLixActivity : BaseActivityKt() {

    private val webServiceManager: BaseUrlProvider by inject()

    /**
     * The binding is lazy because layoutInflater is only usable once the activity exists; onCreate
     * is the first place it is used.
     */
    protected val binding: InactiveLorreLixBinding by lazy { InactiveLorreLixBinding.inflate(layoutInflater) }
    protected val viewModel: InactiveLorreLixViewModel by viewModel()

    protected abstract fun getHeaderText(): String
    protected abstract fun getInformationText(): Spanned

    private fun restartToSplash() {
        // Clearing every activity in the task before starting splash means back cannot return to
        // this screen.
        finishAffinity()
        startActivity(Intent(this, SplashActivity::class.java))
    }

    private fun callCallCenter() {
        // This dials the text shown on screen, which is either the dictionary number or the
        // fallback resource.
        startActivity(dialIntent(binding.numberText.text.toString()))
    }

    private fun openLoginInBrowser() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("${webServiceManager.baseUrl}/login/main"))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The Snackbar appears when no installed app can handle ACTION_VIEW for the login URL.
            Snackbar.make(binding.root, R.string.no_browser_info, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun bindScreenContent() {
        val activated1Text = HtmlCompat.fromHtml(
            getString(R.string.activated_text_1, viewModel.urlCurrentEnvironmentWithoutHttp),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.inactiveDeviceDesc1Text.text = activated1Text
        val activated2Text = HtmlCompat.fromHtml(
            getString(R.string.activated_text_2),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.inactiveDeviceDesc2Text.text = activated2Text
        binding.numberText.text =
            viewModel.phoneNumber ?: getString(R.string.activated_phone)
        binding.titleText.text = getHeaderText()
        binding.inactiveDeviceDesc3Text.text = getInformationText()
    }

    private fun bindClickListeners() {
        binding.startButton.setOnClickListener { restartToSplash() }
        binding.numberText.setOnClickListener { callCallCenter() }
        binding.inactiveDeviceDesc1Text.setOnClickListener { openLoginInBrowser() }
    }

    private fun setupActionBar() {
        setupToolbar()

        // The up arrow is hidden, so the user can leave only through the start button or back.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onBackPressed() {
        logoutAndNavigateToSplash()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupActionBar()
        bindClickListeners()
        bindScreenContent()
    }
}
