/*
 * Builds the navigation action from the top-up summary to the confirmation screen, packing the
 * confirmation data into a Bundle under the key "data". Callers can only get it through
 * actionToConfirmation, because the action class is private.
 */
package com.melsavia.bankpocztowy.transfers.topup.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.transfers.topup.confirmation.TopUpConfirmationData
import java.io.Serializable
import pl.envelobank.aplikacja.R

class TopUpTransferSummaryFragmentDirections private constructor() {
    private data class ActionTopUpSummaryToConfirmation(val data: TopUpConfirmationData) :
        NavDirections {
        /**
         * Resource id of the navigation graph action this direction fires.
         */
        override val actionId: Int = R.id.action_topUpSummary_to_confirmation

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A new Bundle is built each time arguments is read.
                val __result = Bundle()
                // Parcelable is tried before Serializable, so a type implementing both is stored
                // as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(TopUpConfirmationData::class.java)) {
                    __result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TopUpConfirmationData::class.java)) {
                    __result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(TopUpConfirmationData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return __result
            }
    }

    companion object {
        fun actionToConfirmation(data: TopUpConfirmationData): NavDirections =
            ActionTopUpSummaryToConfirmation(data)
    }
}
