/*
 * Embeds the loans navigation inside another screen as a fragment and reads its LoansMode from the
 * fragment arguments instead of an intent. newInstance stores a mode chosen from the shortcut flag
 * and the optional account. In onViewCreated, once the child NavHostFragment has been inflated
 * from the layout, the graph is set and the toolbar is linked to the controller.
 */
package com.melsavia.bankpocztowy.loan

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.network.pojo.Account
import com.melsavia.bankpocztowy.ui.setupToolbarNavigation
import kotlin.LazyThreadSafetyMode
import pl.envelobank.aplikacja.R

class LoansHostFragment : BaseFragmentKt(R.layout.fragment_container_view_host) {

    private val navController: NavController by lazy(LazyThreadSafetyMode.NONE) {
        val navHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return@lazy navHostFragment.navController
    }

    /**
     * If the "mode" argument is absent, requireNotNull throws; API 33 and above use the typed
     * getParcelable overload.
     */
    private val mode: LoansMode by lazy(LazyThreadSafetyMode.NONE) {
        val bundle = requireArguments()
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("mode", LoansMode::class.java)
        } else {
            bundle.getParcelable<LoansMode>("mode")
        }
        requireNotNull(parcelable)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        navController.setGraph(mode.navGraphFor(), mode.argumentsFor())
        setupToolbarNavigation(navController)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            isFromLoanShortcutsCard: Boolean,
            fromAccount: Account?
        ): LoansHostFragment {
            return LoansHostFragment().apply {
                arguments = bundleOf(
                    "mode" to createMode(isFromLoanShortcutsCard, fromAccount)
                )
            }
        }

        /**
         * A shortcut-card launch or a known source account both yield RepaymentShortcut: (false,
         * account) gives RepaymentShortcut(account), and (true, null) gives
         * RepaymentShortcut(null). Only (false, null) gives List.
         */
        private fun createMode(
            isFromLoanShortcutsCard: Boolean,
            fromAccount: Account?
        ) = if (isFromLoanShortcutsCard || fromAccount != null) {
            LoansMode.RepaymentShortcut(fromAccount)
        } else {
            LoansMode.List
        }
    }
}
