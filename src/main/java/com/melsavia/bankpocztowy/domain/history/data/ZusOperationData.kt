/*
 * Holds the contribution details of a history operation and flattens them into an Android Parcel.
 * These are the contribution type, declaration and decision numbers, four optional Amount values,
 * the payer identifier with its type and NIP, and a pay type code. writeToParcel and
 * CREATOR.createFromParcel must process the twelve fields in the same order. Strings are written
 * directly, while each nullable Amount or enum is guarded by a 0/1 int flag. Amounts are nested
 * through their own writeToParcel and read back through Amount.CREATOR.
 */
package com.melsavia.bankpocztowy.domain.history.data

import android.os.Parcel
import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.transfer.enums.zus.ZusPayTypeCodeData
import com.melsavia.bankpocztowy.domain.transfer.enums.zus.ZusPayerIdTypeData

/**
 * Every field is nullable. An instance with all fields null writes six null strings and six 0
 * flags.
 */
data class ZusOperationData(
    val contributionType: String?,
    val decisionNumber: String?,
    val declaration: String?,
    val declarationNumber: String?,
    val fepAmount: Amount?,
    val fgspAmount: Amount?,
    val healthAmount: Amount?,
    val payerIdentifier: String?,
    val payerIdentifierType: ZusPayerIdTypeData?,
    val payerNip: String?,
    val payTypeCode: ZusPayTypeCodeData?,
    val socialAmount: Amount?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The same flags value is passed on to each nested Amount, so it writes under the same context
     * as this object.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(contributionType)
            writeString(decisionNumber)
            writeString(declaration)
            writeString(declarationNumber)
            // Amount is written inline, not through writeParcelable, so no class name goes into
            // the parcel. The reader must therefore already know the type, which createFromParcel
            // does by calling Amount.CREATOR directly.
            if (fepAmount == null) writeInt(0)
            else {
                writeInt(1)
                fepAmount.writeToParcel(this, flags)
            }
            if (fgspAmount == null) writeInt(0)
            else {
                writeInt(1)
                fgspAmount.writeToParcel(this, flags)
            }
            if (healthAmount == null) writeInt(0)
            else {
                writeInt(1)
                healthAmount.writeToParcel(this, flags)
            }
            writeString(payerIdentifier)
            // Enums are stored by name behind a presence flag, just like the amount blocks.
            if (payerIdentifierType == null) writeInt(0)
            else {
                writeInt(1)
                writeString(payerIdentifierType.name)
            }
            writeString(payerNip)
            if (payTypeCode == null) writeInt(0)
            else {
                writeInt(1)
                writeString(payTypeCode.name)
            }
            if (socialAmount == null) writeInt(0)
            else {
                writeInt(1)
                socialAmount.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZusOperationData> = object : Parcelable.Creator<ZusOperationData> {
            // The reads mirror writeToParcel one for one: four strings, three flagged Amounts, the
            // identifier, the flagged payer-id type, the NIP, the flagged pay type code and the
            // flagged social amount.
            override fun createFromParcel(source: Parcel): ZusOperationData {
                // Amount.CREATOR must consume exactly the bytes that Amount.writeToParcel
                // produced, or every following field is read from the wrong position. valueOf
                // throws on a name that is not a constant, and !! throws if a flag of 1 is
                // followed by a null string.
                return ZusOperationData(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else Amount.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else Amount.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else Amount.CREATOR.createFromParcel(source),
                    source.readString(),
                    if (source.readInt() == 0) null else ZusPayerIdTypeData.valueOf(source.readString()!!),
                    source.readString(),
                    if (source.readInt() == 0) null else ZusPayTypeCodeData.valueOf(source.readString()!!),
                    if (source.readInt() == 0) null else Amount.CREATOR.createFromParcel(source)
                )
            }

            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            override fun newArray(size: Int): Array<ZusOperationData?> {
                return arrayOfNulls(size)
            }


        }
    }
}
