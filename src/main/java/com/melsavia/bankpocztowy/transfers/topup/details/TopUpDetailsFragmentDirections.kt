/*
 * Navigation directions out of the top-up details screen, created only through companion factories
 * because the constructor is private. The phone book permission route carries no arguments. The
 * summary route wraps a TopUpTransferOrderData and puts it into the arguments Bundle under the key
 * "order", choosing the Bundle method from the runtime type of that class.
 */
package com.melsavia.bankpocztowy.transfers.topup.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.transfer.topup.TopUpTransferOrderData
import java.io.Serializable
import pl.envelobank.aplikacja.R

class TopUpDetailsFragmentDirections private constructor() {
  companion object {
    fun toPhoneBookPermission(): NavDirections =
        ActionOnlyNavDirections(R.id.action_topUpTransferDetailsFragment_to_phoneBookPermissionFragment)

    fun toTopUpTransferSummary(order: TopUpTransferOrderData): NavDirections =
        ToTopUpTransferSummaryAction(order)

    private class ToTopUpTransferSummaryAction(
      val order: TopUpTransferOrderData
    ) : NavDirections {
      override val actionId: Int get() = R.id.action_topUpTransferDetailsFragment_to_topUpTransferSummaryFragment

      @Suppress("CAST_NEVER_SUCCEEDS")
      override val arguments: Bundle get() {
        val result = Bundle()
        // The type check runs every time arguments is read. Parcelable takes precedence over
        // Serializable, and if the class is neither, reading arguments throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(TopUpTransferOrderData::class.java)) {
          result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TopUpTransferOrderData::class.java)) {
          result.putSerializable("order", this.order as Serializable)
        } else {
          throw UnsupportedOperationException(TopUpTransferOrderData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

      // Two actions are equal when their orders are equal, which matches hashCode below, since
      // that hash is built from order alone.
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToTopUpTransferSummaryAction) return false
        var tmpResult = true
        tmpResult = tmpResult && (order == other.order)
        return tmpResult
      }

      override fun hashCode(): Int {
        val result = order.hashCode()
        return result
      }

      override fun toString(): String =
          "ActionTopUpTransferDetailsFragmentToTopUpTransferSummaryFragment(order=${this.order})"
    }
  }
}
