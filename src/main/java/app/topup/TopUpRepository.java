/*
 * Contract for phone top-ups: listing operators, checking the operator for a phone number,
 * creating a transfer order and confirming it with a password. confirmTopUp takes the
 * TopUpTransferOrderData that createTopUpTransfer emits, so an order is created before it is
 * confirmed.
 */
package app.topup;

import com.melsavia.bankpocztowy.domain.account.data.AccountData;
import com.melsavia.bankpocztowy.domain.amount.Amount;
import com.melsavia.bankpocztowy.domain.transfer.topup.TopUpTransferOrderData;

public interface TopUpRepository {
    io.reactivex.rxjava3.core.Completable confirmTopUp(TopUpTransferOrderData order, String password);

    io.reactivex.rxjava3.core.Single<TopUpTransferOrderData> createTopUpTransfer(Amount amount, String email, String counterpartyId, String operatorCode, String phoneNumber, AccountData accountData, String invoiceId);

    io.reactivex.rxjava3.core.Single<java.util.List<TopUpOperatorData>> getTopUpOperators();

    /**
     * Unlike the other calls this returns a Maybe, so callers must handle a different type here.
     */
    io.reactivex.rxjava3.core.Maybe<VerifyTopUpOperatorData> verifyTopUpOperator(String phoneNumber);
}
