/*
 * Shows the list of deposit products and reloads it each time the fragment starts. It also
 * switches between the list, empty, error and progress panels based on the view model's state.
 * Taps on product rows go through the view model, which answers with navigation events that the
 * fragment turns into intents for the second-step, interest-rate or offers screens. Opening a URL
 * skips the view model. The adapter lives as long as the fragment, while both observers are bound
 * to the view lifecycle.
 */
package com.melsavia.bankpocztowy.savings.deposits

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.isVisible
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.FillApplicationBinding
import app.binding.DepositsFragmentBinding as FragmentDepositProductBinding
import com.melsavia.bankpocztowy.domain.commons.data.Group
import com.melsavia.bankpocztowy.domain.modules.Module
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.offers.OffersForGroupListActivity
import com.melsavia.bankpocztowy.ui.activity.DepositProductInterestRateActivity
import com.melsavia.bankpocztowy.ui.activity.DepositProductSecondStepActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R
import deposit2.DepositProductData

class DepositProductFragment :
    BaseFragmentKt(R.layout.fragment_deposit_product) {

    private val binding by FragmentViewBindingProperty(FragmentDepositProductBinding::bind)

    private val viewModel: DepositProductViewModel by viewModel()

    /**
     * Lazy and held by the fragment, so the same adapter instance is reattached each time the view
     * is recreated.
     */
    private val productsAdapter: DepositProductAdapter by lazy {
        DepositProductAdapter(
            ::onOpenSecondStep,
            ::onOpenUrl,
            ::onOpenProductInterestRate,
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from a launched activity reloads the deposits.
        viewModel.initDeposits()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupContent(binding)
        observeViewModel()
    }

    private fun setupContent(binding: FragmentDepositProductBinding) {
        binding.deposits.adapter = productsAdapter
        // Retry repeats the same load that onStart performs.
        binding.errorView.retryButton.setOnClickListener { viewModel.initDeposits() }
        setupEmptyState(binding.accountsEmptyView)
    }

    private fun setupEmptyState(emptyState: FillApplicationBinding) {
        with(emptyState) {
            headerTextView.setText(R.string.savings_no_savings_title)
            informationTextView.setText(R.string.savings_no_savings_hint)
            fillApplicationButton.setModule(Module.OFFER)
            infoIcon.setImageResource(R.drawable.ic_money_bucket)
            // Calls retry() rather than initDeposits(), so this button does not reload the list
            // here; the Navigation.Retry branch below opens the offers screen.
            fillApplicationButton.setOnClickListener {
                viewModel.retry()
            }
        }
    }

    private fun onOpenSecondStep(product: DepositProductData) {
        viewModel.goToSecondStep(product)
    }

    /**
     * Always returns false; what that value means is decided by DepositProductAdapter.
     */
    private fun onOpenProductInterestRate(depositProduct: DepositProductData): Boolean {
        viewModel.goToInterests(depositProduct)
        return false
    }

    private fun onOpenUrl(url: String) {
        // Uses requireContext, so this is only valid while the fragment is attached.
        requireContext().startActivity(
            Intent(Intent.ACTION_VIEW, url.toUri())
        )
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(viewLifecycleOwner) {
            // Each state replaces the whole list, and each panel's visibility is set
            // independently, so the view model decides which panels appear together.
            productsAdapter.submitList(it.deposits)
            with(binding) {
                noDepositsContainer.isVisible = it.isNoDepositVisible
                errorView.root.isVisible = it.isErrorVisible
                progressView.root.isVisible = it.isProgressVisible
                accountsEmptyView.root.isVisible = it.isAccountsEmptyVisible
            }
        }
        viewModel.viewEvent.addObserver(viewLifecycleOwner) {
            when (it) {
                is DepositProductViewModel.Navigation.GoToSecondStep -> {
                    val intent = Intent(requireActivity(), DepositProductSecondStepActivity::class.java)
                    // Extra keys must match the keys the target activities read.
                    intent.putExtra("DEPOSIT_PRODUCT", it.product)
                    startActivity(intent)
                }

                is DepositProductViewModel.Navigation.GoToInterests -> {
                    val intent =
                        Intent(requireActivity(), DepositProductInterestRateActivity::class.java)
                    intent.putExtra("AMOUNT_THRESHOLDS_INTERESTS", it.amountThreshold)
                    intent.putExtra("PROGRESSIVE_INTERESTS", it.progressiveInterest)
                    startActivity(intent)
                }

                is DepositProductViewModel.Navigation.Retry -> {
                    val intent = Intent(requireActivity(), OffersForGroupListActivity::class.java)
                    // The cast selects the putExtra overload that takes a Parcelable.
                    intent.putExtra("extraOfferGroup", Group.ACCOUNT as Parcelable)
                    startActivity(intent)
                }
            }
        }
    }

    companion object
}
