/*
 * Hosts the Compose screen that shows details for the card id taken from the navigation arguments.
 * It wires the screen's retry and page-load callbacks to the view model and passes the view
 * model's loader flag to the inherited setLoading.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.cards.card.valdaFen.details.composable.ValdaFenDetails
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class ValdaFenDetailsFragment : BaseFragmentKt() {

  private val navArgs by navArgs<ValdaFenDetailsFragmentArgs>()

  /**
   * Koin injects lazily, so the navigation arguments are read on first use, when the view model is
   * created with the card id.
   */
  private val viewModel: ValdaFenDetailsViewModel by inject { parametersOf(navArgs.cardId) }
  
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = ComposeView(requireContext()).apply {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
      // Keyed by the flag, the effect reruns each time loaderVisible changes.
      LaunchedEffect(key1 = viewModel.loaderVisible) {
        setLoading(viewModel.loaderVisible)
      }
      ValdaFenDetails(
        state = viewModel.state,
        onRetryClick = { viewModel.reload() },
        onPageStarted = { viewModel.showLoader() },
        onPageFinished = { viewModel.hideLoader() }
      )
    }
  }

}
