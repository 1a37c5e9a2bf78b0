/*
 * Shows a searchable list of counterparties and a MotionLayout menu whose four buttons and four
 * labels each start an add flow through the view model. View state from the view model is drawn
 * into the list, error, loading and empty views. One-shot view events become navigation, or a
 * collapse of the menu. Search text reaches the view model only on submit, and is reset to null
 * when the search action collapses. The menu, back callback, the host activity's background and
 * its drawer lock are wired in onViewCreated, follow each completed motion transition, and are
 * undone in onDestroyView.
 */
package com.melsavia.bankpocztowy.counterparty

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.findNavController
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.databinding.FragmentCounterpartiesBinding
import com.melsavia.bankpocztowy.extensions.clearSearchListener
import com.melsavia.bankpocztowy.extensions.setupSearchView
import com.melsavia.bankpocztowy.extensions.toggleSearchQuery
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R

class CounterpartiesFragment : BaseFragmentKt(R.layout.fragment_counterparties) {

    private val binding by FragmentViewBindingProperty(FragmentCounterpartiesBinding::bind)
    private val viewModel by viewModel<CounterpartiesViewModel>()
    /**
     * Created once per fragment and reused across view recreations; item clicks go straight to
     * viewModel.openDetails. NONE skips locking, so first access must come from one thread, here
     * the main thread in view callbacks.
     */
    private val counterpartiesAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CounterpartyAdapter(
            onItemClick = viewModel::openDetails
        )
    }

    /**
     * Registered with each new view lifecycle in onViewCreated. Enabled only while the layout
     * rests at end, so Back collapses the menu instead of leaving the screen.
     */
    private val onBackPressedCallback by lazy(LazyThreadSafetyMode.NONE) {
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                resetMotionLayout()
            }
        }
    }

    /**
     * Cached host activity; first touched in onViewCreated, when requireActivity succeeds.
     */
    private val menuHost: MenuHost by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity()
    }

    /**
     * Kept only so onDestroyView can clear its search listener; null between views.
     */
    private var searchMenuItem: MenuItem? = null

    private val menuProvider by lazy(LazyThreadSafetyMode.NONE) {
        object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first drops items already in the menu, so menu_search is inflated into
                // an empty menu each time the menu is built.
                menu.clear()
                menuInflater.inflate(R.menu.menu_search, menu)
                val searchItem = menu.findItem(R.id.search)

                // setOnActionExpandListener returns the MenuItem it was called on, so the end of
                // the chain stores the search item itself.
                searchMenuItem = searchItem
                    .toggleSearchQuery(viewModel.filter)
                    .setupSearchView(onQueryTextListener)
                    .setOnActionExpandListener(onActionExpandListener)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // False leaves selection unhandled, so other menu providers or the activity can
                // still handle the item.
                return false
            }
        }
    }

    private val onQueryTextListener by lazy(LazyThreadSafetyMode.NONE) {
        object : SearchView.OnQueryTextListener {
            /**
             * True marks the submit as handled.
             */
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.onSearchQueryChanged(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Typing alone does not filter; only a submitted query reaches the view model.
                return false
            }
        }
    }

    private val onActionExpandListener by lazy(LazyThreadSafetyMode.NONE) {
        object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Collapsing the search action clears the filter by passing null; true lets the
                // collapse go ahead.
                viewModel.onSearchQueryChanged(null)
                return true
            }
        }
    }

    /**
     * The activity's background click listener is a bound reference to this fragment, so it is
     * removed here along with hiding the background and unlocking the drawer. Otherwise a tap
     * after the view is gone would still reach this fragment.
     */
    override fun onDestroyView() {
        searchMenuItem?.clearSearchListener()
        menuHost.removeMenuProvider(menuProvider)
        searchMenuItem = null
        (requireActivity() as? MainScreenActivity)?.let {
            it.backgroundContainer.isVisible = false
            it.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            it.backgroundContainer.setOnClickListener(null)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Added without a lifecycle owner, so it stays on the host until onDestroyView removes it.
        menuHost.addMenuProvider(menuProvider)
        // The callback object outlives the view and may have been left enabled. It is disabled
        // here until a transition of the new view completes at end.
        onBackPressedCallback.isEnabled = false
        // Bound to viewLifecycleOwner, so the dispatcher drops it when the view is destroyed; it
        // is re-added on every onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        setupErrorView(binding)
        updateTaxFabLabel()
        setupListeners()
        binding.counterpartyList.adapter = counterpartiesAdapter

        viewModel.run {
            getViewState().observe(viewLifecycleOwner) { renderState(binding, it) }
            getViewEvent().observe(viewLifecycleOwner, ::onViewEvent)
        }
        registerResultListener()
    }

    /**
     * The error text is fixed to an unknown-error message whatever the cause; retry asks the view
     * model to refresh.
     */
    private fun setupErrorView(binding: FragmentCounterpartiesBinding) = with(binding.includedDataErrorView) {
        dataErrorText.setText(R.string.error_unknown_error)
        retryButton.setOnClickListener(::onRetryClick)
    }

    private fun onRetryClick(view: View) {
        viewModel.refresh()
    }

    private fun setupListeners() {
        with(binding) {
            root.setTransitionListener(object : MotionLayout.TransitionListener {

                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                    // True only when the transition finishes at end. For example, finishing at
                    // start disables it, so Back leaves the screen as usual.
                    onBackPressedCallback.isEnabled = currentId == R.id.end
                    (requireActivity() as? MainScreenActivity)?.let { activity ->
                        activity.backgroundContainer.visibility =
                            if (currentId == R.id.end) View.VISIBLE else View.GONE
                        // The drawer is locked closed in any state other than start, end included.
                        // It is unlocked only at start.
                        val drawerLockMode = when (currentId) {
                            R.id.start -> DrawerLayout.LOCK_MODE_UNLOCKED
                            else -> DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                        }
                        activity.drawerLayout.setDrawerLockMode(drawerLockMode)
                    }
                }

                override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float
                ) {
                }

                override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                }

                override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
                }
            })

            // Each button and its label call the same view model action, so tapping either opens
            // the same add flow.
            taxFab.setOnClickListener(::onMenuButtonClick)
            taxFabLabel.setOnClickListener(::onTaxFabClick)

            domesticFab.setOnClickListener(::onFirstActionClick)
            domesticFabLabel.setOnClickListener(::onSecondActionClick)

            prepaidFab.setOnClickListener(::onThirdActionClick)
            prepaidFabLabel.setOnClickListener(::onFourthActionClick)

            foreignFab.setOnClickListener(::onFifthActionClick)
            foreignFabLabel.setOnClickListener(::onSixthActionClick)
            // The layout's background and the activity's background both call navigateBack. A
            // GoBack event that arrives from the view model is handled by moving the layout to
            // start.
            backgroundContainer.setOnClickListener(::onDismissClick)
            (requireActivity() as? MainScreenActivity)?.backgroundContainer?.setOnClickListener(::onBackgroundClick)
        }
    }

    private fun onDismissClick(view: View) {
        viewModel.navigateBack()
    }

    private fun onBackgroundClick(view: View) {
        viewModel.navigateBack()
    }

    private fun onMenuButtonClick(view: View) {
        viewModel.addPayerCounterparty()
    }

    private fun onTaxFabClick(view: View) {
        viewModel.addPayerCounterparty()
    }

    private fun onFirstActionClick(view: View) {
        viewModel.addDomesticCounterparty()
    }

    private fun onSecondActionClick(view: View) {
        viewModel.addDomesticCounterparty()
    }

    private fun onThirdActionClick(view: View) {
        viewModel.addPrepaidCounterparty()
    }

    private fun onFourthActionClick(view: View) {
        viewModel.addPrepaidCounterparty()
    }

    private fun onFifthActionClick(view: View) {
        viewModel.addCounterparty()
    }

    private fun onSixthActionClick(view: View) {
        viewModel.addCounterparty()
    }

    private fun registerResultListener() {
        // Bound to viewLifecycleOwner. The key must match the one the add/edit screens use when
        // setting a result.
        parentFragmentManager.setFragmentResultListener(
            "COUNTERPARTY_ADD_EDIT_RESULT_KEY",
            viewLifecycleOwner,
            ::onAddEditResult
        )
    }

    private fun onAddEditResult(
        requestKey: String,
        bundle: Bundle
    ) {
        // The bundle is ignored; any result under the key causes a full refresh.
        viewModel.refresh()
    }

    private fun updateTaxFabLabel() {
        // The label comes from a string resource id on the view model. It is read once per view,
        // not on each state change.
        binding.taxFabLabel.text = resources.getString(viewModel.taxFabLabel)
    }

    private fun onViewEvent(viewEvent: CounterpartiesViewModel.ViewEvent) {
        when (viewEvent) {
            is CounterpartiesViewModel.ViewEvent.GoToAddCounterparty -> {
                // Foreign and details destinations take only the mode. The domestic, payer and
                // prepaid ones also get a label, resolved here from labelRes to a String.
                findNavController().navigate(
                    CounterpartiesFragmentDirections.actionToAddEditForeign(viewEvent.mode),
                )
            }
            is CounterpartiesViewModel.ViewEvent.GoToAddDomesticCounterparty -> {
                findNavController().navigate(
                    CounterpartiesFragmentDirections.actionToAddEditDomestic(
                        getString(viewEvent.labelRes),
                        viewEvent.mode
                    ),
                )
            }
            is CounterpartiesViewModel.ViewEvent.GoToAddPayerCounterparty -> {
                findNavController().navigate(
                    CounterpartiesFragmentDirections.actionToAddEditPayer(
                        getString(viewEvent.labelRes),
                        viewEvent.mode
                    ),
                )
            }
            is CounterpartiesViewModel.ViewEvent.GoToAddPrepaidCounterparty -> {
                findNavController().navigate(
                    CounterpartiesFragmentDirections.actionToAddEditPrepaid(
                        getString(viewEvent.labelRes),
                        viewEvent.mode
                    ),
                )
            }
            is CounterpartiesViewModel.ViewEvent.GoToCounterpartyDetails -> {
                findNavController().navigate(
                    CounterpartiesFragmentDirections.actionToDetails(viewEvent.mode),
                )
            }
            // GoBack does not pop the back stack; it only moves the menu back to start.
            CounterpartiesViewModel.ViewEvent.GoBack -> {
                resetMotionLayout()
            }
        }
    }

    private fun renderState(binding: FragmentCounterpartiesBinding, state: CounterpartiesViewModel.ViewState) {
        // Every render sets each view from the given state alone, so no view keeps a value from an
        // earlier state.
        setLoading(state.progressVisible)
        binding.counterpartyList.isVisible = state.counterpartiesListVisible
        counterpartiesAdapter.submitList(state.counterparties)
        binding.includedDataErrorView.container.isVisible = state.errorVisible
        binding.noResultContainer.isVisible = state.noCounterpartiesVisible
        binding.noSearchResultContainer.isVisible = state.noSearchResultsVisible
    }

    private fun resetMotionLayout() {
        // Animates to start. onTransitionCompleted then disables the back callback, hides the
        // activity background and unlocks the drawer.
        binding.root.transitionToStart()
    }
}
