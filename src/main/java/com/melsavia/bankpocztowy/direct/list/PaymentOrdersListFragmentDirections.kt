/*
 * Builds the navigation action that goes from the payment order list to the details screen and
 * carries the selected order's id. The private action class supplies the destination's action id
 * and packs the id into a fresh Bundle under the key paymentOrderId, which the details destination
 * must read by that same name.
 */
package com.melsavia.bankpocztowy.direct.list

import android.os.Bundle
import androidx.navigation.NavDirections
import pl.envelobank.aplikacja.R

class PaymentOrdersListFragmentDirections private constructor() {
    companion object {
        fun toPaymentOrderDetails(paymentOrderId: String): NavDirections =
            ToPaymentOrderDetailsAction(paymentOrderId)
    }

    private class ToPaymentOrderDetailsAction(val paymentOrderId: String) : NavDirections {
        override val actionId: Int get() = R.id.action_paymentOrdersListFragment_to_paymentOrderDetailsFragment

        override val arguments: Bundle get() = Bundle()
            .apply {
                putString("paymentOrderId", paymentOrderId)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is ToPaymentOrderDetailsAction) return false
            if (paymentOrderId != other.paymentOrderId) return false

            return true
        }

        /**
         * The hash uses only the id, which keeps it consistent with equals.
         */
        override fun hashCode(): Int = paymentOrderId.hashCode()

        override fun toString(): String = "ActionPaymentOrdersListFragmentToPaymentOrderDetailsFragment(paymentOrderId=$paymentOrderId)"
    }
}
