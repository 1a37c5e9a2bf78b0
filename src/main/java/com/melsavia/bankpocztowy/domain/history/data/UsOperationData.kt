/*
 * Holds the details of a history operation (a date, the period parts decade, half-year, month,
 * quarter and period type, a payer identifier with its type, a symbol and a year) and flattens
 * them into an Android Parcel so the object can be passed between components. A Parcel stores no
 * field names, so writeToParcel and the CREATOR's createFromParcel must handle the fields in the
 * same order. Strings are written as they are, and each nullable enum is preceded by a 0/1
 * presence flag.
 */
package com.melsavia.bankpocztowy.domain.history.data

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.transfer.enums.Decade
import com.melsavia.bankpocztowy.domain.transfer.enums.HalfYear
import com.melsavia.bankpocztowy.domain.transfer.enums.Month
import com.melsavia.bankpocztowy.domain.transfer.enums.PeriodTypeData
import com.melsavia.bankpocztowy.domain.transfer.enums.Quarter
import com.melsavia.bankpocztowy.domain.transfer.enums.TaxPayerIdTypeData
import java.util.Date

data class UsOperationData(
    val day: Date?,
    val decade: Decade?,
    val halfYear: HalfYear?,
    val month: Month?,
    val payerIdentifier: String?,
    val payerIdentifierType: TaxPayerIdTypeData?,
    val period: PeriodTypeData?,
    val quarter: Quarter?,
    val symbol: String?,
    val year: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format. createFromParcel reads in exactly this sequence, so
     * any field that is added, removed or moved must be changed there too, or every later read is
     * misaligned.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeSerializable(day)
            // A nullable enum is written as a flag int: 0 for null, or 1 followed by the
            // constant's name. For example, a set decade writes 1 and then its name, while a null
            // decade writes only 0.
            if (decade == null) writeInt(0) else {
                writeInt(1)
                writeString(decade.name)
            }
            if (halfYear == null) writeInt(0) else {
                writeInt(1)
                writeString(halfYear.name)
            }
            if (month == null) writeInt(0) else {
                writeInt(1)
                writeString(month.name)
            }
            // writeString records null by itself, so plain strings need no flag.
            writeString(payerIdentifier)
            if (payerIdentifierType == null) writeInt(0) else {
                writeInt(1)
                writeString(payerIdentifierType.name)
            }
            if (period == null) writeInt(0) else {
                writeInt(1)
                writeString(period.name)
            }
            if (quarter == null) writeInt(0) else {
                writeInt(1)
                writeString(quarter.name)
            }
            writeString(symbol)
            writeString(year)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UsOperationData> = object : Parcelable.Creator<UsOperationData> {
            // The flag read first decides whether a name string follows. valueOf throws
            // IllegalArgumentException if that name is not a constant of the enum.
            override fun createFromParcel(source: Parcel): UsOperationData {
                return UsOperationData(
                    source.readSerializable() as Date?,
                    if (source.readInt() == 0) null else Decade.valueOf(source.readString()!!),
                    if (source.readInt() == 0) null else HalfYear.valueOf(source.readString()!!),
                    if (source.readInt() == 0) null else Month.valueOf(source.readString()!!),
                    source.readString(),
                    if (source.readInt() == 0) null else TaxPayerIdTypeData.valueOf(source.readString()!!),
                    if (source.readInt() == 0) null else PeriodTypeData.valueOf(source.readString()!!),
                    if (source.readInt() == 0) null else Quarter.valueOf(source.readString()!!),
                    source.readString(),
                    source.readString()
                )
            }

            // The framework uses this to build typed arrays, and every slot starts as null.
            override fun newArray(size: Int): Array<UsOperationData?> {
                return arrayOfNulls(size)
            }

        }
    }
}
