/*
 * Fast-payments status used when they are off, keeping the BLIK status.
 */
package app.blik.settings2

import blik.BlikFastPaymentsStatus
import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus

data class Disabled(
    val blikStatus: BlikStatus
) : BlikFastPaymentsStatus
