package limits;

import ij.q_2;

import java.util.List;

import limitdata.TransactionLimits;

public interface TransactionLimitsRepository {
    /**
     * Raw List and raw q_2, so neither the element type nor the result type is checked at compile
     * time.
     */
    q_2 updateTransactionLimits(List list);

    q_2<TransactionLimits> getTransactionLimits();
}
