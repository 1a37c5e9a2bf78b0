/*
 * Builds the navigation action from the payment order details screen to the payment order action
 * screen, carrying the selected order and action type. Callers reach it only through the companion
 * factory, which returns it as plain NavDirections. Each read of arguments builds a fresh Bundle
 * and picks Parcelable or Serializable storage for each argument by checking its declared class.
 */
package com.melsavia.bankpocztowy.direct.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrder
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrderActionType
import java.io.Serializable
import pl.envelobank.aplikacja.R

class PaymentOrderDetailsFragmentDirections private constructor() {
  private data class ActionPaymentOrderDetailsFragmentToPaymentOrderActionFragment(
    val paymentOrder: PaymentOrder,
    val actionType: PaymentOrderActionType
  ) : NavDirections {
    override val actionId: Int = R.id.action_paymentOrderDetailsFragment_to_paymentOrderActionFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the declared class, not on the runtime instance. A PaymentOrder
        // type implementing neither interface therefore makes every read of arguments throw.
        if (Parcelable::class.java.isAssignableFrom(PaymentOrder::class.java)) {
          result.putParcelable("paymentOrder", this.paymentOrder as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentOrder::class.java)) {
          result.putSerializable("paymentOrder", this.paymentOrder as Serializable)
        } else {
          throw UnsupportedOperationException(PaymentOrder::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // An enum type is Serializable, so an enum action type would take the putSerializable
        // branch, as the error message allows.
        if (Parcelable::class.java.isAssignableFrom(PaymentOrderActionType::class.java)) {
          result.putParcelable("actionType", this.actionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentOrderActionType::class.java)) {
          result.putSerializable("actionType", this.actionType as Serializable)
        } else {
          throw UnsupportedOperationException(PaymentOrderActionType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The keys paymentOrder and actionType must match the argument names that the destination
        // reads back.
        return result
      }
  }

  companion object {
    fun actionToPaymentOrderAction(
      paymentOrder: PaymentOrder,
      actionType: PaymentOrderActionType
    ): NavDirections = ActionPaymentOrderDetailsFragmentToPaymentOrderActionFragment(paymentOrder, actionType)
  }
}
