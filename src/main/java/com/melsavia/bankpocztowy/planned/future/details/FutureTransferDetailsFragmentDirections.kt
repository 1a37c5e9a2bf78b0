/*
 * Describes the navigation action from the details screen to the delete screen. The companion
 * factory wraps a transfer in a private NavDirections, which builds a new arguments Bundle on
 * every read and carries the delete destination's action id.
 */
package com.melsavia.bankpocztowy.planned.future.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.planned.future.data.FutureTransferOperation
import java.io.Serializable
import pl.envelobank.aplikacja.R

abstract class FutureTransferDetailsFragmentDirections {
    companion object {
        fun actionToDeleteFragment(futureTransfer: FutureTransferOperation): NavDirections =
            ToDeleteFragmentAction(futureTransfer)
    }

    private data class ToDeleteFragmentAction(
        val futureTransfer: FutureTransferOperation
    ) : NavDirections {

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The transfer is stored under "futureTransfer" as a Parcelable when its type
                // allows it, and as a Serializable otherwise. FutureTransferDetailsMode.Provided
                // already writes FutureTransferOperation with writeParcelable, so the Parcelable
                // branch applies.
                if (Parcelable::class.java.isAssignableFrom(FutureTransferOperation::class.java)) {
                    result.putParcelable("futureTransfer", futureTransfer as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FutureTransferOperation::class.java)) {
                    result.putSerializable("futureTransfer", futureTransfer as Serializable)
                } else {
                    throw UnsupportedOperationException(FutureTransferOperation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override val actionId: Int = R.id.action_futureTransferDetailsFragment_to_futureTransferDeleteFragment

        override fun toString(): String =
            "ActionFutureTransferDetailsFragmentToFutureTransferDeleteFragment(futureTransfer=$futureTransfer)"
    }
}
