/*
 * Routes the top-up flow from its loading destination based on the start arguments. For the
 * details start it first fills the shared view model from the passed transfer data and then
 * navigates.
 */
package com.melsavia.bankpocztowy.transfers.topup

import android.os.Bundle
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.envelobank.aplikacja.R

class TopUpLoadingFragment : BaseFragmentKt(R.layout.fragment_loading) {

    private val startArgs: TopUpLoadingFragmentArgs by navArgs()

    /**
     * Shared with the activity scope, so the details fragment reads the same instance that is
     * filled here.
     */
    private val viewModel: TopUpViewModel by sharedViewModel()

    private fun navigateTo(directions: NavDirections) =
        findNavController().navigate(directions)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (startArgs.startFragmentType) {
            StartFragmentType.LIST -> navigateTo(TopUpLoadingDirections.toListAction())

            StartFragmentType.DETAILS -> {
                // Filling must come before navigating so the details screen opens with the data in
                // place. A DETAILS start with null data throws here.
                viewModel.fillFromTransfer(startArgs.data!!)
                navigateTo(TopUpLoadingDirections.toDetailsAction())
            }

            else -> Unit
        }
    }
}
