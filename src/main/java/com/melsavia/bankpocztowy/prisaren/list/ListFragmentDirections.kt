/*
 * Builds navigation actions from the list screen to the details or rejection destination. Two
 * companion factories return private NavDirections whose arguments getter creates a fresh Bundle
 * on each read. Each Bundle stores the transaction under "transaction" and the return flag under
 * "resultCanReturnToList", so the receiving screen must read exactly those keys. The transaction
 * goes in as a Parcelable when its class implements that interface, otherwise as a Serializable.
 */
package com.melsavia.bankpocztowy.prisaren.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.prisaren.Transaction3DSData
import java.io.Serializable
import pl.envelobank.aplikacja.R

abstract class ListFragmentDirections {

    companion object {
        fun toDetails(transaction: Transaction3DSData, resultCanReturnToList: Boolean): NavDirections =
            ActionListToDetails(transaction, resultCanReturnToList)

        fun toRejection(transaction: Transaction3DSData, resultCanReturnToList: Boolean): NavDirections =
            ListToRejection(transaction, resultCanReturnToList)
    }

    private data class ActionListToDetails(
        val transaction: Transaction3DSData,
        val resultCanReturnToList: Boolean
    ) : NavDirections {
        override val actionId = R.id.actionListToDetails

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tested first, so a class implementing both is stored with
                // putParcelable. The test is on the declared class rather than the instance, so
                // every call takes the same branch.
                if (Parcelable::class.java.isAssignableFrom(Transaction3DSData::class.java)) {
                    result.putParcelable("transaction", transaction as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Transaction3DSData::class.java)) {
                    result.putSerializable("transaction", transaction as Serializable)
                } else {
                    // Reached only if Transaction3DSData implements neither interface, and the
                    // failure then appears when the arguments are read, not when the action is
                    // built.
                    throw UnsupportedOperationException(
                        Transaction3DSData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putBoolean("resultCanReturnToList", resultCanReturnToList)
                return result
            }
    }

    private data class ListToRejection(
        val transaction: Transaction3DSData,
        val resultCanReturnToList: Boolean
    ) : NavDirections {
        /**
         * The bundle layout is identical to ActionListToDetails and only the action id differs, so
         * the two keys must stay in step in both classes.
         */
        override val actionId = R.id.listToRejection

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Transaction3DSData::class.java)) {
                    result.putParcelable("transaction", transaction as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Transaction3DSData::class.java)) {
                    result.putSerializable("transaction", transaction as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Transaction3DSData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putBoolean("resultCanReturnToList", resultCanReturnToList)
                return result
            }
    }
}
