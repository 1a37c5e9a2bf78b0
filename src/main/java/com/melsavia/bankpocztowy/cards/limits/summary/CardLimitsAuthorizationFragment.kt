/*
 * Shows the PIN entry screen for a card limit change order. The order, its id and the modified
 * limits arrive as fragment arguments set by newInstance. The limits are shown in an embedded
 * summary child fragment, and the PIN the user types is handed to the view model. The fragment
 * observes the view model's push result and its PIN-validity flag. A successful push swaps the
 * host activity to the confirmation screen with SUCCESS; errors go to the injected error handler,
 * which has handleFailure registered as its API-error callback that leads to FAILURE.
 */
package com.melsavia.bankpocztowy.cards.limits.summary

import android.os.Bundle
import android.view.View
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.cards.limits.CardLimitsActivity
import com.melsavia.bankpocztowy.cards.limits.common.ChangeLimitOrder
import com.melsavia.bankpocztowy.cards.limits.common.ChangeLimitsPushResult
import com.melsavia.bankpocztowy.cards.limits.common.ModifiedLimitValue
import com.melsavia.bankpocztowy.cards.limits.confirmation.CardLimitsAuthorizationResult
import com.melsavia.bankpocztowy.cards.limits.confirmation.CardLimitsConfirmationFragment
import com.melsavia.bankpocztowy.common.repository.ApiError
import com.melsavia.bankpocztowy.createResultObserver
import app.binding.ConfirmPinBinding as FragmentAuthorizationBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class CardLimitsAuthorizationFragment :
        BaseFragmentKt(
                R.layout.fragment_authorization,
        ) {

    companion object {
        /**
         * The keys used here must match the ones read by order, orderId and setupDetails. The
         * limits list is copied into an ArrayList because putParcelableArrayList takes that type.
         */
        fun newInstance(
                orderId: String,
                order: ChangeLimitOrder,
                limits: List<ModifiedLimitValue>
        ): CardLimitsAuthorizationFragment =
                CardLimitsAuthorizationFragment().apply {
                    arguments = Bundle().apply {
                        putString("ORDER_ID_PARAM", orderId)
                        putParcelable("ORDER_PARAM", order)
                        putParcelableArrayList("CARD_LIMITS_PARAM", limits.toCollection(ArrayList()))
                    }
                }
    }

    /**
     * Lazy, so the arguments are read only on first use. A missing order throws
     * IllegalStateException with the message "No order provided".
     */
    private val order by lazy {
        checkNotNull(requireArguments().getParcelable<ChangeLimitOrder>("ORDER_PARAM")) {
            "No order provided"
        }
    }
    /**
     * Unlike order, a missing id does not throw; the default value is passed to the view model
     * unchanged.
     */
    private val orderId by lazy {
        requireArguments().getString("ORDER_ID_PARAM", "")
    }
    /**
     * handleFailure is passed to the builder as apiErrorHandler, which ties the handler to
     * navigation to the FAILURE confirmation.
     */
    private val apiErrorPresenter: ErrorHandler by inject { parametersOf(ErrorHandler.Builder(apiErrorHandler = ::handleFailure)) }
    /**
     * Koin supplies order and orderId as constructor parameters, so both lazies are evaluated when
     * the view model is first created.
     */
    private val viewModel: CardLimitsAuthorizationVm by viewModel {
        parametersOf(order, orderId)
    }
    private val binding by FragmentViewBindingProperty(FragmentAuthorizationBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDetails()
        setupToolbar()
        setupViewModel()
    }

    private fun setupViewModel() {
        // The success branch ignores the payload and navigates; failures go to showError.
        viewModel.pushOrderResponse.observe(
                viewLifecycleOwner,
                createResultObserver(
                        { _: ChangeLimitsPushResult? -> handleSuccess() },
                        { showError(it) }
                )
        )
        // submitPin sets false for an empty PIN, which shows the empty-field message; true clears
        // the error.
        viewModel.pinValid.observe(viewLifecycleOwner) { valid ->
            binding.pinEditText.setError(
                    if (valid) null else getString(R.string.empty_field))
        }
        binding.confirmButton.setOnClickListener {
            // The PIN is read as a CharArray and passed straight to the view model, which does the
            // emptiness check.
            val validPassword: CharArray = binding.pinEditText.password
            viewModel.submitPin(validPassword)
        }
    }

    private fun showError(it: Throwable) {
        // Skips error handling when the fragment is no longer attached to a context.
        val ctx = context ?: return
        apiErrorPresenter.handle(ctx, it)
    }

    private fun handleFailure(apiError: ApiError) =
            navigateToConfirmation(CardLimitsAuthorizationResult.FAILURE)

    private fun handleSuccess() =
            navigateToConfirmation(CardLimitsAuthorizationResult.SUCCESS)

    /**
     * Does nothing when the host is not a CardLimitsActivity, because the as? cast then yields
     * null.
     */
    private fun navigateToConfirmation(result: CardLimitsAuthorizationResult) {
        val confirmationFragment = CardLimitsConfirmationFragment.newInstance(result)

        (activity as? CardLimitsActivity)?.also { hostActivity ->
            hostActivity.replaceFragment(
                    confirmationFragment,
                    "CardLimitsConfirmationFragment",
            )
        }
    }

    /**
     * The nullable cast gives null when there is no host activity. A host that is not a
     * BaseActivityKt throws ClassCastException.
     */
    private fun setupToolbar() = (activity as BaseActivityKt?)?.run {
        setTitle(R.string.common_summary)
        setNavigationUpDefault()
    }

    fun setupDetails() {
        // If the limits argument is absent, no summary child fragment is added and the placeholder
        // stays empty.
        requireArguments().getParcelableArrayList<ModifiedLimitValue>("CARD_LIMITS_PARAM")
                ?.let { CardLimitsSummaryFragment.newInstance(limits = it) }
                ?.let {
                    childFragmentManager.beginTransaction()
                            .replace(R.id.detailsPlaceholder, it)
                            .commit()
                }
    }
}
