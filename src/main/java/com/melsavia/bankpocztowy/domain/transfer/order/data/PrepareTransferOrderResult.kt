/*
 * Bundles a transfer order with its preparation response into one Parcelable by writing the order
 * and then the response back to back, with no presence flags because both are non-null.
 */
package com.melsavia.bankpocztowy.domain.transfer.order.data

import android.os.Parcel
import android.os.Parcelable

data class PrepareTransferOrderResult(
    val order: TransferOrderData,
    val response: PrepareTransferOrderResponse
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The creator reads TransferOrderData first, so the two writes must stay in this order.
        order.writeToParcel(parcel, flags)
        response.writeToParcel(parcel, flags)
    }

    class PrepareTransferOrderResultCreator : Parcelable.Creator<PrepareTransferOrderResult> {
        override fun createFromParcel(parcel: Parcel) =
            PrepareTransferOrderResult(
                order = TransferOrderData.CREATOR.createFromParcel(parcel),
                response = PrepareTransferOrderResponse.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int) = arrayOfNulls<PrepareTransferOrderResult>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrepareTransferOrderResult> = PrepareTransferOrderResultCreator()
    }
}
