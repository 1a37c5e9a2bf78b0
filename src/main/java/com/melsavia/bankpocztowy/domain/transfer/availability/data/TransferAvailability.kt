package com.melsavia.bankpocztowy.domain.transfer.availability.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which kinds of transfer the bank allows; a flag is null when the response left it out.
 */
@Parcelize
data class TransferAvailability(
    val domesticTransferEnabled: Boolean? = null,
    val internalTransferEnabled: Boolean? = null,
    val taxTransferEnabled: Boolean? = null,
    val topUpTransferEnabled: Boolean? = null,
    val zusTransferEnabled: Boolean? = null,
    val sepaTransferEnabled: Boolean? = null,
    val swiftTransferEnabled: Boolean? = null,
    val phoneTransferEnabled: Boolean? = null,
    val bundleTransferEnabled: Boolean? = null
) : Parcelable
