/*
 * Carries one message decoded from JSON, with all five fields required, and maps it to the domain
 * Message.
 */
package com.melsavia.bankpocztowy.data.message.list.network

import com.melsavia.bankpocztowy.domain.message.list.data.Message
import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class MoshiMessage(
    val id: String,
    val date: LocalDate,
    val summary: String,
    val body: String,
    val read: Boolean,
) {
    /**
     * Arguments are positional, so their order must match Message's constructor.
     */
    fun toMessage(): Message {
        return Message(id, date, summary, body, read)
    }
}
