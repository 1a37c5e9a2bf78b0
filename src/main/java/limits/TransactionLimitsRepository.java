package limits;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import app.limits2.TransactionLimitsResponse;

public interface TransactionLimitsRepository {
    /**
     * Raw List and raw Single, so neither the element type nor the result type is checked at compile
     * time.
     */
    Single updateTransactionLimits(List list);

    Single<TransactionLimitsResponse> getTransactionLimits();
}
