/*
 * Hosts the ValdaFenResult composable in a ComposeView created in onCreateView instead of an
 * inflated layout. The composition is disposed when the view tree's lifecycle is destroyed.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.join.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.cards.card.valdaFen.join.result.composable.ValdaFenResult

class ValdaFenResultFragment : BaseFragmentKt() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Keyed on the fragment, remember keeps the same click lambda across
                // recompositions. A click navigates up one destination.
                ValdaFenResult(
                    onClick = remember(this@ValdaFenResultFragment) {
                        {
                            findNavController().navigateUp()
                        }
                    }
                )
            }
        }
    }
}
