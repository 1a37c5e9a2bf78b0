/*
 * Parcelable holder for a new PIN and its encoded form; only orderId can be reassigned.
 */
package com.melsavia.bankpocztowy.settings.changePin

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ChangePinData(
    val encodedNewPin: String,
    val newPin: String,
    var orderId: String
) : Parcelable
