/*
 * The base activity for full-screen result pages. A companion builder packs the title,
 * description, optional follow-up intent and button text into intent extras. onCreate inflates the
 * layout, sets up the toolbar and fills the views from those extras. Subclasses supply the icon,
 * the button label and what the action does. Both the button and the Back key lead to
 * onActionClicked.
 */
package com.melsavia.bankpocztowy.resultScreens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.binding.ResultBinding
import com.melsavia.bankpocztowy.BaseActivityKt
import pl.envelobank.aplikacja.R

abstract class ResultScreenActivity : BaseActivityKt() {

    companion object {
        /**
         * clazz picks which subclass is launched. A null description, intent or button resource is
         * still stored under its key, so readers get their own defaults.
         */
        fun getStartIntent(
            clazz: Class<*>,
            context: Context,
            resultTitle: CharSequence,
            description: String? = null,
            intent: Intent? = null,
            @StringRes buttonTextRes: Int? = null
        ): Intent {
            return Intent(
                context, clazz
            ).apply {
                putExtra(TITLE_TAG, resultTitle)
                putExtra(DESCRIPTION_TAG, description)
                putExtra(INTENT_TAG, intent)
                putExtra(BUTTON_TEXT_TAG, buttonTextRes)
            }
        }

        private const val TITLE_TAG = "TITLE_TAG"
        private const val DESCRIPTION_TAG = "DESCRIPTION_TAG"
        /**
         * Public so subclasses can read the follow-up intent and button resource back out of their
         * launch intent.
         */
        const val INTENT_TAG = "INTENT_TAG"
        const val BUTTON_TEXT_TAG = "BUTTON_TEXT_TAG"
        const val RESET_FLAG = "RESET_FLAG"
    }

    @DrawableRes
    internal abstract fun getIcon(): Int

    internal abstract fun getButtonText(): String

    abstract fun onActionClicked()

    /**
     * The view binding is inflated and set as content before the screen is set up and bound,
     * because bindResult writes into its views.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupScreen()
        bindResult(binding)
    }

    private fun setupScreen() {
        setupToolbar()
        setNavigationUpCancel()
        // Every result screen gets this same toolbar title; the result-specific text goes into
        // titleText instead.
        setTitle(R.string.counterparty_add_confirmation_title)
    }

    private fun bindResult(binding: ResultBinding) {
        with(binding) {
            @DrawableRes val icon: Int = getIcon()
            binding.icon.setImageResource(icon)
            // The title is read as a CharSequence, so styled text passed by the caller keeps its
            // spans.
            titleText.text = intent.getCharSequenceExtra(TITLE_TAG)
            descriptionText.text = intent.getStringExtra(DESCRIPTION_TAG)
            detailsButton.text = getButtonText()
            detailsButton.setOnClickListener(::onButtonClick)
        }
    }

    private fun onButtonClick(view: View) {
        onActionClicked()
    }

    /**
     * Back is redirected to the same action as the button, so Back never skips the subclass's
     * navigation.
     */
    override fun onBackPressed() {
        onActionClicked()
    }
}
