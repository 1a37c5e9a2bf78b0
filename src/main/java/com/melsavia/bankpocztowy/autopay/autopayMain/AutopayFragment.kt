/*
 * Shows the autopay screen, which reloads the client's autopay status on every resume. That status
 * decides whether the screen shows an error, a message, a registration activity or the vehicle
 * list. Both client and vehicle results are observed, and errors and unverified statuses go to a
 * single error view. A verified vehicle list is handed to the first tab, and only then do the
 * pager and tabs appear. Retry hides the error and reloads only the client, so vehicles load again
 * only through the client status path.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import android.os.Bundle
import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import app.autopay.ClientDataHolder
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.autopay.autopayMain.other.AutopayOtherFragment
import com.melsavia.bankpocztowy.autopay.autopayMain.vehicleList.VehicleListFragment
import com.melsavia.bankpocztowy.autopay.register.AutopayFirstActivity
import com.melsavia.bankpocztowy.createResultObserver
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.utils.ErrorView
import app.binding.TabbedPagerBinding as FragmentAutopayBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R

class AutopayFragment : BaseFragmentKt(R.layout.fragment_autopay) {
    private val viewModel: AutopayMainViewModel by viewModel()
    
    private val binding by FragmentViewBindingProperty(FragmentAutopayBinding::bind)
    /**
     * Built in onViewCreated, so it always targets the current view. Retry reloads the client status,
     * and vehicles load again from that status.
     */
    private lateinit var dataErrorHelper: ErrorView

    /**
     * Wraps the included error layout, and its retry button is wired straight to retryLoad.
     */
    private fun createDataErrorHelper(): ErrorView =
        ErrorView(
            binding.dataErrorView.container,
            binding.dataErrorView.dataErrorText,
            binding.dataErrorView.retryButton,
        ).apply {
            binding.dataErrorView.retryButton.setOnClickListener {
                retryLoad()
            }
        }
    /**
     * A single lazy instance, so the fragment placed in the pager is the same one that setVehicles
     * updates.
     */
    private val vehicleListFragment: VehicleListFragment by lazy {
        VehicleListFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built before the observers are registered, because their callbacks show errors through
        // it.
        dataErrorHelper = createDataErrorHelper()
        setTitle(R.string.autopay_main_title)
        observeData()
        setupViewPager()
    }

    private fun observeData() {
        observeClient()
        observeVehicleList()
    }

    private fun observeVehicleList() {
        viewModel.vehicles.observe(viewLifecycleOwner, createResultObserver(
            onError = {
                showError(getString(R.string.network_error))
            },
            onSuccess = {
                it?.let(::handleVehicleList)
            },
        ))
    }

    private fun observeClient() {
        viewModel.client.observe(viewLifecycleOwner, createResultObserver(
            onError = {
                showError(getString(R.string.network_error))
            },
            onSuccess = {
                it?.let(::handleClientStatus)
            },
        ))
    }

    private fun handleVehicleList(response: VehicleListResponse) {
        // A null rsStatus does not match false, so only a status that fails verification shows
        // statusDesc.
        if (response.rsStatus?.isStatusVerify() == false) {
            showError(response.rsStatus.statusDesc)
            return
        }

        vehicleListFragment.setVehicles(response.vehicleList?.vehicle)
        showContent()
    }

    private fun handleClientStatus(statusResponse: CheckClientAutopayResponse) {

        if (statusResponse.rsStatus?.isStatusVerify() == false) {
            showError(statusResponse.rsStatus.statusDesc)
            return
        }

        when {
            // Order matters: an AMBIGUOUS statusBM wins whatever statusBP is. For example, BM NONE
            // with BP ACTIVE matches no branch and falls to the amber message.
            statusResponse.isAmbiguous() -> {
                showMessage(HtmlCompat.fromHtml(
                    getString(R.string.autopay_ambiguous_error),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                ), false)
            }
            statusResponse.isBothActive() -> {
                // Stored globally before vehicles load, so requests built afterwards take their
                // userUuid from this client data.
                ClientDataHolder.instance.clientData = statusResponse.clientData
                viewModel.loadVehicles(statusResponse.clientData)
            }
            statusResponse.isBothNone() -> {
                // Both statuses NONE opens registration in NEW_USER_FOR_ANYONE mode.
                startActivity(AutopayFirstActivity.createIntent(
                    requireContext(),
                    statusResponse,
                    "NEW_USER_FOR_ANYONE",
                ))
            }
            statusResponse.isNewUserForBp() -> {
                startActivity(AutopayFirstActivity.createIntent(
                    requireContext(),
                    statusResponse,
                    "NEW_USER_FOR_BP",
                ))
            }
            else -> {
                // true marks this as an amber message, while the ambiguous case passes false.
                showMessage(HtmlCompat.fromHtml(
                    getString(R.string.autopay_bm_and_bp_error),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                ), true)
            }
        }
    }

    private fun CheckClientAutopayResponse.isBothActive(): Boolean {
        return statusBM == AutopayClientStatus.ACTIVE && statusBP == AutopayClientStatus.ACTIVE
    }

    private fun CheckClientAutopayResponse.isAmbiguous(): Boolean {
        return statusBM == AutopayClientStatus.AMBIGUOUS
    }

    private fun CheckClientAutopayResponse.isBothNone(): Boolean {
        return statusBM == AutopayClientStatus.NONE && statusBP == AutopayClientStatus.NONE
    }

    private fun CheckClientAutopayResponse.isNewUserForBp(): Boolean {
        // Example: BM INACTIVE with BP INACTIVE matches, but BM ACTIVE with BP ACTIVE does not, so
        // this never overlaps isBothActive.
        return (statusBM == AutopayClientStatus.ACTIVE || statusBM == AutopayClientStatus.INACTIVE)
            &&
            (statusBP == AutopayClientStatus.NONE || statusBP == AutopayClientStatus.INACTIVE)
    }

    private fun showError(message: String?) {
        dataErrorHelper.showMessage(message)
    }

    private fun showMessage(message: Spanned, isAmberMessage: Boolean) {
        dataErrorHelper.showSpanned(message, isAmberMessage)
    }

    private fun showContent() {
        // The pager and tabs become visible only after a verified vehicle list arrives.
        binding.container.visibility = View.VISIBLE
        binding.slidingTabs.visibility = View.VISIBLE
    }


    private fun retryLoad() {
        dataErrorHelper.hide()
        viewModel.loadClient()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the status after returning from the registration
        // activity.
        viewModel.loadClient()
    }

    override fun onDetach() {
        // Clears the token before the fragment detaches.
        viewModel.clearToken()
        super.onDetach()
    }
    
    private fun setupViewPager() {
        val titles = listOf(vehicleListFragment, AutopayOtherFragment.createFragment())

        val adapter = AutopayTabAdapter(
            context,
            childFragmentManager,
            titles
        )

        binding.container.apply {
            this.adapter = adapter
            // A limit of 2 keeps both pages alive while switching tabs.
            offscreenPageLimit = 2
        }

        binding.slidingTabs.setupWithViewPager(binding.container)
        // The screen always opens on the vehicle list tab.
        binding.container.currentItem = 0
    }

    companion object
}
