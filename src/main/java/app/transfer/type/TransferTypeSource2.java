package app.transfer.type;

import com.melsavia.bankpocztowy.domain.transfer.TransferType;
import com.melsavia.bankpocztowy.domain.transfer.params.TransferParams;

import io.reactivex.rxjava3.core.Single;

public interface TransferTypeSource2 {
    /**
     * Emits the transfer parameters (fields, limits) the bank gives for the type.
     */
    Single<TransferParams> getFieldsForType(TransferType type);
}
