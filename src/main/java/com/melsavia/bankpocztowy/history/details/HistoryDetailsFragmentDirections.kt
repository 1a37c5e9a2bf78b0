/*
 * Builds the navigation request from the operation details screen to the operation confirmation
 * screen. The class constructor is private and the action type is private, so the companion
 * factory is the only way to create one.
 */
package com.melsavia.bankpocztowy.history.details

import android.os.Bundle
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

class HistoryDetailsFragmentDirections private constructor() {
  private data class ActionHistoryDetailsFragmentToHistoryOperationConfirmationFragment(
    val operationId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_historyDetailsFragment_to_historyOperationConfirmationFragment

    override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, with the id stored under the key "operationId".
        val result = Bundle()
        result.putString("operationId", this.operationId)
        return result
      }
  }

  companion object {
    fun actionToHistoryOperationConfirmation(operationId: String): NavDirections =
        ActionHistoryDetailsFragmentToHistoryOperationConfirmationFragment(operationId)
  }
}
