package transfers;

import com.melsavia.bankpocztowy.domain.amount.Amount;

import io.reactivex.rxjava3.core.Single;

public interface TransferFactory {
    /**
     * Returns an untyped Single of the amount converted from sourceCurrency into destCurrency.
     */
    Single convertAmount(Amount amount, String destCurrency, String sourceCurrency);
}
