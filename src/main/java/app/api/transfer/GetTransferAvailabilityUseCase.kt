/*
 * Delegates the transfer-availability lookup to the repository and returns its Single of Result as
 * is, leaving callers to check success or failure.
 */
package app.api.transfer

import com.melsavia.bankpocztowy.domain.transfer.availability.data.TransferAvailability
import io.reactivex.rxjava3.core.Single

class GetTransferAvailabilityUseCase(
    private val repository: TransferAvailabilityApi
) {

    fun getTransferAvailability(): Single<Result<TransferAvailability>> {
        return repository.getTransferAvailability()
    }
}
