/*
 * Drives the result screen shown after a counterparty is added or edited. It turns the
 * constructor's mode, success flag and counterparty into the screen's result type, message and
 * button label. It also maps navigation choices and the continue button to view events, which it
 * publishes through viewEvent for the screen to observe. buildConfirmationInput reads only
 * constructor state, so calling it again yields the same content.
 */
package com.melsavia.bankpocztowy.counterparty.addEdit.confirmation

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melsavia.bankpocztowy.common.confirmation.ConfirmationInput
import com.melsavia.bankpocztowy.counterparty.addEdit.CounterpartyAddEditMode
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import pl.envelobank.aplikacja.R

class CounterpartyAddEditConfirmationViewModel(
    private val mode: CounterpartyAddEditMode,
    private val success: Boolean,
    private val counterparty: Counterparty
) : ViewModel() {

    private val mutableViewEvent = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = mutableViewEvent

    fun buildConfirmationInput(context: Context): ConfirmationInput {
        val type =
            if (success) ConfirmationInput.Type.SUCCESS
            else ConfirmationInput.Type.FAILURE

        // Chooses one of eight strings: payer or any other type, then add or edit, then success or
        // failure; for example, a failed edit of a PAYER gives
        // counterparty_payer_modify_no_confirmation.
        val messageResId =
            if (counterparty.type == CounterpartyType.PAYER) when (mode) {
                is CounterpartyAddEditMode.Add -> if (success) R.string.counterparty_payer_added_confirmation else R.string.counterparty_payer_added_no_confirmation
                is CounterpartyAddEditMode.Edit -> if (success) R.string.counterparty_payer_modify_confirmation else R.string.counterparty_payer_modify_no_confirmation
            }
            else when (mode) {
                is CounterpartyAddEditMode.Add -> if (success) R.string.counterparty_added_confirmation else R.string.counterparty_added_no_confirmation
                is CounterpartyAddEditMode.Edit -> if (success) R.string.counterparty_modify_confirmation else R.string.counterparty_modify_no_confirmation
            }
        // A null shortName becomes an empty string, so the format argument is never null.
        val messageFormatObject = counterparty.shortName.orEmpty()
        val message = context.getString(messageResId, messageFormatObject)

        // This label matches onContinueClicked: on success the button opens details, on failure it
        // dismisses the screen so the user can retry.
        val continueText =
            if (success) context.getString(R.string.counteparty_add_button_details)
            else context.getString(R.string.counteparty_add_button_again)

        return ConfirmationInput(
            type = type,
            description = message,
            firstButtonTitle = continueText
        )
    }

    fun onDestinationSelected(destinationId: Int) {
        when (destinationId) {
            // Only the counterparties list gets its own event; every other destination id, unknown
            // ones included, leads to NavigateHome.
            R.id.counterpartiesFragment -> ViewEvent.NavigateToCounterparties
            else -> ViewEvent.NavigateHome
        }.let { event -> mutableViewEvent.value = event }
    }

    fun onContinueClicked() {
        val event = when {
            // On success the counterparty must carry an id; requireNotNull throws
            // IllegalArgumentException if it is null.
            success -> ViewEvent.GoToDetails(requireNotNull(counterparty.id))
            else -> ViewEvent.DismissConfirmation
        }
        mutableViewEvent.value = event
    }

    /**
     * GoToDetails carries the id needed to open the saved counterparty; the other events need no
     * data.
     */
    interface ViewEvent {
        data class GoToDetails(val counterpartyId: String) : ViewEvent
        object NavigateToCounterparties : ViewEvent
        object DismissConfirmation : ViewEvent
        object NavigateHome : ViewEvent
    }
}
