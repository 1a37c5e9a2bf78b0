/*
 * Shows the 3DS result screen in Compose for the ResultType taken from the navigation arguments,
 * and leaves the screen the same way from three entry points. The close button, the system back
 * button and the open-store button each end in handleCloseAction. That method asks the view model,
 * which Koin builds with the same type, for one of three exits.
 */
package com.melsavia.bankpocztowy.prisaren.result

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs

import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.extensions.navigateSafely
import com.melsavia.bankpocztowy.prisaren.result.composable.Transaction3DSResultView

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import pl.envelobank.aplikacja.R

class Transaction3DSResultFragment : BaseFragmentKt(R.layout.fragment_result) {

  private val navArgs: Transaction3DSResultFragmentArgs by navArgs()

  private val merchantUrl: String?
    get() = navArgs.type.merchantUrl

  private val viewModel: Transaction3DSResultViewModel by viewModel(parameters = {
    parametersOf(navArgs.type)
  })

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
    // Disposes the composition when the fragment's view lifecycle ends, not when the fragment
    // itself is destroyed.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
      Transaction3DSResultView(
        type = navArgs.type,
        onCloseClick = ::handleCloseAction,
        onOpenStoreClick = ::openMerchantUrl,
      )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Bound to viewLifecycleOwner, so the callback is removed with the view. While it is
    // registered, back runs the same exit logic instead of the default pop.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
      handleCloseAction()
    }
  }

  private fun openMerchantUrl() {
    // Any exception is discarded, for example a null or unparsable URL or no app able to open it.
    runCatching {
      val intent = Intent(Intent.ACTION_VIEW)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .setData(Uri.parse(merchantUrl))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

      startActivity(intent)
    }
    // Runs whether or not the browser started, so the result screen always closes after the store
    // button.
    handleCloseAction()
  }

  private fun handleCloseAction() {
    // The decision is read fresh on every close, because it depends on the current session state.
    when (viewModel.onCloseAction) {
      Transaction3DSResultViewModel.OnCloseAction.RETURN_TO_LIST ->
        navigateSafely(Transaction3DSResultDirections.resultToList())

      Transaction3DSResultViewModel.OnCloseAction.FINISH ->
        requireActivity().finish()

      Transaction3DSResultViewModel.OnCloseAction.FINISH_AND_REMOVE_TASK ->
        requireActivity().finishAndRemoveTask()
    }
  }
}
