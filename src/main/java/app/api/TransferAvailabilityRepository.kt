/*
 * Fetches transfer availability from the endpoint and always completes with a Result. A response
 * is mapped to the domain model, falling back to a default TransferAvailability when its
 * availability field is null. Any error is logged and then emitted as Result.failure instead of an
 * error signal.
 */
package app.api

import app.api.transfer.TransferAvailabilityApi
import app.transfer.availability.TransferAvailabilityMapper
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.transfer.availability.MoshiTransferAvailabilityResponse
import com.melsavia.bankpocztowy.domain.transfer.availability.data.TransferAvailability
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class TransferAvailabilityRepository(private val endpoint: TransferApi) : TransferAvailabilityApi {

    /**
     * doOnError runs before onErrorReturn, so every failure, including one thrown inside the
     * mapper, is logged once before being converted, and subscribers never receive onError.
     */
    override fun getTransferAvailability(): Single<Result<TransferAvailability>> = endpoint.getTransferAvailability()
        .map(TransferAvailabilityResponseMapper)
        .doOnError(ErrorLogConsumer)
        .onErrorReturn {
            Result.failure(it)
        }

    private object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Timber.e(it)
        }
    }

    private object TransferAvailabilityResponseMapper : Function<ApiResponse<MoshiTransferAvailabilityResponse>, Result<TransferAvailability>> {
        override fun apply(it: ApiResponse<MoshiTransferAvailabilityResponse>): Result<TransferAvailability> {
            // The cast throws if the first component is null or of another type; that exception
            // then goes through the logging and failure steps.
            val result = it.component1() as MoshiTransferAvailabilityResponse
            return Result.success(result.transferAvailability?.let(TransferAvailabilityMapper::toTransferAvailability) ?: TransferAvailability())
        }
    }

}
