/*
 * Runs the second step of a PIN change, where the user types an SMS code and the view model
 * confirms it with the server. On success the new PIN from the navigation arguments is stored with
 * PinKeystoreHelper and the app moves to a success result screen. On failure, ErrorHandler sends
 * the known SMS error codes to dialogs that let the user retype the code, request a new SMS or go
 * back. The view model is built from the navigation arguments, and the binding hands it to the
 * layout. Observers are tied to viewLifecycleOwner, so they are attached in onViewCreated.
 */
package com.melsavia.bankpocztowy.settings.changePin.secondStep

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spanned
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.common.repository.ApiError
import com.melsavia.bankpocztowy.createResultObserver
import com.melsavia.bankpocztowy.createSuccessObserver
import app.binding.ChangePinSecondStepBinding as FragmentChangePinSecondStepBinding
import orderdata.PushOrderResponse2
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.resultScreens.navigation.NavigationResultData
import com.melsavia.bankpocztowy.utils.DialogUtils
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.utils.KeyboardUtils
import com.melsavia.bankpocztowy.utils.PinKeystoreHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R
import errors.ErrorHandler

class ChangePinSecondStepFragment :
    BaseFragmentKt(R.layout.fragment_change_pin_second_step) {

    /**
     * Setting viewModel here means the first binding access also creates the view model, which in
     * turn reads the navigation arguments.
     */
    private val binding by FragmentViewBindingProperty {
        FragmentChangePinSecondStepBinding.bind(it).also { binding ->
            binding.viewModel = this@ChangePinSecondStepFragment.viewModel
        }
    }

    private val navArgs: ChangePinSecondStepFragmentArgs by navArgs()

    /**
     * The view model receives changePinData as a Koin parameter, so the navigation arguments must
     * carry it before the view model is first touched.
     */
    private val viewModel: ChangePinSecondStepViewModel by viewModel { parametersOf(navArgs.changePinData) }

    private fun showKeyboard(text: TextInputEditText) =
        KeyboardUtils.showKeyboard(activity, text)

    // Expired codes get their own dialog; every other SMS error offers a retry
    private val apiErrorPresenter: ErrorHandler by inject {
        // Handlers are method references on this fragment, so they use its current binding, view
        // model and nav controller when they run.
        parametersOf(
            ErrorHandler.Builder(
                customHandlers = mapOf(
                    ErrorCode.SMS_CODE_INCORRECT_EXPIRED to this::handleSmsIncorrectExpired,
                    ErrorCode.SMS_CODE_INCORRECT to this::handleOtherSmsErrors,
                    ErrorCode.SMS_CODE_EXPIRED to this::handleOtherSmsErrors,
                    ErrorCode.SMS_CODE_NOT_FOUND to this::handleOtherSmsErrors,
                    ErrorCode.PUSH_AUTHORIZATION_ORDER_ERROR to this::handleOtherSmsErrors,
                    ErrorCode.INVALID_LOGIN_PASSWORD to this::handleOtherSmsErrors
                )
            ))
    }

    /**
     * The PIN is saved only after the server has confirmed the change, and before navigating away,
     * so a failed confirmation leaves the stored PIN as it was.
     */
    private fun handleSuccessPath(response: PushOrderResponse2) {

        PinKeystoreHelper.getInstance()
            .savePin(navArgs.changePinData.newPin, context)

        val title: Spanned = Formatter.toSpanned(getString(R.string.pref_change_pin_third_step_title))
        // The result screen gets a localized Spanned title plus string resource ids for its
        // description and its button.
        val resultData = NavigationResultData(
            true,
            title,
            R.string.pref_change_pin_third_step_description,
            R.string.pref_change_pin_third_step_settings_button
        )

        val directions =
            ChangePinSecondStepFragmentDirections.actionToNavigationSuccessPath(
                resultData
            )

        findNavController().navigate(directions)
    }

    private fun handleOtherSmsErrors(error: ApiError) {
        // The one-attempt warning text is used only when the error data says isBlockadeWarn; null
        // data or false falls back to the generic invalid-SMS message.
        val message = if (error.data?.isBlockadeWarn == true) viewModel.oneAttemptError
        else getString(R.string.error_msg_invalid_sms)

        // The first listener puts focus back on the code field so the user can retype it. The
        // second cancels the dialog, then asks the view model for a new SMS.
        DialogUtils.showStringDialog(
            context,
            message, R.string.activation_second_step_confirm, R.string.pref_change_pin_second_step_sms_send_again_button,

            DialogInterface.OnClickListener { _, _ -> binding.inputEditText.requestFocus() },

            DialogInterface.OnClickListener { dialog, _ ->
                dialog.cancel()
                viewModel.newSmsClick()
            }
        )
    }

    /**
     * Same message choice as handleOtherSmsErrors, but the first button is Cancel and pops back to
     * the previous step instead of refocusing the field.
     */
    private fun handleSmsIncorrectExpired(error: ApiError) {
        val message = if (error.data?.isBlockadeWarn == true) viewModel.oneAttemptError
        else getString(R.string.error_msg_invalid_sms)

        DialogUtils.showStringDialog(
            context,
            message, R.string.cancel, R.string.pref_change_pin_second_step_sms_send_again_button,

            DialogInterface.OnClickListener { _, _ ->
                findNavController().popBackStack()
            },

            DialogInterface.OnClickListener { dialog, _ ->
                dialog.cancel()
                viewModel.newSmsClick()
            }
        )
    }

    private fun setObservers() {
        // After a successful SMS send, such as a resend from the error dialogs, the keyboard
        // reopens on the code field.
        viewModel.smsData.observe(viewLifecycleOwner, createSuccessObserver {
            showKeyboard(binding.inputEditText)
        })

        viewModel.data.observe(
            viewLifecycleOwner,
            createResultObserver({ handleSuccessPath(it as PushOrderResponse2) }) {
                apiErrorPresenter.showError(requireContext(), it)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showKeyboard(binding.inputEditText)
        setObservers()
    }
}
