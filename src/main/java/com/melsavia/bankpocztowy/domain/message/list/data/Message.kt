/*
 * Holds one message with its date, summary, body and read flag, and carries it through an Android
 * Parcel. writeToParcel and MessageCreator handle the fields in the same order. The LocalDate is
 * passed as a Java Serializable.
 */
package com.melsavia.bankpocztowy.domain.message.list.data

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

data class Message(
    val id: String,
    val date: LocalDate,
    val summary: String,
    val body: String,
    val read: Boolean
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeSerializable(date)
        out.writeString(summary)
        out.writeString(body)
        // The Boolean is stored as an Int: 1 for read, 0 for unread. On reading, any nonzero value
        // becomes true.
        out.writeInt(if (read) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = MessageCreator()
    }

    class MessageCreator : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel) = Message(
            parcel.readString()!!,
            parcel.readSerializable() as LocalDate,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<Message>(size)
    }
}
