/*
 * Holds an update response and a payment-source response together, and either of them may be null.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

data class VehicleUpdate(
    var updateResponse: UpdateVehicleAutopayResponse?,
    var setPaymentSourceResponse: SetPaymentSourceAutopayResponse?
)
