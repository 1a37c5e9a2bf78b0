/*
 * A navigation-graph fragment that shows a result page from its typed arguments. The data is
 * handed to the layout's data-binding variable when the binding is created. The action button pops
 * the back stack.
 */
package com.melsavia.bankpocztowy.resultScreens.navigation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.binding.NavigationResultScreenBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.helpers.ViewHolderFactory
import androidx.navigation.fragment.NavHostFragment
import pl.envelobank.aplikacja.R

class NavigationResultScreenFragment : Fragment(R.layout.fragment_navigation_result_screen) {

    /**
     * navArgs reads the fragment's argument Bundle lazily, through
     * NavigationResultScreenArgs.fromBundle, on first access.
     */
    private val args by navArgs<NavigationResultScreenArgs>()

    private val binding by FragmentViewBindingProperty(object : ViewHolderFactory<NavigationResultScreenBinding> {
        override fun createHolder(view: View): NavigationResultScreenBinding {
            return NavigationResultScreenBinding.bind(view).apply {
                // The data variable is set once, when the holder is built for the view, so the
                // layout shows the arguments that were passed when navigating here.
                data = args.resultData
            }
        }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener {
            // Returns to the previous destination on the navigation back stack.
            NavHostFragment.findNavController(this).popBackStack()
        }

    }

}
