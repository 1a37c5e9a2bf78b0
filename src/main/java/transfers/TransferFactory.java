package transfers;

import com.melsavia.bankpocztowy.domain.amount.Amount;

import io.reactivex.rxjava3.core.Single;

public interface TransferFactory {
    /**
     * Returns an untyped Single for a transfer between from and to with the given commission.
     */
    Single createTransfer(Amount commission, String from, String to);
}
