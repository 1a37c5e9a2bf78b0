package app.transfer.type;

import com.melsavia.bankpocztowy.domain.transfer.TransferType;

import io.reactivex.rxjava3.core.Single;

public interface TransferTypeSource2 {
    /**
     * Returns a raw Single, so the element type is not fixed here.
     */
    Single getFieldsForType(TransferType type);
}
