/*
 * Bundles an initial-data response with a list of account data in one mutable holder.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.melsavia.bankpocztowy.domain.account.data.AccountData

data class VehicleDetails(
    var initialData: InitialDataResponse,
    var accounts: List<AccountData>
)
