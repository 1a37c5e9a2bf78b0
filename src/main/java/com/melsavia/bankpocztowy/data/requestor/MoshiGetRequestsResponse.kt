/*
 * Holds the JSON answer listing a customer's requests and maps it, element by element, to
 * CustomerRequestsData.
 */
package com.melsavia.bankpocztowy.data.requestor

import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestsData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MoshiGetRequestsResponse(
    val canIgnore: Boolean,
    val customerRequests: List<MoshiCustomerRequest>,
    val branchLocatorUrl: String,
) {
    /**
     * An empty customerRequests list yields an empty requests list, and map keeps the original
     * order.
     */
    fun toCustomerRequestsData(): CustomerRequestsData =
        CustomerRequestsData(
            canIgnore = canIgnore,
            requests = customerRequests.map { it.toCustomerRequestData() },
            branchLocatorUrl = branchLocatorUrl
        )
}
