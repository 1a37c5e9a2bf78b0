/*
 * Turns a ConfirmationMode into a fixed ConfirmationViewState of resource ids, computed once when
 * the view model is built and exposed as read-only LiveData. Nothing here changes the state later,
 * so observers only ever see that first value. Each failed event action picks its own header but
 * shares the retry description, button, title and negative icon. Transaction limits pick the
 * header, button and icon by the success flag.
 */
package com.melsavia.bankpocztowy.common.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import pl.envelobank.aplikacja.R

class ConfirmationViewModel(mode: ConfirmationMode) : ViewModel() {

    /**
     * Built eagerly at construction, so mode is read only once.
     */
    private val mutableViewState = MutableLiveData(createViewState(mode))
    val viewState: LiveData<ConfirmationViewState> = mutableViewState

    private fun createViewState(mode: ConfirmationMode): ConfirmationViewState {
        return when (mode) {
            is ConfirmationMode.EventFailure -> {
                // This when has no else branch, so every ConfirmationType needs its own case; a
                // new type without a case stops compilation.
                val header = when (mode.type) {
                    ConfirmationType.ERROR_ADD -> R.string.calendar_confirmation_add_top
                    ConfirmationType.ERROR_MODIFY -> R.string.calendar_confirmation_modify_top
                    ConfirmationType.ERROR_MARK_AS_PAID -> R.string.calendar_confirmation_mark_as_paid_top
                    ConfirmationType.ERROR_MARK_AS_UNPAID -> R.string.calendar_confirmation_mark_as_unpaid_top
                }
                ConfirmationViewState(
                    header = header,
                    descriptionRes = R.string.calendar_confirmation_try_again,
                    buttonTitle = R.string.dialog_button_try_again,
                    navigationTitle = R.string.title_event_action_confirmation,
                    imageResource = R.drawable.ic_confirmation_negative
                )
            }
            is ConfirmationMode.TransactionLimits -> {
                // Only event failures set a description; both transaction-limit states leave
                // description and descriptionRes null.
                if (mode.success) {
                    ConfirmationViewState(
                        header = R.string.transaction_limits_confirmation_success_header,
                        buttonTitle = R.string.transaction_limits_confirmation_success_button,
                        navigationTitle = R.string.transaction_limits_confirmation_title,
                        imageResource = R.drawable.ic_accept
                    )
                } else {
                    ConfirmationViewState(
                        header = R.string.transaction_limits_confirmation_failure_header,
                        buttonTitle = R.string.generic_try_again,
                        navigationTitle = R.string.transaction_limits_confirmation_title,
                        imageResource = R.drawable.ic_confirmation_negative
                    )
                }
            }
        }
    }
}
