/*
 * Hosts a Compose screen inside a fragment and, when its button is clicked, navigates to the
 * details destination with the card id this fragment received as a navigation argument.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.join.goTo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.cards.card.valdaFen.join.goTo.composable.GoToValdaFen
import com.melsavia.bankpocztowy.extensions.navigateSafely

class GoToValdaFenFragment : BaseFragmentKt() {
    /**
     * Parsed lazily from the fragment's arguments on first access, so a missing or null cardId
     * only throws when the click handler reads it.
     */
    private val args: GoToValdaFenFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext())
        .also { it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed) }
        .also {
            it.setContent {
                GoToValdaFen(onGoToClick = {
                    navigateSafely(
                        GoToValdaFenFragmentDirections.toValdaFenDetails(
                            args.cardId
                        )
                    )
                })
            }
        }
}
