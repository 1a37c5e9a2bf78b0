/*
 * Wraps an activity's result code and optional result Intent so they can travel in a Parcel. The
 * Parcel constructor must read fields in the order writeToParcel writes them, and CREATOR rebuilds
 * instances from that stream.
 */
package activity.result

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class ActivityResult : Parcelable {
    val resultCode: Int
    val data: Intent?

    constructor(resultCode: Int, data: Intent?) {
        this.resultCode = resultCode
        this.data = data
    }

    constructor(parcel: Parcel) {
        resultCode = parcel.readInt()
        // A nonzero presence flag means an Intent follows in the parcel; zero leaves data null.
        data = if (parcel.readInt() != 0) Intent.CREATOR.createFromParcel(parcel) else null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ActivityResult{" +
                "resultCode=" + resultCodeName(resultCode) +
                ", data=" + data +
                '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)

        // This flag lets the Parcel constructor tell whether an Intent was written after it.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityResult> {
            override fun createFromParcel(parcel: Parcel): ActivityResult {
                return ActivityResult(parcel)
            }

            override fun newArray(size: Int): Array<ActivityResult?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * RESULT_CANCELED and RESULT_OK get their names; any other code becomes its decimal text,
         * so 5 becomes "5".
         */
        fun resultCodeName(resultCode: Int): String {
            return when (resultCode) {
                Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                Activity.RESULT_OK -> "RESULT_OK"
                else -> resultCode.toString()
            }
        }
    }
}
