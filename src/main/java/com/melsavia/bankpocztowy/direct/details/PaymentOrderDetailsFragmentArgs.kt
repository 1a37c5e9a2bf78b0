/*
 * Rebuilds this screen's navigation arguments from a Bundle. A non-null paymentOrderId string is
 * required, and an absent key or a null value throws IllegalArgumentException.
 */
package com.melsavia.bankpocztowy.direct.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class PaymentOrderDetailsFragmentArgs(
  val paymentOrderId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PaymentOrderDetailsFragmentArgs {
      // Sets the loader before any value is read, so that unparcelling can resolve this app's
      // classes.
      bundle.classLoader = PaymentOrderDetailsFragmentArgs::class.java.classLoader
      val __paymentOrderId : String?
      if (bundle.containsKey("paymentOrderId")) {
        __paymentOrderId = bundle.getString("paymentOrderId")
        // getString gives null both for a stored null and for a non-String value, so both fail
        // here.
        if (__paymentOrderId == null) {
          throw IllegalArgumentException("Argument \"paymentOrderId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentOrderId\" is missing and does not have an android:defaultValue")
      }
      return PaymentOrderDetailsFragmentArgs(__paymentOrderId)
    }
  }
}
