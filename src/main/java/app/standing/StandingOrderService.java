package app.standing;

import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderSuspendMode;

import io.reactivex.rxjava3.core.Single;

import org.threeten.bp.LocalDate;

/**
 * Every change takes the account id along with the order id; only the lookup takes the order id
 * alone.
 */
public interface StandingOrderService {
    Single cancelStandingOrder(String orderId, String accountId);

    Single getStandingOrder(String orderId);

    Single pauseStandingOrder(String orderId, String accountId);

    Single resumeStandingOrder(String orderId, String accountId);

    Single suspendStandingOrder(String orderId, String accountId, StandingOrderSuspendMode suspendMode, LocalDate startDate, LocalDate endDate);
}
