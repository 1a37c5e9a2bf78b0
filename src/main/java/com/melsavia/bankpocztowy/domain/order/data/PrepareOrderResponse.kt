/*
 * Carries the result of preparing an order and moves it through an Android Parcel. It holds the
 * order id plus an optional authorization type, charges, realization date, exchange rate, exchange
 * amount and SMS number. writeToParcel puts a 0/1 marker before the nullable enum, the two Amounts
 * and the Int. The nullable Date and BigDecimal need no marker, because writeSerializable stores
 * null itself. The creator reads in exactly the write order and checks each marker before reading
 * its value.
 */
package com.melsavia.bankpocztowy.domain.order.data

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

data class PrepareOrderResponse(
    val orderId: String,
    val authorizationType: AuthorizationType?,
    val estimatedCharges: Amount?,
    val estimatedRealizationDate: Date?,
    val exchangeRate: BigDecimal?,
    val exchangeAmount: Amount?,
    val daySmsNumber: Int?
) : Parcelable, Serializable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)

        // Nullable values are preceded by a 0/1 presence marker
        if (authorizationType == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // The enum is stored by its name and rebuilt with valueOf, which throws if the name
            // matches no AuthorizationType constant.
            out.writeString(authorizationType.name)
        }

        if (estimatedCharges == null) out.writeInt(0)
        else {
            out.writeInt(1)
            estimatedCharges.writeToParcel(out, flags)
        }

        // No marker is written here: a null Date or BigDecimal is written as null and read back as
        // null by readSerializable.
        out.writeSerializable(estimatedRealizationDate)
        out.writeSerializable(exchangeRate)

        if (exchangeAmount == null) out.writeInt(0)
        else {
            out.writeInt(1)
            exchangeAmount.writeToParcel(out, flags)
        }

        if (daySmsNumber == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(daySmsNumber)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrepareOrderResponse> = PrepareOrderResponseCreator()
    }

    class PrepareOrderResponseCreator : Parcelable.Creator<PrepareOrderResponse> {
        override fun createFromParcel(parcel: Parcel): PrepareOrderResponse {
            return PrepareOrderResponse(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else AuthorizationType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PrepareOrderResponse>(size)
    }
}
