/*
 * Holds notification settings in which the channels, the triggers and the withOutNotify flag may
 * each be absent, shown as null.
 */
package com.melsavia.bankpocztowy.data.notification.common

import com.melsavia.bankpocztowy.domain.notification.AimNotifyTrigger
import com.melsavia.bankpocztowy.domain.notification.NotificationChannel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiAimNotify(
    val channels: List<NotificationChannel>?,
    val triggers: List<AimNotifyTrigger>?,
    val withOutNotify: Boolean?,
)
