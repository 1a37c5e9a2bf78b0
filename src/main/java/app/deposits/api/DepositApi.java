/*
 * Declares the deposit and savings backend calls, each returning an RxJava Single and each keyed
 * by a product id. Some results come wrapped in kotlin Result and others as plain response types,
 * while the savings close order is an untyped Single. Closing a deposit takes a second argument,
 * the account number.
 */
package app.deposits.api;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Result;

import app.deposit.nrb.DepositReturnNrb;
import app.download.DownloadFileResponse;
import app.savings2.SavingDetails;
import com.melsavia.bankpocztowy.data.savings.deposit.close.MoshiCloseDepositOrder;
import com.melsavia.bankpocztowy.domain.savings.deposit.details.DepositDetails;
import deposit2.Singletons;

public interface DepositApi {
    Single<Result<List<Singletons>>> getDepositProducts();

    /**
     * Each call is keyed by product id alone; only createCloseDepositOrder also needs the account number the money returns to.
     */
    Single createCloseSavingsOrder(String productId);

    Single<Result<SavingDetails>> fetchSavingDetails(String productId);

    Single<Result<DepositDetails>> fetchDepositDetails(String productId);

    Single<DownloadFileResponse> exportDeposit(String productId);

    Single<DepositReturnNrb> fetchDepositReturnNrb(String productId);

    Single<MoshiCloseDepositOrder> createCloseDepositOrder(String productId, String toNrb);
}
