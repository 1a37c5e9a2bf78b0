/*
 * Rebuilds the details screen arguments from a bundle and requires a non-null operation under the
 * "repaymentOperation" key.
 */
package com.melsavia.bankpocztowy.loan.history.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.history.data.OperationData
import java.io.Serializable

data class LoanRepaymentHistoryDetailsFragmentArgs(
    val repaymentOperation: OperationData,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoanRepaymentHistoryDetailsFragmentArgs {
            // The class loader is set on the bundle so the stored operation object can be restored
            // using this class's loader.
            bundle.classLoader = LoanRepaymentHistoryDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("repaymentOperation")) {
                throw IllegalArgumentException("Required argument \"repaymentOperation\" is missing and does not have an android:defaultValue")
            }
            // This check runs on every call and comes before the value is read. It throws
            // UnsupportedOperationException when OperationData is neither Parcelable nor
            // Serializable.
            if (!Parcelable::class.java.isAssignableFrom(OperationData::class.java) &&
                !Serializable::class.java.isAssignableFrom(OperationData::class.java)
            ) {
                throw UnsupportedOperationException(OperationData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null is rejected here, so a constructed args object
            // always holds an operation.
            val repaymentOperation = bundle.get("repaymentOperation") as OperationData?
                ?: throw IllegalArgumentException("Argument \"repaymentOperation\" is marked as non-null but was passed a null value.")
            return LoanRepaymentHistoryDetailsFragmentArgs(repaymentOperation = repaymentOperation)
        }
    }
}
