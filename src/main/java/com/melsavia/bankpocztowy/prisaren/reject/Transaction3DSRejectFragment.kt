/*
 * Hosts the screen where the user confirms or cancels rejecting a 3DS transaction. It reads the
 * transaction and a return-to-list flag from the navigation arguments and passes the transaction
 * to the view model when that is created. A Compose view forwards both buttons to the view model.
 * After the view exists, the view model's events are turned into navigation: cancel goes back up,
 * and a failed or successful rejection opens the result screen with the merchant URL and the flag.
 */
package com.melsavia.bankpocztowy.prisaren.reject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.extensions.navigateSafely
import com.melsavia.bankpocztowy.prisaren.reject.composable.Transaction3DSRejectView
import com.melsavia.bankpocztowy.prisaren.result.ResultType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class Transaction3DSRejectFragment : BaseFragmentKt() {

    private val navArgs by navArgs<Transaction3DSRejectFragmentArgs>()
    /**
     * The transaction is a creation parameter of the view model, so the navigation arguments must
     * be readable the first time viewModel is touched.
     */
    private val viewModel by viewModel<Transaction3DSRejectViewModel> {
        parametersOf(navArgs.transaction)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed each time
            // the view is destroyed, not only when the fragment goes.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // loaderVisible is Compose state, so this effect relaunches on each change and
                // passes the new value to setLoading.
                LaunchedEffect(viewModel.loaderVisible) {
                    setLoading(viewModel.loaderVisible)
                }
                Transaction3DSRejectView(
                    onConfirmClick = viewModel::onRejectClick,
                    onCancelClick = viewModel::onBackClick,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner delivers events only while there is a view to navigate
        // from.
        viewModel.event.observe(viewLifecycleOwner, Observer {
            when (it) {
                // The view model emits NoEffect only from the cancel button, so this simply leaves
                // the screen.
                RejectEffect.NoEffect -> findNavController().navigateUp()
                is RejectEffect.ShowError -> navigateToFailResult(it.merchantUrl)
                is RejectEffect.ShowSuccess -> navigateToSuccessResult(it.merchantUrl)
            }
        })
    }

    /**
     * Both result helpers pass resultCanReturnToList through unchanged; only the ResultType
     * variant differs.
     */
    private fun navigateToFailResult(url: String?) {
        navigateSafely(
            Transaction3DSRejectFragmentDirections.actionRejectToResult(
                ResultType.RejectFail(url, navArgs.resultCanReturnToList)
            )
        )
    }

    private fun navigateToSuccessResult(url: String?) {
        navigateSafely(
            Transaction3DSRejectFragmentDirections.actionRejectToResult(
                ResultType.RejectSuccess(url, navArgs.resultCanReturnToList)
            )
        )
    }
}
