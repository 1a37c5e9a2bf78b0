package app.api.deposits;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.product.network.MoshiProductRequest;
import com.melsavia.bankpocztowy.data.savings.deposit.MoshiExportDepositRequestData;
import com.melsavia.bankpocztowy.data.savings.deposit.MoshiGetDepositProductRequest;
import com.melsavia.bankpocztowy.data.savings.deposit.MoshiGetDepositProductResponse;
import com.melsavia.bankpocztowy.data.savings.deposit.details.MoshiGetDepositDetailsRequest;
import com.melsavia.bankpocztowy.data.savings.deposit.details.MoshiGetDepositDetailsResponse;
import com.melsavia.bankpocztowy.data.savings.deposit.returnnrb.MoshiGetDepositReturnNrbResponse;
import com.melsavia.bankpocztowy.data.savings.details.MoshiGetSavingsDetailsResponse;

import ij.q_2;

import im.a_2;
import im.o_2;

import retrofit2.b0_2;

/**
 * Every call sends a request object and returns the decoded payload wrapped in ApiResponse, except
 * exportDeposit.
 */
public interface DepositApi {

    @o_2("products/deposits/depositDetails")
    q_2<ApiResponse<MoshiGetDepositDetailsResponse>> getDepositDetails(@a_2 MoshiGetDepositDetailsRequest request);

    @o_2("products/savingDetails")
    q_2<ApiResponse<MoshiGetSavingsDetailsResponse>> getSavingsDetails(@a_2 MoshiProductRequest request);

    /**
     * Unlike the other calls, the export result is not wrapped in ApiResponse.
     */
    @o_2("products/deposits/exportDeposit")
    q_2<b0_2<okhttp3.b0_2>> exportDeposit(@a_2 MoshiExportDepositRequestData requestBody);

    /**
     * getSavingsDetails and this call take the same MoshiProductRequest body type.
     */
    @o_2("products/deposits/depositReturnNrbs")
    q_2<ApiResponse<MoshiGetDepositReturnNrbResponse>> getDepositReturnNrbs(
            @a_2 MoshiProductRequest request);

    @o_2("products/deposits/depositProducts")
    q_2<ApiResponse<MoshiGetDepositProductResponse>> getDepositProducts(@a_2 MoshiGetDepositProductRequest request);

}
