/*
 * Loads the transfer availability through the view model. Once a result arrives, it shows either
 * an error layout with a retry button or a ViewPager2 of three tab fragments linked to a
 * TabLayout. Every result rebuilds the adapter, and each tab fragment gets its own copy of the
 * arguments holding the availability and the transfer data. The starting tab comes from the
 * fragment's own arguments and is used only once. Those arguments must exist, and both factories
 * make sure they do.
 */
package com.melsavia.bankpocztowy.transfers

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.TransfersFragmentBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.createResultObserver
import com.melsavia.bankpocztowy.domain.transfer.availability.data.TransferAvailability
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.transfers.external.ExternalTransferListFragment
import com.melsavia.bankpocztowy.transfers.internal.InternalTransferListFragment
import com.melsavia.bankpocztowy.transfers.other.OtherTransferListFragment
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R

/**
 * Transfer tabs (internal, external, other), shown once the transfer availability is loaded; each
 * tab gets the availability and the transfer data as arguments.
 */
class TransfersFragment : BaseFragmentKt(R.layout.fragment_transfers) {

    private val binding by FragmentViewBindingProperty(TransfersFragmentBinding::bind)

    private val viewModel: TransfersViewModel by viewModel()

    private val transferData by transferDataTransmitHelperArgument()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.title_transfers)
        // Retry only reloads; the observer below reacts to the new result.
        binding.errorLayout.retryButton.setOnClickListener { viewModel.loadAvailability() }
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and start
        // again for a new view.
        viewModel.availability.observe(
            viewLifecycleOwner,
            createResultObserver<TransferAvailability>(::showTabs) { showError() }
        )
    }

    private fun showError() {
        binding.transfersGroup.isVisible = false
        binding.errorLayout.root.isVisible = true
    }

    private fun showTabs(availability: TransferAvailability?): Unit = with(binding) {
        errorLayout.root.isVisible = false
        transfersGroup.isVisible = true
        // A null availability becomes one with every flag null, so the tabs always get a value
        // under TRANSFER_AVAILABILITY.
        val tabArguments = bundleOf(
            "TRANSFER_AVAILABILITY" to (availability ?: TransferAvailability()),
            // The tab view models take a helper, so a missing one is a fresh, empty helper.
            "TRANSFER_DATA" to (transferData ?: TransferDataTransmitHelper())
        )
        transfersViewPager.adapter = TabsAdapter(this@TransfersFragment, tabArguments)
        TabLayoutMediator(transfersTabLayout, transfersViewPager) { tab, position ->
            tab.setText(TAB_TITLES[position])
        }.attach()
        // The given tab is opened once; later loads keep the tab the user is on.
        val tab = requireArguments().getInt(TAB_POSITION, -1)
        requireArguments().remove(TAB_POSITION)
        // The default of -1, or any index past the three tabs, leaves the current page as it is.
        if (tab in TAB_TITLES.indices) {
            transfersViewPager.setCurrentItem(tab, false)
        }
    }

    private class TabsAdapter(
        fragment: Fragment,
        private val tabArguments: Bundle
    ) : FragmentStateAdapter(fragment) {

        /**
         * TAB_TITLES sets both the page count and the valid tab indices.
         */
        override fun getItemCount() = TAB_TITLES.size

        /**
         * Position 2, and any other index, yields the other-transfers list.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> InternalTransferListFragment()
            1 -> ExternalTransferListFragment()
            else -> OtherTransferListFragment()
        }.apply { arguments = Bundle(tabArguments) }
    }

    companion object {
        private const val TAB_POSITION = "TAB_POSITION"

        private val TAB_TITLES = intArrayOf(
            R.string.transfers_tab_internal,
            R.string.transfers_tab_external,
            R.string.transfers_tab_other
        )

        @JvmStatic
        fun newInstance() = TransfersFragment().apply { arguments = Bundle() }

        @JvmStatic
        fun newInstanceWithArguments(
            tabPosition: Int,
            transferData: TransferDataTransmitHelper?
        ) = TransfersFragment().apply {
            // transferData may be null; bundleOf then stores null under TRANSFER_DATA.
            arguments = bundleOf(TAB_POSITION to tabPosition, "TRANSFER_DATA" to transferData)
        }
    }
}
