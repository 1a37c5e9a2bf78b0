package app.api.balance2;

import com.melsavia.bankpocztowy.domain.balance.data.Balance;

import async.Call;

public interface BalanceApi {
   /**
    * Takes no arguments and yields the domain Balance directly, not an ApiResponse wrapper.
    */
   Call<com.melsavia.bankpocztowy.domain.balance.data.Balance> getBalance();
}
