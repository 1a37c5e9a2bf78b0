/*
 * Typed form of the summary screen's navigation argument: toBundle stores the summary under
 * "data", and fromBundle reads it back, throwing IllegalArgumentException if the key is absent or
 * its value is null.
 */
package com.melsavia.bankpocztowy.history.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melsavia.bankpocztowy.domain.history.data.HistorySummaryData
import java.io.Serializable

/**
 * Arguments of the summary screen: the summary that HistoryFragmentDirections.toHistorySummary puts
 * under "data".
 */
data class HistorySummaryFragmentArgs(
    val data: HistorySummaryData
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Chooses putParcelable or putSerializable by checking HistorySummaryData's class at run
        // time; if it implements neither, the cast throws ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(HistorySummaryData::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else {
            result.putSerializable("data", this.data as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistorySummaryFragmentArgs {
            bundle.classLoader = HistorySummaryFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            @Suppress("DEPRECATION")
            val data = bundle.get("data") as HistorySummaryData?
                ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            return HistorySummaryFragmentArgs(data)
        }
    }
}
