/*
 * Says how the details screen receives its counterparty: either an id string alone (FetchById) or
 * a full Counterparty (Provided). Both are parcelled through @Parcelize.
 */
package com.melsavia.bankpocztowy.counterparty.details

import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import kotlinx.parcelize.Parcelize

sealed interface CounterpartyDetailsMode : Parcelable {
  @Parcelize
  data class FetchById(val id: String) : CounterpartyDetailsMode

  @Parcelize
  data class Provided(val counterparty: Counterparty) : CounterpartyDetailsMode
}
