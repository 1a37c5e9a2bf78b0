package app.standing;

import com.melsavia.bankpocztowy.domain.order.data.Order;
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder;
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderSuspendMode;

import java.util.List;

import kotlin.Result;

import io.reactivex.rxjava3.core.Single;

import org.threeten.bp.LocalDate;

/**
 * Every change takes the product id along with the standing order id; only the list takes the
 * product id alone.
 */
public interface StandingOrderService {
    Single<Order> cancelStandingOrder(String productId, String standingOrderId);

    Single<Result<List<StandingOrder>>> getStandingOrders(String productId);

    Single<Order> activateStandingOrder(String productId, String standingOrderId);

    Single<StandingOrder> getStandingOrder(String productId, String standingOrderId);

    Single<Order> suspendStandingOrder(String productId, String standingOrderId, StandingOrderSuspendMode suspendMode, LocalDate startDate, LocalDate endDate);
}
