/*
 * Shows the modal that ends a card-limits authorization, built from a
 * CardLimitsAuthorizationResult passed through the fragment arguments. initInput resolves the
 * result's resource ids into the dialog texts. The first button sends the host CardLimitsActivity
 * to the limits list on SUCCESS or back to the edit screen on FAILURE. Create it through
 * newInstance so that the arguments exist before result is read.
 */
package com.melsavia.bankpocztowy.cards.limits.confirmation

import android.os.Bundle

import com.melsavia.bankpocztowy.cards.limits.CardLimitsActivity
import com.melsavia.bankpocztowy.common.confirmation.ConfirmationInput
import com.melsavia.bankpocztowy.common.confirmation.ConfirmationModalFragment

class CardLimitsConfirmationFragment : ConfirmationModalFragment() {
    companion object {
        fun newInstance(input: CardLimitsAuthorizationResult) =
            CardLimitsConfirmationFragment().apply {
                val arguments = Bundle()
                arguments.putSerializable("INPUT_PARAM", input)
                this.arguments = arguments
            }
    }

    /**
     * Read on first access; requireArguments throws if the fragment was not built by newInstance,
     * and the cast fails if another type was stored under the key.
     */
    private val result: CardLimitsAuthorizationResult by lazy {
        requireArguments().getSerializable("INPUT_PARAM") as CardLimitsAuthorizationResult
    }

    override fun initInput() {
        // header, description and button are string resource ids, so getString needs the fragment
        // to be attached to a context when this runs.
        val confirmationInput = result.confirmationInput

        input =
            ConfirmationInput(
                type = confirmationInput.type,
                header = getString(confirmationInput.header),
                description = getString(confirmationInput.description),
                firstButtonTitle = getString(confirmationInput.button),
            )
    }

    /**
     * The safe cast makes the click do nothing when the fragment is hosted by any other activity.
     */
    override fun onFirstButtonClick() {
        when (result) {
            CardLimitsAuthorizationResult.SUCCESS -> (activity as? CardLimitsActivity)?.showLimitsList()
            CardLimitsAuthorizationResult.FAILURE -> (activity as? CardLimitsActivity)?.showEditScreen()
            else -> Unit
        }
    }

    override fun onSecondButtonClick() = Unit
}
