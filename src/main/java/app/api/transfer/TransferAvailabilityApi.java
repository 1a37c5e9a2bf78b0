package app.api.transfer;

import com.melsavia.bankpocztowy.domain.transfer.availability.data.TransferAvailability;

import async.Call;

import kotlin.Result;

public interface TransferAvailabilityApi {
   /**
    * Success or failure is carried in kotlin.Result inside the Call, not in an ApiResponse.
    */
   Call<Result<com.melsavia.bankpocztowy.domain.transfer.availability.data.TransferAvailability>> getTransferAvailability();
}
