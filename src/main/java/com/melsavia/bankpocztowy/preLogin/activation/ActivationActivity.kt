/*
 * Runs a screen that opts out of needing a session and offers a paged set of activation pages with
 * a title strip, buttons that open the activation steps and activation information screens, a
 * toolbar language spinner and, on the UAT flavor only, a test-settings button. onCreate sets the
 * inflated view and wires the pager, buttons, spinner and test button. It then observes the
 * language list and starts loading it. The spinner and the observer share one LanguageAdapter, and
 * the spinner's selected position is sent back to the view model.
 */
package com.melsavia.bankpocztowy.preLogin.activation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import app.ui.adapters.ActivationPagerAdapter
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.settings.language.ui.LanguageAdapter
import com.melsavia.bankpocztowy.settings.language.ui.LanguageSpinnerBinder
import com.melsavia.bankpocztowy.settings.language.ui.LanguageViewModel
import com.melsavia.bankpocztowy.testSettings.TestSettingsActivity
import com.melsavia.bankpocztowy.ui.activity.ActivationInformationActivity
import com.melsavia.bankpocztowy.ui.activity.ActivationStepsActivity
import com.melsavia.bankpocztowy.utils.BuildFlags
import app.binding.ActivityActivationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivationActivity : BaseActivityKt() {

    private val languageViewModel: LanguageViewModel by viewModel()
    /**
     * Lazy, so the layout is inflated at the first access in onCreate, and every later setup step
     * uses the same view tree.
     */
    private val binding by lazy { ActivityActivationBinding.inflate(layoutInflater) }
    private val languageAdapter by lazy { LanguageAdapter(this) }

    override fun requiresSession(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViewPager()
        setupClickListeners()
        setupLanguageSpinner()
        setupTestSettings()
        // Runs last, so the spinner already has languageAdapter and a listener when the first
        // language list arrives.
        observeViewModel()
    }

    private fun setupViewPager() {
        binding.pager.adapter = ActivationPagerAdapter(supportFragmentManager)
        binding.titles.setViewPager(binding.pager)
    }

    private fun observeViewModel() {
        with(languageViewModel) {
            languages.observe(this@ActivationActivity) { data ->
                LanguageSpinnerBinder.bind(binding.toolbar.languageContainer, data, languageAdapter)
            }
            // Loading starts only after the observer is registered, and its result reaches the
            // toolbar through the callback above.
            loadLanguages()
        }
    }

    private fun setupClickListeners() {
        binding.activateButton.setOnClickListener {
            startActivity(ActivationStepsActivity.createIntent(this))
        }
        binding.activationInfo.setOnClickListener {
            startActivity(ActivationInformationActivity.createIntent(this))
        }
    }

    private fun setupLanguageSpinner() {
        with(binding.toolbar.languageContainer.spinner) {
            adapter = languageAdapter
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The raw index is passed on, so it only works if the adapter's item order
                    // matches the view model's language order. Android's Spinner also fires this
                    // on its first layout, so setLanguage can run without a user tap.
                    languageViewModel.setLanguage(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    private fun setupTestSettings() {
        // On any other flavor the button is left at its layout visibility and gets no click
        // listener.
        if (BuildFlags.isUatFlavor) {
            with(binding.toolbar.testSettings) {
                visibility = View.VISIBLE
                setOnClickListener {
                    TestSettingsActivity.start(this@ActivationActivity)
                }
            }
        }
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, ActivationActivity::class.java)
    }
}
