/*
 * Builds the navigation action from the reject screen to the result screen and stores a ResultType
 * under the "type" key. Callers go through actionRejectToResult, and the private constructor keeps
 * the outer class from being instantiated.
 */
package com.melsavia.bankpocztowy.prisaren.reject

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.prisaren.result.ResultType
import java.io.Serializable
import pl.envelobank.aplikacja.R

class Transaction3DSRejectFragmentDirections private constructor() {
    private data class RejectToResult(val type: ResultType) : NavDirections {
        override val actionId: Int get() = R.id.rejectToResult

        /**
         * A new Bundle is built on each read. Parcelable is checked before Serializable, so a type
         * that implements both is stored as Parcelable. A type that implements neither throws here
         * when the arguments are read, not when the action is created.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ResultType::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ResultType::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            } else {
                throw UnsupportedOperationException(ResultType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionRejectToResult(type: ResultType): NavDirections = RejectToResult(type)
    }
}
