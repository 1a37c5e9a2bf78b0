package app.transfer.type;

import com.melsavia.bankpocztowy.domain.transfer.TransferType;

import ij.q_2;

public interface TransferTypeSource2 {
    /**
     * Returns a raw q_2, so the element type is not fixed here.
     */
    q_2 getFieldsForType(TransferType type);
}
