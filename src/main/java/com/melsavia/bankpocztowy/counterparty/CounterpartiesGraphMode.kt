/*
 * Lists the three add flows CounterpartiesActivity can start, each carrying the Counterparty to
 * hand to its add screen. Parcelize lets a mode travel as an Intent extra.
 */
package com.melsavia.bankpocztowy.counterparty

import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import kotlinx.parcelize.Parcelize

sealed interface CounterpartiesGraphMode : Parcelable {

    @Parcelize
    data class AddDomestic(val counterparty: Counterparty) : CounterpartiesGraphMode

    @Parcelize
    data class AddForeign(val counterparty: Counterparty) : CounterpartiesGraphMode

    @Parcelize
    data class AddPrepaid(val counterparty: Counterparty) : CounterpartiesGraphMode
}
