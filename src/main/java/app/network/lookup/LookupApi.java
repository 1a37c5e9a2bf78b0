package app.network.lookup;

import androidx.paging.PagingData;
import com.melsavia.bankpocztowy.domain.order.data.Order;
import com.melsavia.bankpocztowy.domain.planned.future.data.FutureTransferOperation;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public interface LookupApi {
    /**
     * The order that deletes a future transfer; fetchFutureTransfer fetches the transfer and searchFutureTransfers
     * pages the transfers whose text holds the phrase.
     */
    Single<? extends Order> createDeleteOrder(String transferId);

    Single<FutureTransferOperation> fetchFutureTransfer(String transferId);

    Observable<PagingData<FutureTransferOperation>> searchFutureTransfers(String searchPhrase);
}
