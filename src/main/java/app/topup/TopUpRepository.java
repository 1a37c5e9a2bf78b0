package app.topup;

import com.melsavia.bankpocztowy.domain.account.data.AccountData;
import com.melsavia.bankpocztowy.domain.amount.Amount;
import com.melsavia.bankpocztowy.domain.transfer.topup.TopUpTransferOrderData;

public interface TopUpRepository {
    ij.a_2 confirmTopUp(TopUpTransferOrderData topUpTransferOrderData, String authorizationCode);

    ij.q_2 createTopUpTransfer(Amount amount, String operatorId, String phoneNumber, String operatorName, String title, AccountData accountData, String code);

    ij.q_2 getTopUpData();

    /**
     * Unlike the other calls this returns g_2, so callers must handle a different type here.
     */
    ij.g_2 getTopUpStatus(String transferId);
}
