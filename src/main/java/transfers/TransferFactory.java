package transfers;

import com.melsavia.bankpocztowy.domain.amount.Amount;

import rx.Call;

public interface TransferFactory {
    /**
     * Returns an untyped Call for a transfer between from and to with the given commission.
     */
    Call createTransfer(Amount commission, String from, String to);
}
