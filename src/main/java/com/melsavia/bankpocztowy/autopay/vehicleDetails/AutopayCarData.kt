/*
 * Holds a vehicle's country, operators, category, plate number and account as mutable, nullable
 * fields, all defaulting to null.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.melsavia.bankpocztowy.domain.account.data.AccountData

data class AutopayCarData(
    var country: VehicleCountry? = null,
    var operators: List<AutopayOperator>? = null,
    var category: VehicleCategory? = null,
    var plateNumber: String? = null,
    var account: AccountData? = null
)
