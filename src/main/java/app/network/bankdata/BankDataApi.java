package app.network.bankdata;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.savings.common.MoshiBankData;
import com.melsavia.bankpocztowy.data.transfer.bankData.MoshiBankRequestData;

import ij.q_2;

import im.a_2;
import im.o_2;

public interface BankDataApi {

    /**
     * The reply type comes from the savings package, not from transfer.
     */
    @o_2("transfer/bankData")
    q_2<ApiResponse<MoshiBankData>> fetchBankData(@a_2 MoshiBankRequestData data);
}
