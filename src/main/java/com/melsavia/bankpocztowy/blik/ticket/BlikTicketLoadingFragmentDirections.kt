/*
 * Builds the navigation directions for leaving the BLIK ticket loading screen. One goes to the
 * ticket screen with no arguments, and one goes to the transaction screen with optional
 * transaction data. Their argument Bundles follow the same key and type rules as the ticket
 * screen's directions.
 */
package com.melsavia.bankpocztowy.blik.ticket

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionData
import java.io.Serializable
import pl.envelobank.aplikacja.R

abstract class BlikTicketLoadingFragmentDirections private constructor() {

  private data class ActionBlikTicketLoadingFragmentToBlikTransactionFragment(val transaction: BlikTransactionData?) : NavDirections {
    override val actionId: Int
      get() = R.id.action_blikTicketLoadingFragment_to_blikTransactionFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
      // Stores the value under "transaction" with putParcelable or putSerializable depending on
      // the type; if the type implements neither, the Bundle stays empty.
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(BlikTransactionData::class.java)) {
        result.putParcelable("transaction", this.transaction as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(BlikTransactionData::class.java)) {
        result.putSerializable("transaction", this.transaction as Serializable?)
      }
      return result
    }
  }

  companion object {
    /**
     * Carries only the action id, and its arguments Bundle is empty.
     */
    fun actionToBlikTicket(): NavDirections =
        ActionOnlyNavDirections(R.id.action_blikTicketLoadingFragment_to_blikTicketFragment)

    /**
     * The null default lets callers call actionToTransaction() with no data.
     */
    @Suppress("NAME_SHADOWING")
    fun actionToTransaction(transaction: BlikTransactionData? = null): NavDirections =
        ActionBlikTicketLoadingFragmentToBlikTransactionFragment(transaction)

  }
}
