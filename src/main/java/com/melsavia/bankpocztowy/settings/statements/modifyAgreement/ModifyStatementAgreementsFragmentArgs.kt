/*
 * Rebuilds the agreement-modification screen's arguments from a navigation Bundle. fromBundle
 * reads the parcelable agreements array and the order id, checks that each key is present and its
 * value non-null, and throws IllegalArgumentException if either check fails.
 */
package com.melsavia.bankpocztowy.settings.statements.modifyAgreement

import android.os.Bundle
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.statements.old.data.StatementAgreement

data class ModifyStatementAgreementsFragmentArgs(
  val agreements: Array<StatementAgreement>,
  val orderId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ModifyStatementAgreementsFragmentArgs {
      // Sets the class loader first so that the StatementAgreement parcelables can be unmarshalled
      // from the bundle.
      bundle.classLoader = ModifyStatementAgreementsFragmentArgs::class.java.classLoader
      val __agreements : Array<StatementAgreement>
      if (bundle.containsKey("agreements")) {
        val __array = bundle.getParcelableArray("agreements")
        if (__array != null) {
          // Copies element by element because getParcelableArray returns Array<Parcelable>, which
          // cannot be cast to Array<StatementAgreement> in one step. An element of another type
          // throws ClassCastException, and an empty array gives empty agreements.
          __agreements = Array(__array.size) { __array[it] as StatementAgreement }
        } else {
          throw IllegalArgumentException("Argument \"agreements\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"agreements\" is missing and does not have an android:defaultValue")
      }
      val __orderId : String
      if (bundle.containsKey("orderId")) {
        __orderId = bundle.getString("orderId")
            ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      }
      return ModifyStatementAgreementsFragmentArgs(__agreements, __orderId)
    }
  }
}
