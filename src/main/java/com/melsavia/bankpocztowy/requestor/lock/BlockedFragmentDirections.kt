/*
 * Holder of navigation directions from the access-blocked screen: only the companion's toRequests
 * is reachable. It returns a ToRequests whose action id and argument bundle the NavController uses
 * to move to the requests list.
 */
package com.melsavia.bankpocztowy.requestor.lock

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestsData
import pl.envelobank.aplikacja.R

/**
 * Directions from the access-blocked screen back to the requests list, under the list's argument names.
 */
class BlockedFragmentDirections private constructor() {

    private data class ToRequests(
        val requests: CustomerRequestsData?,
        val canShowAccessBlocked: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_accessBlockedFragment_to_requestorFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The cast needs CustomerRequestsData to be Parcelable; a null request list is
                // stored as null.
                putParcelable("requests", requests as Parcelable?)
                putBoolean("canShowAccessBlocked", canShowAccessBlocked)
            }
    }

    companion object {
        fun toRequests(requests: CustomerRequestsData?, canShowAccessBlocked: Boolean): NavDirections =
            ToRequests(requests, canShowAccessBlocked)
    }
}
