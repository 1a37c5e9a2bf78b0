/*
 * Turns the outcome of a counterparty deletion into a success or failure ConfirmationInput, and
 * maps dialog dismissals to one-off navigation events. The screen observes the read-only
 * viewEvent, and the only writers are the two navigate methods, which post into the private
 * SingleLiveEvent.
 */
package com.melsavia.bankpocztowy.counterparty.delete.confirmation

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melsavia.bankpocztowy.common.confirmation.ConfirmationInput
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import pl.envelobank.aplikacja.R

class CounterpartyDeleteConfirmationViewModel(
  private val success: Boolean,
  private val counterparty: Counterparty
) : ViewModel() {

  private val mutableViewEvent = SingleLiveEvent<ViewEvent>()

  val viewEvent = mutableViewEvent as LiveData<ViewEvent>

  fun buildConfirmationInput(context: Context): ConfirmationInput {
    val type = if (success) {
      ConfirmationInput.Type.SUCCESS
    } else {
      ConfirmationInput.Type.FAILURE
    }

    // Payers get their own pair of message strings, and any other counterparty type falls to the
    // generic pair. In both branches a null shortName is formatted as an empty string.
    val message: String = when(counterparty.type) {
      CounterpartyType.PAYER -> {
        val messageResId = if (success) {
          R.string.counterparty_payer_delete_confirmation_success_info
        } else {
          R.string.counterparty_payer_delete_confirmation_failure_info
        }
        context.getString(messageResId, counterparty.shortName ?: "")
      }
      else -> {
        val messageResId = if (success) {
          R.string.counterparty_delete_confirmation_success_info
        } else {
          R.string.counterparty_delete_confirmation_failure_info
        }
        context.getString(messageResId, counterparty.shortName ?: "")
      }
    }

    val title = context.getString(R.string.title_counterparties_book)

    return ConfirmationInput(type, header = title, description = message)
  }

  /**
   * After a success dialog, the destination counterpartiesFragment yields NavigateToCounterparties
   * and any other id yields NavigateUp. The failure variant below falls back to NavigateBack
   * instead.
   */
  fun navigateFromSuccessDialog(destinationId: Int) {
    mutableViewEvent.value = when (destinationId) {
      R.id.counterpartiesFragment -> ViewEvent.NavigateToCounterparties
      else -> ViewEvent.NavigateUp
    }
  }

  fun navigateFromFailureDialog(destinationId: Int) {
    mutableViewEvent.value = when (destinationId) {
      R.id.counterpartiesFragment -> ViewEvent.NavigateToCounterparties
      else -> ViewEvent.NavigateBack
    }
  }

  sealed interface ViewEvent {
    object NavigateBack : ViewEvent
    object NavigateUp : ViewEvent
    object NavigateToCounterparties : ViewEvent
  }
}
