/*
 * Shows the screen users see before logging in. onCreate inflates the layout and asks a
 * SessionKeeper view model to keep the session alive. It then wires the login and BLIK buttons,
 * the text carousel, the language spinner and the test settings button, which only UAT builds
 * show, and finally subscribes to StartViewModel and LanguageViewModel. Each state emission
 * rebuilds the widget pager, mixing the balance and widget list carried in the launching intent
 * with the message and parameters from the state. Tapping BLIK goes through a view model event,
 * which picks a dialog or the BLIK ticket, and the prediction strip follows whichever widget page
 * is selected.
 */
package com.melsavia.bankpocztowy.preLogin.start

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import blik.BlikFastPaymentsStatus
import blik.UnknownStatus as BlikStatusUnavailable
import carousel.CarouselAdapter
import carousel.CarouselEntry
import com.google.android.material.tabs.TabLayoutMediator
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.blik.ticket.BlikTicketActivity
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.balance.data.Balance
import com.melsavia.bankpocztowy.domain.balance.data.BalanceType
import com.melsavia.bankpocztowy.domain.commons.data.Shortcut
import com.melsavia.bankpocztowy.domain.widget.data.WidgetInfoList
import com.melsavia.bankpocztowy.preLogin.login.LoginActivity
import com.melsavia.bankpocztowy.settings.language.ui.LanguageAdapter
import com.melsavia.bankpocztowy.settings.language.ui.LanguageSpinnerBinder
import com.melsavia.bankpocztowy.settings.language.ui.LanguageViewModel
import com.melsavia.bankpocztowy.testSettings.TestSettingsActivity
import com.melsavia.bankpocztowy.utils.BuildFlags
import com.melsavia.bankpocztowy.utils.DialogUtils
import com.melsavia.bankpocztowy.utils.SpannableTextHelper
import com.melsavia.bankpocztowy.utils.WebViewActivity
import app.binding.ActivityStartBinding
import settings.FingerprintSettings
import java.util.Calendar
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R
import app.auth.api2.SessionKeeper
import widget.presentation.WidgetPagerAdapter
import widget.presentation.WidgetPresentation
import widget.presentation.WidgetPresentationFactory

class StartActivity : BaseActivityKt() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later view
     * lookup reads the same instance.
     */
    private val binding: ActivityStartBinding by lazy { ActivityStartBinding.inflate(layoutInflater) }
    private val viewModel: StartViewModel by viewModel()
    /**
     * The adapter calls onCarouselItemClick with the tapped entry, which opens that entry's url in
     * WebViewActivity.
     */
    private val carouselAdapter: CarouselAdapter by lazy { CarouselAdapter(::onCarouselItemClick) }
    private val languageViewModel: LanguageViewModel by viewModel()
    private val languageAdapter by lazy { LanguageAdapter(this) }

    companion object IntentFactory {

        /**
         * Either extra may be null. The keys must match the strings showWidgets reads back; a
         * mismatched key leaves that widget input null.
         */
        fun createIntent(context: Context, balance: Balance?, widgetInfoList: WidgetInfoList?): Intent {
            return Intent(context, StartActivity::class.java)
                .putExtra("PRELOGIN_DATA", balance)
                .putExtra("WIDGET_DATA", widgetInfoList)
        }
    }

    /**
     * Returns false to the base class's session check, so this screen opens without a logged-in
     * session.
     */
    override fun requiresSession(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        getViewModel<SessionKeeper>().keepSessionAlive()
        setupToolbar()
        setupClickListeners()
        setupCarousel()
        setupLanguageSpinner()
        setupTestSettings()
        // Runs after every setup call, so the carousel and spinner adapters already exist when the
        // first state or language list arrives.
        observeViewModel()
        showLoginPageMessage()
    }

    private fun showLoginPageMessage() {
        val dictionaryService: DictionaryService = get()
        val dictionaryMessage = dictionaryService.getString(DictionaryName.MESSAGES, "OTH_PAR_LOGIN_PAGE_MESSAGE")
        // A whitespace-only message still passes this check and shows a dialog. The title check
        // uses isNullOrBlank, so a title of "  " falls back to the styled resource string.
        if (!dictionaryMessage.isNullOrEmpty()) {
            val dictionaryTitle = dictionaryService.getString(DictionaryName.MESSAGES, "OTH_PAR_LOGIN_PAGE_MESSAGE_TITLE")
            val title = if (dictionaryTitle.isNullOrBlank())
                SpannableTextHelper(this).buildStyledText(getString(R.string.dialog_system_not_available_title), SpannableTextHelper.ResourceType.TITLE)
            else
                HtmlCompat.fromHtml(dictionaryTitle, HtmlCompat.FROM_HTML_MODE_COMPACT)
            DialogUtils.showSpannedDialog(
                this,
                title,
                HtmlCompat.fromHtml(dictionaryMessage, HtmlCompat.FROM_HTML_MODE_COMPACT),
                getString(R.string.dialog_close_button),
                null
            )
        }
    }

    private fun observeViewModel() {
        // Every emission rebuilds the whole widget pager, resubmits carousel items and
        // re-evaluates whether the BLIK button is enabled.
        viewModel.viewState.observe(this, Observer {
            showWidgets(it)
            carouselAdapter.submitList(it.carouselItems)
            updateBlikButton(binding, it.blikFastPaymentsStatus)
        })
        viewModel.viewEvent.observe(this, Observer(::onViewEvent))
        // Called only after the observers are registered, so no early state is missed.
        viewModel.loadData()
        languageViewModel.languages.observe(this, Observer { languages ->
            LanguageSpinnerBinder.bind(binding.toolbar.languageContainer, languages, languageAdapter)
        })
        languageViewModel.loadLanguages()
    }

    private fun requestRefresh() {
        // The button opens nothing directly; the view model answers with a ViewEvent that
        // onViewEvent turns into a dialog or the ticket screen.
        viewModel.emitBlikEvent()
    }

    private fun onViewEvent(event: StartViewModel.ViewEvent) {
        when (event) {
            StartViewModel.ViewEvent.BlikActive -> showBlikDisabledDialog()
            StartViewModel.ViewEvent.BlikInactive -> openBlikTicket()
            StartViewModel.ViewEvent.BlikUnavailable -> showFastPaymentDisabledDialog()
        }
    }

    private fun setupClickListeners() {
        binding.loginButton.setOnClickListener {
            startActivity(LoginActivity.createIntent(this))
        }
        binding.blikButton.setOnClickListener {
            requestRefresh()
        }
    }

    private fun updateBlikButton(
        binding: ActivityStartBinding,
        blikFastPaymentsStatus: BlikFastPaymentsStatus
    ) {
        when (blikFastPaymentsStatus) {
            // Only the status imported as BlikStatusUnavailable disables the button; every other
            // status enables it again.
            BlikStatusUnavailable -> binding.blikButton.isEnabled = false
            else -> binding.blikButton.isEnabled = true
        }
    }

    private fun setupLanguageSpinner() {
        binding.toolbar.languageContainer.spinner.apply {
            adapter = languageAdapter
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The spinner position is passed as is, so it must index the same list the
                    // languageAdapter displays.
                    languageViewModel.setLanguage(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
    }

    private fun showPrediction(prediction: Int) {
        // -1 shows the negative text and thumb-down icon, and 1 shows the positive text and
        // thumb-up icon. 0 and any other value hide the strip with INVISIBLE, which keeps its
        // layout space so the views below do not shift.
        when (prediction) {
            -1 -> {
                binding.savingPredictionLayout.visibility = View.VISIBLE
                binding.predictionText.setText(R.string.widget_saving_prediction_negative)
                binding.predictionThumb.setImageResource(R.drawable.ic_thumb_down)
            }
            0 -> {
                binding.savingPredictionLayout.visibility = View.INVISIBLE
            }
            1 -> {
                binding.savingPredictionLayout.visibility = View.VISIBLE
                binding.predictionText.setText(R.string.widget_saving_prediction_positive)
                binding.predictionThumb.setImageResource(R.drawable.ic_thumb_up)
            }
            else -> {
                binding.savingPredictionLayout.visibility = View.INVISIBLE
            }
        }
    }

    private fun setupTestSettings() {
        // Non-UAT builds return here, so the button keeps its layout default visibility and gets
        // no listener.
        if (!BuildFlags.isUatFlavor()) return
        binding.toolbar.testSettings.visibility = View.VISIBLE
        binding.toolbar.testSettings.setOnClickListener {
            TestSettingsActivity.start(this)
        }
    }

    private fun setupCarousel() {
        binding.textCarousel.adapter = carouselAdapter
        // The empty tab callback leaves the tabs without text, so the TabLayout serves only as a
        // page indicator.
        TabLayoutMediator(binding.textCarouselIndicator, binding.textCarousel) { _, _ ->
        }.attach()
    }

    private fun showWidgets(viewState: StartViewModel.ViewState) {
        val fingerprintSettings: FingerprintSettings = get()
        val widgetPresentationFactory = WidgetPresentationFactory()
        // API 33 and later use the typed overload; older versions use the deprecated one. Both
        // give null when the intent lacks the extra.
        val widgetInfoList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("WIDGET_DATA", WidgetInfoList::class.java) else @Suppress("DEPRECATION") intent.getParcelableExtra<WidgetInfoList>("WIDGET_DATA")
        @Suppress("UNCHECKED_CAST")
        val presentations = ArrayList(widgetPresentationFactory.createSavingPresentations(this, widgetInfoList) as List<WidgetPresentation>)
            .apply { if (size > 0) showPrediction(get(0).prediction) }

        // Stores the current time as the last update on every render, not just the first.
        fingerprintSettings.setLastUpdate(Calendar.getInstance().time)
        val balance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("PRELOGIN_DATA", Balance::class.java) else @Suppress("DEPRECATION") intent.getParcelableExtra<Balance>("PRELOGIN_DATA")
        val widgetPresentation = widgetPresentationFactory.createBalancePresentation(
            this,
            balance,
            viewState.widgetMessage,
            viewState.widgetParameters
        )
        // A null balance gives a null type, which is not BLOCKED, so a missing balance is recorded
        // as not blocked.
        fingerprintSettings.setBalanceNotBlocked(BalanceType.BLOCKED != balance?.balanceType)
        // With saving pages [S1, S2], a balance card that has first-line text and no cancel button
        // becomes [B, S1, S2]. The strip is then hidden, because page 0 is the balance card.
        // Otherwise the result is [S1, S2, B] and the strip keeps S1's prediction.
        if (widgetPresentation.firstLineText != null && !widgetPresentation.isShowBottomCancelButton) {
            presentations.add(0, widgetPresentation)
            binding.savingPredictionLayout.visibility = View.INVISIBLE
        } else {
            presentations.add(widgetPresentation)
        }

        val pagerAdapter = WidgetPagerAdapter(binding.widgetPager, presentations)
        binding.widgetPager.adapter = pagerAdapter
        pagerAdapter.notifyDataSetChanged()
        // The listener reads the prediction of the presentation at the selected index, so the
        // strip tracks swipes.
        binding.widgetPager.addOnPageChangeListener(PredictionPageListener(pagerAdapter, this))
    }

    /**
     * Holds the activity so it can call its private showPrediction, which Kotlin allows from a
     * nested class.
     */
    class PredictionPageListener(private val adapter: WidgetPagerAdapter, private val activity: StartActivity) : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(page: Int) {
            activity.showPrediction(adapter.getPresentation(page).prediction)
        }
    }

    private fun onCarouselItemClick(carouselEntry: CarouselEntry) {
        startActivity(WebViewActivity.createIntent(this, carouselEntry.url))
    }

    private fun showBlikDisabledDialog() {
        AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setMessage(R.string.blik_disabled_message)
            .setPositiveButton(R.string.dialog_button_ok) { _, _ -> }
            .setNegativeButton(R.string.title_preferences) { _, _ -> startActivity(LoginActivity.createIntent(this, Shortcut.BLIK_SETTINGS)) }
            .show()
    }

    private fun openBlikTicket() {
        BlikTicketActivity.startTicket(this, true)
    }

    private fun showFastPaymentDisabledDialog() {
        AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setMessage(R.string.blik_prelogin_fastpayment_disabled)
            .setPositiveButton(R.string.dialog_button_ok) { _, _ -> }
            .setNegativeButton(R.string.title_preferences) { _, _ -> startActivity(LoginActivity.createIntent(this, Shortcut.BLIK_TICKET_SETTINGS)) }
            .show()
    }
}
