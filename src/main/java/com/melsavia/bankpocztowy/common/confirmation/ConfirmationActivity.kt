/*
 * Displays a confirmation screen whose content comes from a ConfirmationMode passed as an intent
 * extra. The companion builders put either an EventFailure or a TransactionLimits mode into that
 * extra. The activity reads the mode lazily and passes it to the Koin view model as a parameter.
 * It then renders each emitted ConfirmationViewState into the title, header, description, button
 * and icon. A successful TransactionLimits mode also sets RESULT_OK for the caller, and the bottom
 * button finishes the activity.
 */
package com.melsavia.bankpocztowy.common.confirmation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import com.melsavia.bankpocztowy.BaseActivityKt
import app.binding.ConfirmationActivityBinding
import kotlin.LazyThreadSafetyMode
import pl.envelobank.aplikacja.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConfirmationActivity : BaseActivityKt() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ConfirmationActivityBinding.inflate(layoutInflater) }
    /**
     * Created on first access, which forces mode to be read from the intent at that moment.
     */
    private val viewModel: ConfirmationViewModel by viewModel { parametersOf(mode) }
    private val mode: ConfirmationMode by lazy(LazyThreadSafetyMode.NONE) {
        // The typed getParcelableExtra overload exists from API 33; older levels fall back to the
        // untyped call.
        val parcelableExtra = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(EXTRA_MODE, ConfirmationMode::class.java)
        } else {
            intent.getParcelableExtra<ConfirmationMode>(EXTRA_MODE)
        }
        // Throws IllegalArgumentException if the extra is missing, so the intent must carry a
        // ConfirmationMode under EXTRA_MODE as the companion builders do.
        requireNotNull(parcelableExtra)
    }

    private fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_cancel)
        // Runs only after the support action bar has its up arrow and cancel icon set.
        onToolbarReady()
    }

    private fun observeViewState(state: ConfirmationViewState) = with(state) {
        setTitle(navigationTitle)
        // header is a string resource id whose text is parsed as HTML in compact mode.
        binding.textTop.text = HtmlCompat.fromHtml(getString(header), HtmlCompat.FROM_HTML_MODE_COMPACT)
        // A literal description takes precedence over descriptionRes. When both are null, the
        // bottom text is left unchanged.
        when {
            description != null -> binding.textBottom.text = description
            descriptionRes != null -> binding.textBottom.setText(descriptionRes)
        }
        binding.button.setText(buttonTitle)
        binding.icon.setImageResource(imageResource)
    }

    private fun setupButton() {
        binding.button.setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Set before any view state arrives, so the caller sees RESULT_OK even if the user leaves
        // at once. Failed limit changes and EventFailure modes keep the default canceled result.
        if ((mode as? ConfirmationMode.TransactionLimits)?.success == true) {
            setResult(RESULT_OK)
        }
        setupToolbar(binding.toolbar)
        setupButton()
        viewModel.viewState.observe(this, ::observeViewState)
    }

    companion object {

        private const val EXTRA_MODE = "CONFIRMATION_MODE"

        @JvmStatic
        fun createIntent(context: Context, type: ConfirmationType): Intent {
            val intent = Intent(context, ConfirmationActivity::class.java)
            // The type passed to createIntent is always wrapped in EventFailure.
            intent.putExtra(EXTRA_MODE, ConfirmationMode.EventFailure(type))
            return intent
        }

        fun createLimitsIntent(context: Context, success: Boolean): Intent {
            val intent = Intent(context, ConfirmationActivity::class.java)
            intent.putExtra(EXTRA_MODE, ConfirmationMode.TransactionLimits(success))
            return intent
        }
    }
}
