/*
 * Holds notification settings as nullable channel and trigger lists plus a nullable no-notify
 * flag.
 */
package notification

import com.melsavia.bankpocztowy.domain.notification.AimNotifyTrigger
import com.melsavia.bankpocztowy.domain.notification.NotificationChannel

data class AimNotify2(
    val channels: List<NotificationChannel>?,
    val triggers: List<AimNotifyTrigger>?,
    val withOutNotify: Boolean?
) {
    /**
     * The string form reports the name AimNotify, without the trailing 2.
     */
    override fun toString(): String =
        "AimNotify(channels=$channels, triggers=$triggers, withOutNotify=$withOutNotify)"
}
