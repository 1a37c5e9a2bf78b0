/*
 * Sealed, parcelable mode that tells the add/edit flow whether to start from a blank Counterparty
 * (Add, using its default constructor) or from an existing one (Edit).
 */
package com.melsavia.bankpocztowy.counterparty.addEdit

import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import kotlinx.parcelize.Parcelize

sealed interface CounterpartyAddEditMode : Parcelable {

    val counterparty: Counterparty

    @Parcelize
    data class Add(override val counterparty: Counterparty = Counterparty()) :
        CounterpartyAddEditMode

    @Parcelize
    data class Edit(override val counterparty: Counterparty) : CounterpartyAddEditMode
}
