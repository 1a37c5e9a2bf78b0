package app.standing;

import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderSuspendMode;

import ij.q_2;

import org.threeten.bp.LocalDate;

/**
 * Every change takes the account id along with the order id; only the lookup takes the order id
 * alone.
 */
public interface StandingOrderService {
    q_2 cancelStandingOrder(String orderId, String accountId);

    q_2 getStandingOrder(String orderId);

    q_2 pauseStandingOrder(String orderId, String accountId);

    q_2 resumeStandingOrder(String orderId, String accountId);

    q_2 suspendStandingOrder(String orderId, String accountId, StandingOrderSuspendMode suspendMode, LocalDate startDate, LocalDate endDate);
}
