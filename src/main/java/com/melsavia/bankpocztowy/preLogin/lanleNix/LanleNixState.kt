/*
 * Screen states: Loading while fetching, Idle after a failed load, and Loaded with the contact
 * list.
 */
package com.melsavia.bankpocztowy.preLogin.lanleNix

sealed interface LanleNixState {
    object Loading : LanleNixState
    object Idle : LanleNixState
    data class Loaded(val data: List<ContactViewData>) : LanleNixState
}
