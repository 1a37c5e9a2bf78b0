/*
 * Declares one call that emits the account balance once as an RxJava Single.
 */
package app.api.balance2;

import com.melsavia.bankpocztowy.domain.balance.data.Balance;

import io.reactivex.rxjava3.core.Single;

public interface BalanceApi {
   Single<com.melsavia.bankpocztowy.domain.balance.data.Balance> getBalance();
}
