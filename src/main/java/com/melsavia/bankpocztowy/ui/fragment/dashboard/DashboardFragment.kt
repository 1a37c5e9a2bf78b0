/*
 * Drives the main dashboard screen by wiring the accounts pager, history and products lists,
 * shortcuts, loan and calendar widgets to click handlers, and rendering whatever
 * DashboardViewModel publishes. Data flows one way. onStart asks the view model to load, and each
 * viewState emission goes to DashboardViewBinder, which shares the same three adapter instances,
 * and also updates the toolbar badges. viewEvent emissions are turned into navigation or dialogs.
 * Setup runs in onViewCreated and is undone in onDestroyView, while invoice QR scans come back
 * through onActivityResult and end in onQrScanned or onAddManually.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.accounts.details.AccountDetailsActivity
import com.melsavia.bankpocztowy.appReview.AppReviewFacade
import com.melsavia.bankpocztowy.blik.ticket.BlikTicketActivity
import com.melsavia.bankpocztowy.extensions.syncContainerHeight
import com.melsavia.bankpocztowy.helpers.DisabledModuleHelper
import com.melsavia.bankpocztowy.helpers.DividerDecoration
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper
import com.melsavia.bankpocztowy.message.list.MessagesListFragment
import com.melsavia.bankpocztowy.network.pojo.response.RegisterMarketApplicationResponseData
import com.melsavia.bankpocztowy.offers.OfferInfo
import com.melsavia.bankpocztowy.requestor.RequestorActivity
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferActivity
import com.melsavia.bankpocztowy.transfers.topup.TopUpTransferActivity
import com.melsavia.bankpocztowy.ui.activity.AddEventActivity
import com.melsavia.bankpocztowy.ui.activity.InvoiceScanQRActivity
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import com.melsavia.bankpocztowy.ui.activity.market.MarketWebViewActivity
import com.melsavia.bankpocztowy.ui.activity.offers.ApplicationWebViewActivity
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDomesticCounterpartyNewActivity
import com.melsavia.bankpocztowy.ui.fragment.calendar.CalendarMonthlyFragment
import com.melsavia.bankpocztowy.utils.CalendarUtils
import com.melsavia.bankpocztowy.utils.DialogUtils
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.view.MarketingOfferView
import com.squareup.picasso.Picasso
import app.binding.DashboardBinding as FragmentDashboardMainBinding
import app.invoices.ui.ActivityResultHandler
import app.invoices.ui.InvoiceAddListener
import app.invoices.ui.QrPaymentParser
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R
import dashboard.products.ProductNavigator
import dashboard.products.ProductsAdapter

/**
 * As an InvoiceAddListener the fragment receives onQrScanned and onAddManually, the two outcomes
 * of an invoice scan handled further down.
 */
class DashboardFragment : BaseFragmentKt(R.layout.fragment_dashboard_main), InvoiceAddListener {

    private val binding by FragmentViewBindingProperty(FragmentDashboardMainBinding::bind)
    /**
     * Created on the first state emission, after onViewCreated has already attached these same
     * adapter instances to their lists, so binder and views work on shared adapters.
     */
    private val viewStateBinder by lazy {
        DashboardViewBinder(accountAdapter, historyAdapter, productsAdapter)
    }
    private val viewModel: DashboardViewModel by viewModel()
    private val picasso: Picasso by inject()
    private val apiService: BaseUrlProvider by inject()
    /**
     * Account clicks go to the view model rather than starting an activity here; any navigation
     * comes back as a view event.
     */
    private val accountAdapter by lazy { AccountAdapter(viewModel::openAccountDetails) }
    private val historyAdapter by lazy {
        // Item images load through the shared Picasso instance with the provider's base URL; any
        // tap opens the full history via the view model, the same call as the full-history button.
        HistoryAdapter(picasso, apiService.baseUrl) { viewModel.openHistory() }
    }
    private val productsAdapter by lazy {
        // The first callback maps its argument to a display fragment and starts MainScreenActivity
        // showing it; the second lets ProductNavigator open the product. Each click builds a fresh
        // ProductNavigator.
        ProductsAdapter({
            MainScreenActivity.startWithFragment(
                requireActivity(),
                ProductNavigator().toDisplayFragment(it),
            )
        }) { product -> ProductNavigator().openProduct(requireContext(), product) }
    }
    private val appReviewFacade: AppReviewFacade by inject()
    /**
     * Created when the fragment is constructed and fed only the zxing scan results that
     * onActivityResult forwards.
     */
    private val activityResultHelper = ActivityResultHandler(this)
    /**
     * Registered as a field initializer, so it is set up at construction; results of
     * AddEventActivity arrive in onSnackResult.
     */
    private val successLauncher = ActivityResultHelper.registerFragmentResult(this) { result: Intent? -> onSnackResult(result) }
    /**
     * Null when the host is not a MainScreenActivity or has no toolbar; the badge methods
     * dereference it with !!, so they need that host.
     */
    private val toolbar by lazy { (requireActivity() as? MainScreenActivity)?.findViewById<Toolbar>(R.id.toolbar) }
    /**
     * The hosting activity serves as MenuHost for the dashboard menu.
     */
    private val menuHost: MenuHost by lazy { requireActivity() }
    /**
     * One badge for the mail icon, created on first use and reused; only its number changes
     * between states.
     */
    private val messagesBadge: com.google.android.material.badge.BadgeDrawable by lazy {
        com.google.android.material.badge.BadgeDrawable.create(requireContext()).also {
            it.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
            it.setBadgeTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            it.setBadgeGravity(Gravity.TOP or Gravity.END)
        }
    }
    /**
     * Filled in by onCreateMenu; until the menu is inflated it stays null and showRequestsBadge
     * shows nothing.
     */
    private var requestsMenuItem: MenuItem? = null
    /**
     * Kept so onDestroyView can detach the indicator from the pager before the view goes away.
     */
    private var accountsIndicatorMediator: TabLayoutMediator? = null

    private val menuProvider: MenuProvider by lazy {
        object : MenuProvider {
            override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
                // Clearing first drops whatever items the menu already holds, so only the
                // dashboard menu is shown.
                menu.clear()
                inflater.inflate(R.menu.dashboard_menu, menu)
                // Remembered so showRequestsBadge can swap this item's action view later.
                requestsMenuItem = menu.findItem(R.id.dashboard_customer_request)
            }

            /**
             * Returning true marks the click as handled; other ids return false so the activity or
             * other providers can handle them.
             */
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.dashboard_customer_request -> {
                    RequestorActivity.start(requireContext(), null)
                    true
                }

                R.id.dashboard_mail_icon -> {
                    (activity as MainScreenActivity).showFragment(MessagesListFragment())
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Loads the dashboard on every start, not only on first creation, so coming back from another
     * screen refreshes it.
     */
    override fun onStart() {
        super.onStart()
        viewModel.initDashboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: adapters and listeners are set before observeViewModel, so the first
        // state emission finds the lists ready.
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.app_name)
        setupMarketingOfferView(binding.marketingOfferView)
        bindFailView(binding)
        setupQuickActions(binding)
        setupLoanWidget(binding)
        setupHistoryList(binding)
        setupTransactionsWidget(binding)
        setupProductsList(binding)
        registerMenuProvider()
        // Paired with cancelScheduledReview in onDestroyView.
        appReviewFacade.scheduleReviewPrompt(requireActivity())
        observeViewModel(viewModel)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView while the binding is still usable; the adapters are
        // fragment fields that outlive the view, so the lists are made to let go of them.
        appReviewFacade.cancelScheduledReview()
        menuHost.removeMenuProvider(menuProvider)
        binding.history.historyListView.adapter = null
        binding.products.productsList.adapter = null
        // The mediator is detached before the pager adapter is cleared and reset to null, so the
        // next view gets a new one.
        accountsIndicatorMediator?.detach()
        accountsIndicatorMediator = null
        binding.accounts.accountsWidgetPager.adapter = null
        super.onDestroyView()
    }

    private fun onOfferClicked(view: View) {
        viewModel.openOffer()
    }

    /**
     * The offer, accounts and main retry handlers all rerun the whole initDashboard, the same call
     * onStart makes.
     */
    private fun onOfferRetryClicked(view: View) {
        viewModel.initDashboard()
    }

    private fun onHistoryMoreClicked(view: View) {
        viewModel.openHistory()
    }

    /**
     * Reloads only the history of the account currently selected, which the pager's page callback
     * reports through setCurrentAccount.
     */
    private fun onHistoryRefreshClicked(view: View) {
        viewModel.getHistoryForCurrentAccount()
    }

    /**
     * Matches the AdapterView item-click signature; all arguments are ignored and any tap opens
     * the monthly calendar.
     */
    private fun onCalendarOpened(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        (requireActivity() as MainScreenActivity).showSecondaryFragment(CalendarMonthlyFragment())
    }

    private fun onAccountsReloadClicked(view: View) {
        viewModel.initDashboard()
    }

    private fun onReloadClicked(view: View) {
        viewModel.initDashboard()
    }

    private fun onP2pTransferClicked(view: View) {
        P2pTransferActivity.start(requireContext())
    }

    /**
     * Bound to the make-transfer button in bindFailView; it asks the view model to open a
     * transfer.
     */
    private fun onRefreshClicked(view: View) {
        viewModel.openTransfer()
    }

    /**
     * Retries only the events of the calendar widget, not the whole dashboard.
     */
    private fun onTransactionsRetryClicked(view: View) {
        viewModel.prepareEvents()
    }

    private fun onAddEventClicked(view: View) {
        // Launched through successLauncher so the returned intent reaches onSnackResult.
        val intent = Intent(requireActivity(), AddEventActivity::class.java)
        successLauncher.launch(intent)
    }

    private fun onLoanCloseClicked(view: View) {
        viewModel.hideLoanView()
    }

    /**
     * Opens the market web view with the LOAN url set from RegisterMarketApplicationResponseData.
     */
    private fun onLoanClicked(view: View) {
        startActivity(
            MarketWebViewActivity.createIntentWithLoanUrls(
                requireContext(),
                RegisterMarketApplicationResponseData.LoanUrls.LOAN,
            ),
        )
    }

    private fun observeViewModel(viewModel: DashboardViewModel) {
        // Observed with viewLifecycleOwner so updates stop with the view; each state rebinds every
        // widget and both badges.
        viewModel.viewState.observe(viewLifecycleOwner) {
            viewStateBinder.bind(binding, it, picasso)
            showUnreadCount(it.unreadCount)
            showRequestsBadge(it.showCustomerRequestsBadge)
        }
        // Events matching no branch fall into else and are ignored.
        viewModel.viewEvent.observe(viewLifecycleOwner) { viewEvent ->
            when (viewEvent) {
                DashboardViewModel.ViewEvent.EmptyEvent -> DisabledModuleHelper.showDisabledDialog(requireContext())
                is DashboardViewModel.ViewEvent.ShowHistory ->
                    MainScreenActivity.startHistory(requireActivity(), viewEvent.accountId)

                is DashboardViewModel.ViewEvent.GoToTransfer ->
                    MainScreenActivity.startTransfer(requireActivity(), viewEvent.transferDataTransmitHelper, 0)

                is DashboardViewModel.ViewEvent.GoToOffer -> {
                    // Extras are keyed by plain strings, so these names must match what the
                    // receiving activity reads.
                    val applicationViewIntent = Intent(context, ApplicationWebViewActivity::class.java).apply {
                        putExtra("EXTRA_EXTERNAL_ID", viewEvent.offerExternalId)
                        putExtra("EXTRA_OFFER_INFO", OfferInfo.PUBLIC)
                    }
                    startActivity(applicationViewIntent)
                }

                is DashboardViewModel.ViewEvent.ShowCustomerRequests ->
                    RequestorActivity.start(requireContext(), viewEvent.requestsData)

                is DashboardViewModel.ViewEvent.GoToAccountDetails ->
                    AccountDetailsActivity.start(
                        requireContext(),
                        viewEvent.accountId,
                        viewEvent.mode,
                        viewEvent.reloadMainScreenOnBackPressed,
                        viewEvent.displayFragment,
                    )

                else -> Unit
            }
        }
    }

    private fun showMailIcon() {
        // Hiding the count means detaching the badge from the mail icon; the icon itself stays in
        // the menu.
        com.google.android.material.badge.BadgeUtils.detachBadgeDrawable(messagesBadge, toolbar!!, R.id.dashboard_mail_icon)
    }

    /**
     * For example, a count of 5 sets the badge number to 5 and attaches it, and a later 0 detaches
     * it; attach is called again on every non-zero state.
     */
    private fun showUnreadCount(unreadCount: Int) {
        if (unreadCount == 0) {
            showMailIcon()
        } else {
            messagesBadge.setNumber(unreadCount)
            com.google.android.material.badge.BadgeUtils.attachBadgeDrawable(messagesBadge, toolbar!!, R.id.dashboard_mail_icon)
        }
    }

    private fun showRequestsBadge(visible: Boolean) {
        when {
            visible -> {
                // The action view is set only while none exists, so repeated true states keep the
                // same view and listener; a false state clears it.
                if (requestsMenuItem != null && requestsMenuItem!!.actionView == null) {
                    requestsMenuItem!!.setActionView(R.layout.dashboard_requests_badge)
                    // A custom action view takes its own clicks instead of going through
                    // onMenuItemSelected, so it gets a listener that opens the same
                    // RequestorActivity screen.
                    requestsMenuItem!!.actionView?.setOnClickListener { onRequestsBadgeClicked(it) }
                }
            }
            else -> requestsMenuItem?.setActionView(null)
        }
    }

    private fun onRequestsBadgeClicked(view: View) {
        RequestorActivity.start(requireContext(), null)
    }

    private fun onSnackResult(result: Intent?) {
        // A null result is ignored, but a non-null one must carry a SNACK_TYPE extra of
        // DisplaySnackType, because the cast is non-nullable and a missing extra throws.
        result?.let {
            (it.extras?.getSerializable("SNACK_TYPE") as CalendarMonthlyFragment.DisplaySnackType).let { type ->
                CalendarUtils.showSnackBar(
                    type,
                    requireActivity() as MainScreenActivity,
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code of the invoice QR scan started in onScanInvoiceClicked
        if (requestCode == com.google.zxing.integration.android.IntentIntegrator.REQUEST_CODE) {
            // Other request codes are left to super; the handler received this fragment when it
            // was constructed.
            activityResultHelper.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun bindFailView(binding: FragmentDashboardMainBinding) {
        // Besides the fail view and its buttons, this also wires the accounts pager, its page
        // callback and its indicator.
        binding.apply {
            failTopTextView.text = Formatter.toSpanned(
                resources.getString(
                    R.string.dashboard_main_fail_top,
                ),
            )
            makeTransferButton.setOnClickListener { view -> onRefreshClicked(view) }
            p2pTransferButton.setOnClickListener { view -> onP2pTransferClicked(view) }
            mainRetryButton.setOnClickListener { view -> onReloadClicked(view) }

            accounts.also { accounts ->
                accounts.againAccountsButton.setOnClickListener { view -> onAccountsReloadClicked(view) }
                accounts.accountsWidgetPager.adapter = accountAdapter
                // On each page change the view model learns the selected index, and
                // syncContainerHeight runs on the pager's inner RecyclerView, which ViewPager2
                // holds as its first child.
                accounts.accountsWidgetPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        viewModel.setCurrentAccount(position)
                        (accounts.accountsWidgetPager.getChildAt(0) as? RecyclerView)?.syncContainerHeight(
                            position,
                            accounts.accountsWidgetPager,
                        )
                    }
                })
                // One tab is made per pager page; onTabConfigured leaves each tab unchanged, so
                // the tabs carry no text.
                accountsIndicatorMediator = TabLayoutMediator(accounts.indicator, accounts.accountsWidgetPager) { tab, position ->
                    onTabConfigured(tab, position)
                }.also { it.attach() }
            }
        }
    }

    private fun onTabConfigured(tab: TabLayout.Tab, position: Int) = Unit

    private fun setupMarketingOfferView(marketingOfferViewMainScreen: MarketingOfferView) {
        marketingOfferViewMainScreen.setOnRetryClickListener { view -> onOfferRetryClicked(view) }
        marketingOfferViewMainScreen.setOfferClickListener { view -> onOfferClicked(view) }
    }

    private fun setupHistoryList(binding: FragmentDashboardMainBinding) {
        binding.history.also {
            it.historyListView.adapter = historyAdapter
            // Decorations are added on each onViewCreated, but always to a freshly inflated list,
            // so they do not pile up; the !! throws if the divider drawable cannot be loaded.
            it.historyListView.addItemDecoration(
                DividerDecoration(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.list_divider_16_16,
                    )!!,
                ),
            )
            it.againHistoryButton.setOnClickListener { view -> onHistoryRefreshClicked(view) }
            it.fullHistoryButton.setOnClickListener { view -> onHistoryMoreClicked(view) }
        }
    }

    private fun setupLoanWidget(binding: FragmentDashboardMainBinding) {
        binding.getLoanView.apply {
            setGetLoanListener { view -> onLoanClicked(view) }
            setCloseListener { view -> onLoanCloseClicked(view) }
        }
    }

    private fun setupTransactionsWidget(binding: FragmentDashboardMainBinding) {
        binding.apply {
            dashboardCalendarView.setNumberOfTransactions(3)
            dashboardCalendarView.setOnRetryClickListener { view -> onTransactionsRetryClicked(view) }
            // The first listener opens the monthly calendar on any item tap, and the second starts
            // AddEventActivity for a result.
            dashboardCalendarView.setListeners(
                { parent, view, position, id -> onCalendarOpened(parent, view, position, id) },
                { view -> onAddEventClicked(view) },
            )
        }
    }

    private fun setupProductsList(binding: FragmentDashboardMainBinding) {
        binding.products.productsList.adapter = productsAdapter
        // Uses the same divider drawable as the history list.
        binding.products.productsList.addItemDecoration(
            DividerDecoration(
                ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_16_16)!!,
            ),
        )
    }

    private fun setupQuickActions(binding: FragmentDashboardMainBinding) {
        binding.apply {
            shortcuts.also {
                it.blikContainer.setOnClickListener { view ->
                    onBlikClicked(view)
                }
                it.savingsContainer.setOnClickListener { view ->
                    onDepositsClicked(view)
                }
                it.topUpContainer.setOnClickListener { view ->
                    onTopUpClicked(view)
                }
                it.scanAndPayContainer.setOnClickListener { view ->
                    onScanInvoiceClicked(view)
                }
            }
        }
    }

    private fun onScanInvoiceClicked(view: View?) {
        // IntentIntegrator starts the scan through this fragment with its REQUEST_CODE, so the
        // result returns to onActivityResult here; orientation is locked and InvoiceScanQRActivity
        // is the capture screen.
        com.google.zxing.integration.android.IntentIntegrator.forSupportFragment(this)
            .setOrientationLocked(true)
            .setCaptureActivity(InvoiceScanQRActivity::class.java)
            .initiateScan()
    }

    private fun onBlikClicked(view: View?) {
        BlikTicketActivity.startTicket(requireContext(), false)
    }

    private fun onDepositsClicked(view: View?) {
        // Deposits open as a MainScreenActivity fragment rather than as a separate activity.
        MainScreenActivity.startWithFragment(
            requireActivity(),
            MainScreenActivity.DisplayFragment.DEPOSITS,
        )
    }

    private fun onTopUpClicked(view: View?) {
        startActivity(Intent(requireContext(), TopUpTransferActivity::class.java))
    }

    private fun registerMenuProvider() {
        // No lifecycle owner is passed, so the provider stays until onDestroyView removes it
        // explicitly.
        menuHost.addMenuProvider(menuProvider)
    }

    override fun onQrScanned(data: String) {
        // The parse result is only tested for null; the raw scanned string, not the parsed object,
        // is what the transfer screen receives. A code that does not parse falls through to
        // onAddManually.
        QrPaymentParser(data).parse()?.let {
            startActivity(
                Intent(requireContext(), TransferDomesticCounterpartyNewActivity::class.java)
                    .putExtra("QR_INVOICE_DATA_EXTRA", data),
            )
        } ?: onAddManually()
    }

    override fun onAddManually() {
        // Also reached from onQrScanned when parsing fails; either way it only shows the
        // data-corrupted dialog with an OK button.
        DialogUtils.showTextDialog(
            requireContext(),
            getString(R.string.qr_scanning_data_corrupted),
            getString(R.string.ok_text),
            null,
        )
    }
}
