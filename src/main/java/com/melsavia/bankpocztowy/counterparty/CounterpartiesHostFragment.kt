/*
 * Hosts the counterparties screens: once the view exists, it sets the counterparties navigation
 * graph on the nested NavHostFragment's controller and connects the toolbar to that controller.
 */
package com.melsavia.bankpocztowy.counterparty

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.ui.setupToolbarNavigation
import pl.envelobank.aplikacja.R

class CounterpartiesHostFragment : BaseFragmentKt(R.layout.fragment_container_view_host) {
    /**
     * Resolved on first use in onViewCreated; the cast throws if the child fragment with
     * R.id.nav_host_fragment is missing or is not a NavHostFragment.
     */
    private val navController: NavController by lazy(LazyThreadSafetyMode.NONE) {
        (childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController.setGraph(R.navigation.counterparties_graph)
        setupToolbarNavigation(navController)
    }
}
