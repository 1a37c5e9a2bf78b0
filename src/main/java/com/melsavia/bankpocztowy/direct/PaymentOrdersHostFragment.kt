/*
 * Hosts a nested navigation graph for payment orders and ties the toolbar's navigation to it once
 * the view exists, resolving the controller from the child fragment with id nav_host_fragment.
 */
package com.melsavia.bankpocztowy.direct

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.ui.setupToolbarNavigation
import pl.envelobank.aplikacja.R

class PaymentOrdersHostFragment : BaseFragmentKt(R.layout.fragment_payment_orders_host) {

    /**
     * Unsynchronized lazy is enough because the first read happens in onViewCreated on the main
     * thread, after the layout holding the host has been inflated.
     */
    private val navController: NavController by lazy(LazyThreadSafetyMode.NONE) {
        (childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarNavigation(navController)
    }

}
