/*
 * Hosts a Compose screen listing 3DS transactions, passing retry, accept and reject clicks to the
 * view model and turning its events into navigation. The view model is built with the
 * startedAutomatically navigation argument. While the view exists, a refresh item is added to the
 * activity's menu and held in refreshMenuItem. A LaunchedEffect keeps that item's visibility and
 * enabled state, and the loading indicator, in line with the view model's flags. Pressing back
 * finishes the whole task.
 */
package com.melsavia.bankpocztowy.prisaren.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import coil.ImageLoader
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSData
import com.melsavia.bankpocztowy.extensions.navigateSafely
import com.melsavia.bankpocztowy.ui.compose.LocalImageLoader
import com.melsavia.bankpocztowy.prisaren.list.composable.PrisaRen
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class PrisaRenListFragment : BaseFragmentKt() {

    private val navArgs by navArgs<PrisaRenListFragmentArgs>()
    /**
     * The lambda runs when the view model is first created, so navArgs is read then and
     * startedAutomatically is passed as its only parameter.
     */
    private val viewModel by viewModel<TransactionsListViewModel> { parametersOf(navArgs.startedAutomatically) }

    private val imageLoader: ImageLoader by inject()
    /**
     * The activity serves as the menu host, so the menu provider lives on the activity's toolbar
     * rather than inside this fragment's view.
     */
    private val menuHost: MenuHost by lazy { requireActivity() }
    private val menuProvider by lazy { RefreshMenuProvider() }

    /**
     * Set in onCreateMenu and cleared in onDestroyView; the effect in renderContent uses ?.run so
     * it does nothing while no menu exists.
     */
    private var refreshMenuItem: MenuItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CompositionLocalProvider(LocalImageLoader provides imageLoader) {
                    renderContent()
                }
            }
        }
    }

    @Composable
    private fun renderContent() {
        // The effect restarts whenever either key changes. For example, loaderVisible = true and
        // refreshMenuVisible = true shows the item but disables it, and calls setLoading(true).
        LaunchedEffect(viewModel.loaderVisible, viewModel.refreshMenuVisible) {
            refreshMenuItem?.run {
                isVisible = viewModel.refreshMenuVisible
                isEnabled = !viewModel.loaderVisible
            }
            // Runs even when refreshMenuItem is null, so the loading state is still applied before
            // the menu has been created.
            setLoading(viewModel.loaderVisible)
        }
        PrisaRen(
            state = viewModel.state,
            onRetryClick = { viewModel.retry() },
            onAcceptClick = { viewModel.confirm(it) },
            onRejectClick = { viewModel.reject(it) }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        refreshMenuItem = null
        // The provider is also registered with viewLifecycleOwner, so this explicit removal
        // repeats what the lifecycle already does.
        menuHost.removeMenuProvider(menuProvider)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuHost.addMenuProvider(menuProvider, viewLifecycleOwner)
        viewModel.event.observe(viewLifecycleOwner) { handleEvent(it) }
        // Back press closes the whole task instead of returning to a previous screen
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The callback is bound to viewLifecycleOwner, so it goes away with the view and is
            // added again on the next onViewCreated.
            requireActivity().finishAndRemoveTask()
        }
    }

    private fun handleEvent(event: ListEvent) {
        when (event) {
            is ListEvent.ShowConfirmation -> {
                navigateToTransaction(event.data, event.resultCanReturnToList)
            }
            is ListEvent.ShowRejection -> {
                navigateToResult(event.data, event.resultCanReturnToList)
            }
            is ListEvent.ShowConfirmationAndClearBackStack -> {
                navigateToConfirmationAndClearBackStack(event.data)
            }
        }
    }

    private fun navigateToTransaction(data: Transaction3DSData, resultCanReturnToList: Boolean) {
        navigateSafely(
            ListFragmentDirections.toDetails(
                transaction = data,
                resultCanReturnToList = resultCanReturnToList
            )
        )
    }

    private fun navigateToResult(data: Transaction3DSData, resultCanReturnToList: Boolean) {
        navigateSafely(
            ListFragmentDirections.toRejection(
                transaction = data,
                resultCanReturnToList = resultCanReturnToList
            )
        )
    }

    private fun navigateToConfirmationAndClearBackStack(data: Transaction3DSData) {
        findNavController().navigate(
            ListFragmentDirections.toDetails(
                transaction = data,
                resultCanReturnToList = false
            ),
            navOptions {
                // Popping inclusively removes this list from the back stack, which is why
                // resultCanReturnToList is always false on this path.
                popUpTo(R.id.prisaRenListFragment) {
                    inclusive = true
                }
            }
        )
    }

    private inner class RefreshMenuProvider : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Clearing the menu first stops items from being duplicated when the host invalidates
            // the menu and calls onCreateMenu again.
            menu.clear()
            menuInflater.inflate(R.menu.menu_refresh, menu)
            refreshMenuItem = menu.findItem(R.id.refresh)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.refresh -> {
                    viewModel.refresh()
                    true
                }
                else -> {
                    // Returning false for other ids leaves those items for other providers or the
                    // activity to handle.
                    false
                }
            }
        }
    }
}
