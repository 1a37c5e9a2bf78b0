/*
 * Holds one customer request as read from JSON and converts it into the domain
 * CustomerRequestData, renaming updateId to id and formattedMessage to message.
 */
package com.melsavia.bankpocztowy.data.requestor

import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestData
import com.melsavia.bankpocztowy.domain.requestor.RequestPhase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MoshiCustomerRequest(
    val updateId: String,
    val customerName: String,
    val title: String,
    val requestPhase: RequestPhase,
    val dateTo: String,
    val formattedMessage: String,
    val hasOnlineForm: Boolean
) {
    /**
     * Copies every field one to one, so a change to a JSON key name touches only this class and
     * its adapter, not the domain type.
     */
    fun toCustomerRequestData(): CustomerRequestData =
        CustomerRequestData(
            id = updateId,
            customerName = customerName,
            title = title,
            requestPhase = requestPhase,
            dateTo = dateTo,
            message = formattedMessage,
            hasOnlineForm = hasOnlineForm
        )
}
