package app.blik.settings2

import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus

data class PreBlikSettingsData(
    val fastPaymentsEnabled: Boolean,
    val blikStatus: BlikStatus
)
