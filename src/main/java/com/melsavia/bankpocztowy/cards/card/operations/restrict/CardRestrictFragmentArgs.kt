/*
 * Rebuilds the restrict screen's navigation arguments from a Bundle. fromBundle reads each key in
 * turn. A missing or null cardId or valdaFenStatus throws IllegalArgumentException, while a
 * missing cardDetails becomes null. For the two object types it first checks that the declared
 * class is Parcelable or Serializable, and throws UnsupportedOperationException otherwise. The
 * values are then passed to the constructor in its own order.
 */
package com.melsavia.bankpocztowy.cards.card.operations.restrict

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import com.melsavia.bankpocztowy.domain.cards.services.valdaFen.ValdaFenServiceStatus
import java.io.Serializable

data class CardRestrictFragmentArgs(
  val cardId: String,
  val valdaFenStatus: ValdaFenServiceStatus,
  val cardDetails: CardDetails? = null
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CardRestrictFragmentArgs {
      // The bundle needs this class loader to unmarshal Parcelable values of the app's own
      // classes.
      bundle.setClassLoader(CardRestrictFragmentArgs::class.java.classLoader)
      val __value : String?
      if (bundle.containsKey("cardId")) {
        __value = bundle.getString("cardId")
        // A key that is present with a null value is rejected the same way as a missing key.
        if (__value == null) {
          throw IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
      }

      val __cardDetails : CardDetails?
      if (bundle.containsKey("cardDetails")) {
        // The check looks at the declared CardDetails class, not at the stored value.
        if (Parcelable::class.java.isAssignableFrom(CardDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(CardDetails::class.java)) {
          // A present key holding null yields null here, just like an absent key.
          __cardDetails = bundle.get("cardDetails") as CardDetails?
        } else {
          throw UnsupportedOperationException(CardDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __cardDetails = null
      }
      val __valdaFenStatus : ValdaFenServiceStatus?
      if (bundle.containsKey("valdaFenStatus")) {
        if (Parcelable::class.java.isAssignableFrom(ValdaFenServiceStatus::class.java) ||
            Serializable::class.java.isAssignableFrom(ValdaFenServiceStatus::class.java)) {
          // The enum value is read untyped and cast. A stored null reaches the null check below.
          __valdaFenStatus =
              bundle.get("valdaFenStatus") as ValdaFenServiceStatus?
          if (__valdaFenStatus == null) {
            throw IllegalArgumentException("Argument \"valdaFenStatus\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ValdaFenServiceStatus::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"valdaFenStatus\" is missing and does not have an android:defaultValue")
      }

      // The read order differs from the constructor order, so the arguments are passed by position
      // as cardId, valdaFenStatus, cardDetails.
      return CardRestrictFragmentArgs(__value, __valdaFenStatus, __cardDetails)
    }
  }
}
