/*
 * Runs the first step of the PIN change screen: it inflates a data-binding layout bound to
 * ChangePinFirstStepViewModel, observes that view model's request result, and shows dialogs when
 * the request fails. When the request succeeds, the view model calls back through
 * ChangePinFirstStepListener, and this fragment navigates to the second step with the resulting
 * ChangePinData. The listener is set in onViewCreated before the result is observed, so the
 * current fragment receives the callback.
 */
package com.melsavia.bankpocztowy.settings.changePin.firstStep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.binding.ChangePinFirstStepBinding2 as ChangePinFirstStepBinding
import errors.ErrorHandler
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.common.repository.ApiError
import com.melsavia.bankpocztowy.createResultObserver
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.settings.changePin.ChangePinData
import com.melsavia.bankpocztowy.utils.DialogUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class ChangePinFirstStepFragment : BaseFragmentKt(), ChangePinFirstStepListener {

    /**
     * The fragment passes itself as the ChangePinFirstStepListener, so the view model's success
     * path calls onPinDataReady here. A view model kept over a configuration change gets the new
     * fragment in onViewCreated.
     */
    private val viewModel: ChangePinFirstStepViewModel by viewModel { parametersOf(this) }
    /**
     * Koin's inject resolves this lazily, so the ErrorHandler is built on first use. Its
     * customHandlers map routes INVALID_NEW_PIN and SMS_COUNTER_EXCEEDED to this fragment's two
     * dialog methods.
     */
    private val apiErrorPresenter: ErrorHandler by inject {
        parametersOf(
            ErrorHandler.Builder(
                customHandlers = mapOf(
                    ErrorCode.INVALID_NEW_PIN to this::handleInvalidNewPin,
                    ErrorCode.SMS_COUNTER_EXCEEDED to this::handleSmsExceeded
                )
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ChangePinFirstStepBinding.inflate(inflater, container, false)
        // Giving the binding the view model lets the layout reach its fields, such as pin,
        // reEnterPin and action.
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.handler = this
        // The first callback is empty because navigation happens in onPinDataReady instead. The
        // second passes the error to apiErrorPresenter. Using viewLifecycleOwner stops delivery
        // once the fragment's view is destroyed.
        viewModel.data.observe(viewLifecycleOwner, createResultObserver(
            {},
            { apiErrorPresenter.handleError(requireContext(), it) }
        ))
    }

    override fun onPinDataReady(changePinData: ChangePinData) {
        // The generated directions class puts changePinData into the argument Bundle that the
        // second step receives.
        val directions = ChangePinFirstStepFragmentDirections.actionToChangePinSecondStep(changePinData)
        findNavController().navigate(directions)
    }

    private fun handleInvalidNewPin(e: ApiError) {
        // The dialog uses a fixed string resource, and the ApiError's contents are not used.
        DialogUtils.showOkDialog(context, R.string.error_new_pin_invalid, R.string.dialog_button_try_again, null)
    }

    private fun handleSmsExceeded(e: ApiError) {
        // The message text comes from the view model's dictionary lookup, which yields an empty
        // string when the entry is missing.
        DialogUtils.showStringOkDialog(
            context,
            viewModel.smsCounterError,
            R.string.dialog_button_try_again,
            null
        )
    }
}
