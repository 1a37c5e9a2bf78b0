/*
 * Gives fragments lazy accessors for two transfer arguments: a Parcelable TransferAvailability
 * under "TRANSFER_AVAILABILITY" and a Serializable TransferDataTransmitHelper under
 * "TRANSFER_DATA". Each value is read from the arguments once, on first access.
 * LazyThreadSafetyMode.NONE adds no locking, so first access should come from one thread.
 */
package com.melsavia.bankpocztowy.transfers

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.melsavia.bankpocztowy.domain.transfer.availability.data.TransferAvailability
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper
import kotlin.LazyThreadSafetyMode

public fun Fragment.transferAvailabilityArgument(
): kotlin.Lazy<TransferAvailability?> = lazy(LazyThreadSafetyMode.NONE) {
    // requireArguments throws if the fragment has no arguments Bundle. A missing key or a value of
    // another type yields null instead.
    requireArguments().run {
        // From API 33 the typed getter is used. Older releases use the untyped getter with a safe
        // cast, so a wrong type gives null rather than ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(
                "TRANSFER_AVAILABILITY",
                TransferAvailability::class.java
            )
        } else {
            getParcelable<Parcelable>(
                "TRANSFER_AVAILABILITY"
            ) as? TransferAvailability
        }
    }
}

public fun Fragment.transferDataTransmitHelperArgument(
): kotlin.Lazy<TransferDataTransmitHelper?> = lazy(LazyThreadSafetyMode.NONE) {
    requireArguments().run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializable(
                "TRANSFER_DATA",
                TransferDataTransmitHelper::class.java
            )
        } else {
            getSerializable(
                "TRANSFER_DATA"
            ) as? TransferDataTransmitHelper
        }
    }
}
