/*
 * Rebuilds the two navigation arguments of the payment-order action screen from a Bundle.
 * fromBundle reads paymentOrder first and then actionType, with the same steps for each: check
 * that the declared type can be stored in a Bundle, cast the stored value, and reject a null. A
 * missing key or a null value throws, so any instance it returns holds both values.
 */
package com.melsavia.bankpocztowy.direct.action

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrder
import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrderActionType
import java.io.Serializable

public data class PaymentOrderActionFragmentArgs(
  public val paymentOrder: PaymentOrder,
  public val actionType: PaymentOrderActionType,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PaymentOrderActionFragmentArgs {
      // The Bundle uses this class loader when it unmarshals Parcelable values, so custom classes
      // stored in it can be read back.
      bundle.classLoader = PaymentOrderActionFragmentArgs::class.java.classLoader
      val __paymentOrder : PaymentOrder?
      if (bundle.containsKey("paymentOrder")) {
        // This checks the declared class, not the stored value, so a PaymentOrder type that fails
        // it makes every call throw before the key is read.
        if (Parcelable::class.java.isAssignableFrom(PaymentOrder::class.java) ||
            Serializable::class.java.isAssignableFrom(PaymentOrder::class.java)) {
          __paymentOrder = bundle.get("paymentOrder") as PaymentOrder?
        } else {
          throw UnsupportedOperationException(PaymentOrder::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, only with a
        // different message.
        if (__paymentOrder == null) {
          throw IllegalArgumentException("Argument \"paymentOrder\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentOrder\" is missing and does not have an android:defaultValue")
      }
      // Reached only after paymentOrder is valid, so when both keys are missing the error names
      // paymentOrder.
      val __actionType : PaymentOrderActionType?
      if (bundle.containsKey("actionType")) {
        if (Parcelable::class.java.isAssignableFrom(PaymentOrderActionType::class.java) ||
            Serializable::class.java.isAssignableFrom(PaymentOrderActionType::class.java)) {
          __actionType = bundle.get("actionType") as PaymentOrderActionType?
        } else {
          throw UnsupportedOperationException(PaymentOrderActionType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__actionType == null) {
          throw IllegalArgumentException("Argument \"actionType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"actionType\" is missing and does not have an android:defaultValue")
      }
      return PaymentOrderActionFragmentArgs(__paymentOrder, __actionType)
    }
  }
}
