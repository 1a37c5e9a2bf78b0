/*
 * Hosts a nested navigation graph chosen by a PlannedOperationsMode read from the fragment
 * arguments. createFragment stores an OperationLists mode under "mode". When the view is created,
 * getNavGraphId picks the graph, toNavArgs supplies its start arguments, and the toolbar is tied
 * to the nested NavController.
 */
package com.melsavia.bankpocztowy.planned

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.ui.setupToolbarNavigation
import pl.envelobank.aplikacja.R

class PlannedOperationsHostFragment : BaseFragmentKt(R.layout.fragment_container_view_host, ) {
  /**
   * Lazy and unsynchronized, so read it on the main thread once the view exists; the layout must
   * contain a NavHostFragment with id nav_host_fragment, or the cast throws.
   */
  private val navController: NavController by lazy(LazyThreadSafetyMode.NONE) {
    (
      childFragmentManager.findFragmentById(R.id.nav_host_fragment)
        as NavHostFragment
      ).navController
  }

  /**
   * Throws if the arguments are missing or hold no parcelable under "mode"; API 33 and later use
   * the typed getParcelable overload.
   */
  private val mode: PlannedOperationsMode by lazy(LazyThreadSafetyMode.NONE) {
    requireNotNull(
      requireArguments().let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          it.getParcelable("mode", PlannedOperationsMode::class.java)
        } else {
          @Suppress("DEPRECATION")
          it.getParcelable("mode")
        }
      }
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    navController.setGraph(
      mode.getNavGraphId(),
      mode.toNavArgs(),
    )
    setupToolbarNavigation(navController)
  }

  companion object {
    @JvmStatic
    fun createFragment(
      displayFuture: Boolean,
      displayStanding: Boolean,
      searchPhrase: String?,
    ) = PlannedOperationsHostFragment().also {
      it.arguments = bundleOf(
        "mode" to PlannedOperationsMode.OperationLists(
          displayFuture = displayFuture,
          displayStanding = displayStanding,
          searchPhrase = searchPhrase,
        )
      )
    }
  }
}
