/*
 * Parcels a history summary of three amounts, each written by Amount itself and read back in the
 * same order.
 */
package com.melsavia.bankpocztowy.domain.history.data

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount

data class HistorySummaryData(val balance: Amount,
                              val benefit: Amount,
                              val remit: Amount) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        balance.writeToParcel(parcel, flags)
        benefit.writeToParcel(parcel, flags)
        remit.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<HistorySummaryData> {
        override fun createFromParcel(parcel: Parcel): HistorySummaryData =
            Amount.CREATOR.run {
                HistorySummaryData(
                    balance = createFromParcel(parcel),
                    benefit = createFromParcel(parcel),
                    remit = createFromParcel(parcel)
                )
            }

        override fun newArray(size: Int): Array<HistorySummaryData?> = arrayOfNulls(size)
    }
}
