/*
 * Lets the user edit a card's limits. The arguments carry the product id, the form and the current
 * limits into the view model, which loads the editable list and later checks a submission.
 * Observers are attached before fetchData runs, so the loaded items build the adapter. Confirming
 * sends the adapter's limits to submitLimits. A prepared order then goes, tagged with this product
 * id, to the hosting CardLimitsActivity for authorization. Errors go to the error handler, and any
 * violations it reports come back as per-row adapter updates.
 */
package com.melsavia.bankpocztowy.cards.limits.edit

import android.os.Bundle
import android.view.View
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.cards.limits.CardLimitsActivity
import com.melsavia.bankpocztowy.cards.limits.common.CardLimitsForm
import com.melsavia.bankpocztowy.cards.limits.common.ChangeLimitOrder
import com.melsavia.bankpocztowy.cards.limits.common.ModifiedLimitValue
import com.melsavia.bankpocztowy.createResultObserver
import app.binding.CardLimitsBinding as FragmentCardLimitListBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

private const val PRODUCT_ID_PARAM = "PRODUCT_ID_PARAM"
private const val CARD_LIMITS_PARAM = "CARD_LIMITS_PARAM"
private const val CARD_LIMITS_FORM_PARAM = "CARD_LIMITS_FORM_PARAM"

class CardLimitsEditFragment : BaseFragmentKt(R.layout.fragment_card_limit_list) {

    /**
     * Violations found by the error handler are passed to viewModel.updateViolations, which feeds
     * the violationMessagesUpdates stream observed below.
     */
    private val apiErrorPresenter: ErrorHandler by inject {
        parametersOf(
            ErrorHandler.Builder(onViolations = viewModel::updateViolations)
        )
    }

    /**
     * Falls back to a single space when the argument is missing.
     */
    private val productId: String by lazy { requireArguments().getString(PRODUCT_ID_PARAM, " ") }
    private val form: CardLimitsForm by lazy { requireArguments().getSerializable(CARD_LIMITS_FORM_PARAM) as CardLimitsForm }
    /**
     * A missing list argument yields an empty list instead of null.
     */
    private val limits: ArrayList<ModifiedLimitValue> by lazy {
        requireArguments().getParcelableArrayList(CARD_LIMITS_PARAM) ?: ArrayList()
    }

    /**
     * Reads the three lazy arguments on first access, so the arguments set by newInstance must
     * already be present when the view model is created.
     */
    private val viewModel: CardLimitsEditViewModel by viewModel { parametersOf(productId, form, limits) }

    private val binding: FragmentCardLimitListBinding by FragmentViewBindingProperty(FragmentCardLimitListBinding::bind)

    private lateinit var cardLimitsListAdapter: CardLimitsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupConfirmButton()

        // Observers are attached before fetchData so that its result reaches setupAdapter.
        observeViewModel()

        viewModel.fetchData()
    }

    /**
     * A null success payload leaves the adapter unset, which turns confirm clicks into no-ops.
     */
    private fun setupAdapter(items: List<ModifiedLimitValue>?) {
        if (items != null) {
            cardLimitsListAdapter = CardLimitsAdapter(items)
            binding.cardLimitsList.adapter = cardLimitsListAdapter
        }
    }

    private fun showError(error: Throwable) {
        context?.let { apiErrorPresenter.handleError(it, error) }
    }

    private fun observeViewModel() {
        viewModel.fetchDataResource.observe(
            viewLifecycleOwner, createResultObserver(
                onSuccess = ::setupAdapter,
                onError = ::showError
            )
        )
        viewModel.prepareOrderResource.observe(
            viewLifecycleOwner, createResultObserver(
                onSuccess = ::proceedWithOrder,
                onError = ::showError
            )
        )
        // Each violation redraws only its own row, passing the violation as the change payload;
        // this relies on setupAdapter having already set cardLimitsListAdapter.
        viewModel.violationMessagesUpdates.observe(viewLifecycleOwner) { violations ->
            violations?.forEach { violation -> cardLimitsListAdapter.notifyItemChanged(violation.position, violation) }
        }
    }

    private fun proceedWithOrder(orderData: Triple<String, ChangeLimitOrder, List<ModifiedLimitValue>>?) {
        if (orderData != null) {
            val orderAuthToken = orderData.first
            // The order's product id is replaced with this fragment's productId before it is sent
            // on for authorization.
            val order = orderData.second.copy(productId = productId)
            val existingLimits = orderData.third
            (activity as? CardLimitsActivity)?.openAuthorization(orderAuthToken, order, existingLimits)
        }
    }

    private fun setupConfirmButton() {
        binding.actionButton.apply {
            setText(R.string.card_limits_confirm_button)
            setOnClickListener {
                // Focus is dropped from any field being edited before the adapter's limits are
                // read.
                activity?.currentFocus?.clearFocus()
                // Before data has loaded there is nothing to submit, and reading the unset
                // lateinit adapter would throw.
                if (!::cardLimitsListAdapter.isInitialized) return@setOnClickListener
                viewModel.submitLimits(cardLimitsListAdapter.limits)
            }
        }
    }

    private fun setupToolbar() {
        (activity as BaseActivityKt?)?.apply {
            setTitle(R.string.card_limits_edit_navigation_title)
            setNavigationUpDefault()
        }
    }

    companion object {
        fun newInstance(
            productId: String,
            limits: List<ModifiedLimitValue>,
            form: CardLimitsForm
        ): CardLimitsEditFragment {
            val fragment = CardLimitsEditFragment()
            val args = Bundle()
            args.putString(PRODUCT_ID_PARAM, productId)
            // Copied into an ArrayList because putParcelableArrayList accepts only that type.
            args.putParcelableArrayList(CARD_LIMITS_PARAM, ArrayList(limits))
            args.putSerializable(CARD_LIMITS_FORM_PARAM, form)
            fragment.arguments = args
            return fragment
        }
    }

}
