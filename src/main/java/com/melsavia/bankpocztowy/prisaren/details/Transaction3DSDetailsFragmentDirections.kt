/*
 * Builds the navigation actions that leave the details screen. One goes to the rejection screen
 * and carries the transaction and the return-to-list flag. The other goes to the result screen and
 * carries a ResultType. Each action pairs an action id with an argument bundle that is built on
 * demand. The transaction and flag use the same keys that
 * Transaction3DSDetailsFragmentArgs.fromBundle reads.
 */
package com.melsavia.bankpocztowy.prisaren.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSData
import com.melsavia.bankpocztowy.prisaren.result.ResultType
import java.io.Serializable
import pl.envelobank.aplikacja.R

abstract class Transaction3DSDetailsFragmentDirections {

    companion object {

        fun toRejection(
            transaction: Transaction3DSData,
            resultCanReturnToList: Boolean
        ): NavDirections =
            DetailsToRejection(transaction, resultCanReturnToList)

        fun toResult(type: ResultType): NavDirections = DetailsToResult(type)
    }


    private data class DetailsToResult(
        val type: ResultType
    ) : NavDirections {
        /**
         * The bundle is rebuilt on every read of arguments. Parcelable is checked before
         * Serializable, so a type that implements both is stored as Parcelable.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ResultType::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ResultType::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ResultType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

        override val actionId: Int get() = R.id.detailsToResult

    }

    private data class DetailsToRejection(
        val transaction: Transaction3DSData,
        val resultCanReturnToList: Boolean
    ) : NavDirections {

        override val arguments: Bundle get() {
            val result = Bundle()
            // Uses the same Parcelable-first choice as the result type. The unsupported branch
            // throws when the bundle is built, not when the action is created.
            if (Parcelable::class.java.isAssignableFrom(Transaction3DSData::class.java)) {
                result.putParcelable("transaction", this.transaction as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Transaction3DSData::class.java)) {
                result.putSerializable("transaction", this.transaction as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Transaction3DSData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            result.putBoolean("resultCanReturnToList", this.resultCanReturnToList)
            return result
        }

        override val actionId: Int get() = R.id.detailsToRejection
    }
}
