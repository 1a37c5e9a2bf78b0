package app.standing;

import com.melsavia.bankpocztowy.domain.order.data.Order;
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder;
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderSuspendMode;

import java.util.List;

import kotlin.Result;

import io.reactivex.rxjava3.core.Single;

import org.threeten.bp.LocalDate;

/**
 * Every change takes the account id along with the order id; only the lookup takes the order id
 * alone.
 */
public interface StandingOrderService {
    Single<Order> cancelStandingOrder(String orderId, String accountId);

    Single<Result<List<StandingOrder>>> getStandingOrder(String orderId);

    Single<Order> pauseStandingOrder(String orderId, String accountId);

    Single<StandingOrder> resumeStandingOrder(String orderId, String accountId);

    Single<Order> suspendStandingOrder(String orderId, String accountId, StandingOrderSuspendMode suspendMode, LocalDate startDate, LocalDate endDate);
}
