/*
 * Defines the fixed set of date-range choices for filtering history; each one can build a
 * HistoryFilterDateRange and can pass through a Parcel. The preset objects compute their range
 * from the current date every time range is read, so a stored choice keeps following today instead
 * of freezing on the day it was made. Singletons parcel as a single marker int and unparcel back
 * to the same instance. Custom carries its two optional bounds through the parcel in write order.
 */
package com.melsavia.bankpocztowy.domain.history.data

import android.os.Parcel
import android.os.Parcelable
import history2.HistoryFilterDateRange as DateRange
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

sealed interface HistoryFilterDateRangeType :
    Parcelable {

    /**
     * Every implementation uses a getter, so each access builds a new range object.
     */
    val range: DateRange

    object Days7 : HistoryFilterDateRangeType {

        /**
         * Passes today plus a lambda that steps 7 days back from the date it receives; given
         * today, it yields the day one week earlier.
         */
        override val range: DateRange
            get() = LocalDate.now().let { today ->
                DateRange(today) { it.minusDays(7L) }
            }

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            // Writes a dummy int only so that createFromParcel has something to consume; the value
            // itself is never checked.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Days7> = Days7Creator()

        class Days7Creator : Parcelable.Creator<Days7> {

            override fun createFromParcel(parcel: Parcel): Days7 {
                parcel.readInt()
                // Returns the existing object, so identity checks and when-branches still match
                // after unparceling.
                return Days7
            }

            override fun newArray(size: Int): Array<Days7?> = arrayOfNulls(size)

        }

    }

    object Days30 : HistoryFilterDateRangeType {

        override val range: DateRange
            get() = LocalDate.now().let { today ->
                DateRange(today) { it.minusDays(30L) }
            }

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Days30> = Days30Creator()

        class Days30Creator : Parcelable.Creator<Days30> {

            override fun createFromParcel(parcel: Parcel): Days30 {
                parcel.readInt()
                return Days30
            }

            override fun newArray(size: Int): Array<Days30?> = arrayOfNulls(size)

        }
    }

    object Days90 : HistoryFilterDateRangeType {

        override val range: DateRange
            get() = LocalDate.now().let { today ->
                DateRange(today) { it.minusDays(90L) }
            }

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Days90> = Days90Creator()

        class Days90Creator : Parcelable.Creator<Days90> {

            override fun createFromParcel(parcel: Parcel): Days90 {
                parcel.readInt()
                return Days90
            }

            override fun newArray(size: Int): Array<Days90?> = arrayOfNulls(size)

        }
    }

    object Year : HistoryFilterDateRangeType {

        /**
         * minusYears works on the calendar, so a 29 February today gives 28 February of the
         * previous year.
         */
        override val range: DateRange
            get() = LocalDate.now().let { today ->
                DateRange(today) { it.minusYears(1L) }
            }

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Year> = YearCreator()

        class YearCreator : Parcelable.Creator<Year> {

            override fun createFromParcel(parcel: Parcel): Year {
                parcel.readInt()
                return Year
            }

            override fun newArray(size: Int): Array<Year?> = arrayOfNulls(size)

        }

    }

    object Last : HistoryFilterDateRangeType {


        /**
         * Both bounds are null; the explicit casts fix the type of each bare null as
         * LocalDateTime? for the call.
         */
        override val range: DateRange
            get() = DateRange(null as LocalDateTime?, null as LocalDateTime?)

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Last> = LastCreator()

        class LastCreator : Parcelable.Creator<Last> {

            override fun createFromParcel(parcel: Parcel): Last {
                parcel.readInt()
                return Last
            }

            override fun newArray(size: Int): Array<Last?> = arrayOfNulls(size)

        }

    }

    /**
     * Either bound may be null, and the constructor applies no ordering check between the two.
     */
    data class Custom(
        val dateFrom: LocalDateTime?,
        val dateTo: LocalDateTime?
    ) :
        HistoryFilterDateRangeType {

        override val range: DateRange
            get() = DateRange(dateFrom, dateTo)

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            // writeSerializable accepts null, and dateFrom must stay first because
            // createFromParcel reads the values in the same order.
            parcel.writeSerializable(dateFrom)
            parcel.writeSerializable(dateTo)
        }

        companion object CREATOR : Parcelable.Creator<Custom> {
            /**
             * Casts back to LocalDateTime?, so a null written for either bound comes back as null.
             */
            override fun createFromParcel(parcel: Parcel): Custom =
                Custom(
                    dateFrom = parcel.readSerializable() as LocalDateTime?,
                    dateTo = parcel.readSerializable() as LocalDateTime?
                )

            override fun newArray(size: Int): Array<Custom?> =
                arrayOfNulls(size)
        }
    }

}
