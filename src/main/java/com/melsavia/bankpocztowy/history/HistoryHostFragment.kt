/*
 * Hosts the nested history navigation graph and chooses where it starts. onViewCreated inflates
 * history_graph and reads "product" from the fragment's arguments. With a product, the graph
 * starts at the rejected-transfers fragment and receives that product. Otherwise it keeps the
 * graph's own start destination and receives "defaultProductId". The companion factories build the
 * argument bundles this code reads.
 */
package com.melsavia.bankpocztowy.history

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.util.AndroidVersion
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductData
import com.melsavia.bankpocztowy.ui.setupToolbarNavigation
import pl.envelobank.aplikacja.R

class HistoryHostFragment : BaseFragmentKt(R.layout.fragment_history_host) {

    /**
     * Not synchronized, and resolved on first use. It needs the child NavHostFragment in the
     * inflated layout, so it must not be read before the view exists.
     */
    private val navController by lazy(LazyThreadSafetyMode.NONE) {
        val navHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val graph = navController.navInflater.inflate(R.navigation.history_graph)
        requireArguments().let {

            val product: HistoryProductData?
            if (AndroidVersion.isAndroidTiramisu()) {
                product = it.getParcelable("product", HistoryProductData::class.java)
            } else {
                product = it.getParcelable("product")
            }

            if (product != null) {
                // The start destination is changed before setGraph, because setGraph opens the
                // graph at its start destination.
                graph.setStartDestination(R.id.historyRejectedTransfersFragment)
                navController.setGraph(graph,
                    bundleOf("product" to product))
            } else {
                navController.setGraph(graph,
                    bundleOf("defaultProductId" to requireArguments().getString("defaultProductId")))
            }
        }
        setupToolbarNavigation(navController)
    }

    companion object {
        @JvmStatic
        fun forProduct(product: HistoryProductData?) = HistoryHostFragment().apply {
            arguments = bundleOf("product" to product)
        }

        @JvmStatic
        fun forProductId(productId: String?) = HistoryHostFragment().apply {
            arguments = bundleOf("defaultProductId" to productId)
        }
    }
}
