package app.api.transfer

import reactive.Call

class GetTransferAvailabilityUseCase(
    private val repository: TransferAvailabilityApi
) {

    fun getTransferAvailability(): Call<*> {
        return repository.getTransferAvailability()
    }
}
