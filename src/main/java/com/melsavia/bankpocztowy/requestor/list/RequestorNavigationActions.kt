/*
 * Builds the NavDirections for the two ways out of the requestor list: to a web view with a URL
 * and title, and to the access-blocked screen with the customer requests data. Callers go through
 * the companion factory, and the concrete action classes stay private, so only these two kinds can
 * be created. Each action builds a new Bundle from its fields every time arguments is read.
 */
package com.melsavia.bankpocztowy.requestor.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestsData
import java.io.Serializable
import pl.envelobank.aplikacja.R.id as ViewIds

abstract class RequestorNavigationActions {
    companion object ActionFactory {
        fun toWebView(url: String, title: String): NavDirections {
            return RequestorToWebViewAction(url, title)
        }

        fun toAccessBlocked(data: CustomerRequestsData?): NavDirections {
            return RequestorToAccessBlockedAction(data)
        }
    }

    private data class RequestorToWebViewAction(val url: String, val title: String) : NavDirections {
        override val actionId: Int = ViewIds.action_requestorFragment_to_requestorWebViewFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", url)
                putString("title", title)
            }

        override fun toString(): String =
            "ActionRequestorFragmentToRequestorWebViewFragment(url=$url, title=$title)"
    }

    private data class RequestorToAccessBlockedAction(val requests: CustomerRequestsData?) : NavDirections {
        override val actionId: Int = ViewIds.action_requestorFragment_to_accessBlockedFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The put method is picked at runtime by checking whether the class implements
                // Parcelable or Serializable. If it implements neither, nothing is stored, and
                // AccessBlockedFragmentArgs.fromBundle then finds no key and yields null.
                if (Parcelable::class.java.isAssignableFrom(CustomerRequestsData::class.java)) {
                    // A null requests value is still stored under the "requests" key, which is the
                    // key AccessBlockedFragmentArgs.fromBundle reads.
                    putParcelable("requests", requests as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CustomerRequestsData::class.java)) {
                    putSerializable("requests", requests as Serializable?)
                }
            }

        override fun toString(): String =
            "ActionRequestorFragmentToAccessBlockedFragment(requests=$requests)"
    }
}
