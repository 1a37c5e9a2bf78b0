/*
 * Shows the summary of a phone top-up order and lets the user confirm it. The screen is filled
 * from the view model's data and from the order passed in the navigation arguments. Confirmation
 * goes to the view model in one of three ways: a typed PIN, a fingerprint that yields a PIN, or a
 * plain click that sends an empty string. The fragment then watches the view model's state to
 * drive the loader and confirmation widget, and its events to show errors or move to the
 * confirmation screen.
 */
package com.melsavia.bankpocztowy.transfers.topup.summary

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.TopUpConfirmationBinding as FragmentTransferTopupSummaryBinding
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationType
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.transfers.topup.TopUpViewModel
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import com.melsavia.bankpocztowy.view.ConfirmationViewType
import errors.ErrorHandler
import fingerprint.FingerprintFacade
import phone.PhoneNumberFormatter
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R
import app.binding.ViewExtensions.setFormattedText

class TopUpTransferSummaryFragment : BaseFragmentKt(R.layout.fragment_transfer_topup_summary) {

    private val binding by FragmentViewBindingProperty(FragmentTransferTopupSummaryBinding::bind)

    private val navArgs: TopUpTransferSummaryFragmentArgs by navArgs()
    /**
     * Created lazily on first use, in setupView. Building its parameters reads fingerprintFacade,
     * which needs requireContext(), so it must not be touched before the fragment is attached.
     */
    private val viewModel: TopUpTransferSummaryViewModel by viewModel {
        with(navArgs) {
            parametersOf(
                getSharedViewModel<TopUpViewModel>(),
                order,
                fingerprintFacade.isFingerprintAvailable()
            )
        }
    }
    /**
     * Fingerprint success passes the recovered characters on as a PIN. Failure tells the view
     * model to fall back.
     */
    private val fingerprintFacade: FingerprintFacade by inject {
        parametersOf(
            requireContext(),
            FingerprintFacade.Companion.create(
                onAuthenticate = {
                    this@TopUpTransferSummaryFragment.onPinEntered(
                        it
                    )
                },
                onFailure = { this@TopUpTransferSummaryFragment.onRetryClicked() }
            )
        )
    }
    /**
     * Retry in the error dialog calls confirmWithPin on the view model, not onConfirmClick.
     */
    private val errorPresenter: ErrorHandler by inject {
        parametersOf(
            ErrorHandler.Builder(
                retryAction = {
                    viewModel.confirmWithPin()
                }
            )
        )
    }

    private fun observeViewModel() {
        // LiveData gives the current state on subscribe. This can replace the confirmation type
        // that setupView set from the order.
        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            setLoading(viewState.loaderVisible)
            binding.pinConfirmation.setConfirmType(viewState.confirmationViewType)
        }

        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ShowError -> errorPresenter.show(requireContext(), event.error)
                is Navigate ->
                    findNavController().navigate(
                        TopUpTransferSummaryFragmentDirections.actionToConfirmation(event.data)
                    )
            }
        }
    }

    private fun onRetryClicked() {
        viewModel.onFingerprintFail()
    }

    /**
     * The characters become a String so fingerprint and typed-PIN confirmation take the same view
     * model path.
     */
    private fun onPinEntered(pin: CharArray) {
        viewModel.onConfirmClick(String(pin))
    }

    private fun setupView(binding: FragmentTransferTopupSummaryBinding) {
        viewModel.data.apply {
            binding.topUpName.text = recipientName
            binding.topUpNumber.text = PhoneNumberFormatter.format(recipientNumber)
            // operator, account and amount must be non-null here, or the !! throws while the view
            // is being built.
            binding.topUpOperator.text = operator!!.operatorName
            binding.fromName.text = account!!.name
            binding.fromNrb.setFormattedText(account.number)
            binding.amount.text = amount!!.formatWithCurrency()
            binding.createDate.text =
                DateFormatter.formatDMY(navArgs.order.createdDate)
            binding.commission.text = navArgs.order.estimatedCharges.formatWithCurrency()

            // A missing charge date hides both the value and its label instead of showing an empty
            // row.
            with(navArgs.order.chargeDate) {
                if (this != null) {
                    binding.commissionDate.text =
                        DateFormatter.formatDMY(this)
                } else {
                    binding.commissionDate.visibility =
                        View.GONE
                    binding.commissionDateLabel.visibility =
                        View.GONE
                }
            }

            // A null or empty mail shows the "no" string resource.
            binding.mailConfirmation.text = mail?.takeIf { it.isNotEmpty() }
                ?: getString(R.string.transfer_summary_standing_order_no)

            binding.pinConfirmation.let {
                // Only orders authorized by PIN show the PIN input. Any other authorization type
                // shows no credential input.
                it.setConfirmType(
                    if (navArgs.order.authorizationType == AuthorizationType.PIN) {
                        ConfirmationViewType.PIN
                    } else {
                        ConfirmationViewType.NONE
                    }
                )
                it.setupButtonListeners(
                    onClickWithPassword = { pin -> viewModel.onConfirmClick(pin) },
                    onFingerprintClick = { fingerprintFacade.authenticate() },
                    onClick = { viewModel.onConfirmClick("") }
                )
            }
        }
    }


    /**
     * setupView runs before observeViewModel, so the first observed state is applied over the
     * static setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(binding)
        observeViewModel()
    }
}
