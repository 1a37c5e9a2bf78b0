/*
 * Declares the asynchronous contract for 3DS transaction orders: fetching pending transactions or
 * their count, checking or confirming an approve or reject order, and submitting or resubmitting
 * it with authorization data.
 */
package com.melsavia.bankpocztowy.domain.prisaren;

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.core.Single;

import orders.PrepareConfirmResult;

public interface PrisaRenRepository {
  /**
   * The caller chooses this value and passes it to each of the four order calls, so one set of
   * calls serves both approving and rejecting.
   */
  enum Transaction3DSOrderType {
    TRANSACTION_3DS_APPROVE,
    TRANSACTION_3DS_REJECT
  }

  /**
   * Yields the PrepareConfirmResult type that submit and resubmit later take as an argument.
   */
  Single<PrepareConfirmResult> checkTransaction3DSOrder(String transactionId, Transaction3DSOrderType transaction3DSOrderType);

  Single<PrepareConfirmResult> confirmTransaction3DSOrder(String transactionId, Transaction3DSOrderType transaction3DSOrderType);

  Single<List<Transaction3DSData>> fetchPending3DSTransactions();

  Single<Integer> fetchPending3DSTransactionsCount();

  /**
   * Takes the same arguments as submitTransaction3DSOrder. Both return Completable, while the check,
   * confirm, fetch and count calls return Single.
   */
  Completable resubmitTransaction3DSOrder(String transactionId, PrepareConfirmResult prepareConfirmResult, Transaction3DSOrderType transaction3DSOrderType, String authorizationData, AuthorizationUsed authorizationUsed);

  /**
   * A Completable reports only completion or an error, so a successful submit carries no result
   * value.
   */
  Completable submitTransaction3DSOrder(String transactionId, PrepareConfirmResult prepareConfirmResult, Transaction3DSOrderType transaction3DSOrderType, String authorizationData, AuthorizationUsed authorizationUsed);
}
