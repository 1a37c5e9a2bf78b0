package com.melsavia.bankpocztowy.holds.list

import com.melsavia.bankpocztowy.domain.holds.HoldData

/**
 * One-off events of the holds list: a tapped hold opens its details.
 */
sealed interface HoldsEvent {
    data class NavigateToDetails(val data: HoldData) : HoldsEvent
}
