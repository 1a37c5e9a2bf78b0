/*
 * Shows the call details from the navigation arguments on a Compose screen and passes the confirm
 * action to CallInfoViewModel. The view model answers with an event. The fragment turns that event
 * into navigation to the confirmation destination, with a ConfirmationType chosen from the event.
 * Observation starts in onViewCreated on the view lifecycle owner, so it ends when the view is
 * destroyed.
 */
package com.melsavia.bankpocztowy.contact.callinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.contact.callinfo.compose.CallInfoView
import com.melsavia.bankpocztowy.contact.callinfo.confirmation.ConfirmationType
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import androidx.navigation.fragment.NavHostFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class CallInfoFragment : BaseFragmentKt() {

    private val navArgs by navArgs<CallInfoFragmentArgs>()
    private val viewModel by viewModel<CallInfoViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The ISO date argument is parsed and reformatted each time this content
                // recomposes.
                CallInfoView(
                    consultantName = navArgs.consultantName,
                    dateTime = DateFormatter.formatDotsDMYHM(
                        DateFormatter.parseIsoDate(navArgs.dateTime)
                    ),
                    loaderState = viewModel.getLoaderState(),
                ) {
                    // The whole argument set is passed, so the view model sees every navigation
                    // argument.
                    viewModel.onConfirmClick(data = navArgs)
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.event.observe(viewLifecycleOwner) { event ->
            NavHostFragment.findNavController(this).navigate(
                CallInfoFragmentDirections.actionToConfirmation(
                    type =
                    when (event) {
                        // Only the dismiss event maps to ALREADY_CONFIRMED; every other event is
                        // treated as success.
                        CallInfoDismiss.INSTANCE -> ConfirmationType.ALREADY_CONFIRMED
                        else -> ConfirmationType.SUCCESS // CallInfoRetry.INSTANCE
                    }
                )
            )
        }
    }
}
