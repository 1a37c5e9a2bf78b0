package app.api.transfer;

import com.melsavia.bankpocztowy.domain.transfer.availability.data.TransferAvailability;

import io.reactivex.rxjava3.core.Single;

import kotlin.Result;

public interface TransferAvailabilityApi {
   /**
    * Success or failure is carried in kotlin.Result inside the Single, not in an ApiResponse.
    */
   Single<Result<com.melsavia.bankpocztowy.domain.transfer.availability.data.TransferAvailability>> getTransferAvailability();
}
