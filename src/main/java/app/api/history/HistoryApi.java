/*
 * Contract for filtering operation history: given filter data, it returns a Flowable of
 * PagingData, so operations arrive page by page rather than as one list.
 */
package app.api.history;

import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData;

import androidx.paging.PagingData;
import com.melsavia.bankpocztowy.domain.history.data.OperationData;

import io.reactivex.rxjava3.core.Flowable;

public interface HistoryApi {
    Flowable<PagingData<OperationData>> filterHistory(HistoryFilterData historyFilterData);
}
