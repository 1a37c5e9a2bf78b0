/*
 * Parcelable value holding one 3DS transaction's details, of which Transaction3DSRejector reads
 * only transactionId; @Parcelize generates the Parcel code, so every field type must be
 * parcelable.
 */
package com.melsavia.bankpocztowy.domain.prisaren

import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class Transaction3DSData(
    val transactionId: String,
    val maskedCardNumber: String,
    val transactionDate: Date,
    val type: String?,
    val merchantName: String,
    val amount: Amount?,
    val expirationTime: Long,
    val imageId: String?,
    val cardOrganization: String?,
    val merchantUrl: String?
) : Parcelable
