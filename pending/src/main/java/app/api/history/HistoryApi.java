package app.api.history;

import com.melsavia.bankpocztowy.domain.history.data.HistoryFilterData;

import app.reactive.LoanRepaymentScheduleResult;

public interface HistoryApi {
    /**
     * Returns its result directly rather than wrapped in a Call.
     */
    LoanRepaymentScheduleResult filterHistory(HistoryFilterData historyFilterData);
}
