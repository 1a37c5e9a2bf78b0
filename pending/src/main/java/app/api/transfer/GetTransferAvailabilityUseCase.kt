package app.api.transfer

import io.reactivex.rxjava3.core.Single as Call

class GetTransferAvailabilityUseCase(
    private val repository: TransferAvailabilityApi
) {

    fun getTransferAvailability(): Call<*> {
        return repository.getTransferAvailability()
    }
}
