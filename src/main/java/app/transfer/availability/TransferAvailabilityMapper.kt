/*
 * Converts the network transfer-availability flags into the domain TransferAvailability, with one
 * enabled flag for each transfer kind: domestic, internal, tax, top-up, zus, SEPA, SWIFT, phone
 * and bundle.
 */
package app.transfer.availability

import com.melsavia.bankpocztowy.data.transfer.availability.MoshiTransferAvailability
import com.melsavia.bankpocztowy.domain.transfer.availability.data.TransferAvailability

object TransferAvailabilityMapper {
    /**
     * Each flag is copied as it is, with no default value, so whatever nullability the network
     * model allows carries over to the domain value.
     */
    fun toTransferAvailability(availability: MoshiTransferAvailability): TransferAvailability =
        TransferAvailability(
            domesticTransferEnabled = availability.domesticTransferEnabled,
            internalTransferEnabled = availability.internalTransferEnabled,
            taxTransferEnabled = availability.taxTransferEnabled,
            topUpTransferEnabled = availability.topUpTransferEnabled,
            zusTransferEnabled = availability.zusTransferEnabled,
            sepaTransferEnabled = availability.sepaTransferEnabled,
            swiftTransferEnabled = availability.swiftTransferEnabled,
            phoneTransferEnabled = availability.phoneTransferEnabled,
            bundleTransferEnabled = availability.bundleTransferEnabled
        )
}
