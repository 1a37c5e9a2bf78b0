/*
 * Shows a product's card limits as tabbed pages, one page per limit type, built from the view
 * model's result. onViewCreated subscribes to cardLimits, and onResume sets the activity title and
 * requests limits for the product id taken from the arguments. Because of this, every return to
 * the screen fetches again and rebuilds the pager. A successful result builds a pager adapter from
 * the grouped limits and the modifiable flag, and a failure goes to the error handler. Both
 * argument keys are read back, so instances must come from newInstance.
 */
package com.melsavia.bankpocztowy.cards.limits.list

import android.os.Bundle
import android.view.View
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.createResultObserver
import app.binding.ViewPagerTabsBinding as FragmentCardLimitsBinding
import com.melsavia.bankpocztowy.cards.limits.common.CardLimit
import com.melsavia.bankpocztowy.cards.limits.common.CardLimitsForm as LimitType
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class CardLimitsFragment : BaseFragmentKt(R.layout.fragment_card_limits) {

    companion object {

        fun newInstance(productId: String, modifiable: Boolean) =
            CardLimitsFragment().apply {
                arguments = Bundle().apply {
                    putString("PRODUCT_ID_PARAM", productId)
                    putBoolean("MODIFIABLE_PARAM", modifiable)
                }
            }
    }

    /**
     * Each injection receives a newly created ErrorHandler.Builder as its parameter.
     */
    private val apiErrorPresenter: ErrorHandler by inject { parametersOf(ErrorHandler.Builder()) }

    private val productId: String by lazy { requireArguments().getString("PRODUCT_ID_PARAM", "") }
    private val viewModel: CardLimitsViewModel by viewModel()
    private val binding by FragmentViewBindingProperty(FragmentCardLimitsBinding::bind)

    private lateinit var pagerAdapter: CardLimitsPagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner rather than the fragment, so it follows the
        // view's lifetime.
        viewModel.cardLimits.observe(
            viewLifecycleOwner,
            createResultObserver({ setupPager(it) }, { forwardError(it) })
        )
    }

    override fun onResume() {
        super.onResume()
        setupTitle()
        // Fetching in onResume rather than onViewCreated reloads the limits each time the fragment
        // becomes visible, for example after returning from the editor.
        viewModel.fetchLimits(productId)
    }

    private fun forwardError(error: Throwable) {
        context?.let { apiErrorPresenter.handleError(it, error) }
    }

    private fun setupPager(cardLimits: Map<LimitType, List<CardLimit>>?) {
        // A null result or a detached fragment leaves the current pager unchanged.
        val limits = cardLimits ?: return
        val context = context ?: return
        // Each result replaces the adapter; the pages live in childFragmentManager, so they belong
        // to this fragment.
        pagerAdapter =
            CardLimitsPagerAdapter(
                context,
                childFragmentManager,
                limits,
                requireArguments().getBoolean("MODIFIABLE_PARAM")
            )
        with(binding) {
            viewPager.adapter = pagerAdapter
            // The tabs are linked after the adapter is set, so they are built from the pager's
            // pages.
            tabLayout.setupWithViewPager(viewPager)
        }
    }

    private fun setupTitle() {
        (activity as BaseActivityKt?)?.apply {
            setTitle(R.string.card_limits_presentation_navigation_title)
            setNavigationUpDefault()
        }
    }

}
