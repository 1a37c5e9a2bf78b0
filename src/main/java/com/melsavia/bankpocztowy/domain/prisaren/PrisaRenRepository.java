package com.melsavia.bankpocztowy.domain.prisaren;

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed;

import ij.a_2;

import ij.q_2;

import confirmation.PrepareConfirmResult;

public interface PrisaRenRepository {
  /**
   * Selects whether an order approves or rejects the transaction.
   */
  enum Transaction3DSOrderType {
    TRANSACTION_3DS_APPROVE,
    TRANSACTION_3DS_REJECT
  }

  q_2 checkTransaction3DSOrder(String transactionId, Transaction3DSOrderType transaction3DSOrderType);

  q_2 confirmTransaction3DSOrder(String transactionId, Transaction3DSOrderType transaction3DSOrderType);

  q_2 fetchTransaction3DSConfig();

  q_2 getTransaction3DSState();

  /**
   * Takes the same arguments as submitTransaction3DSOrder. Both return a_2, while the check,
   * confirm, fetch and state calls return q_2.
   */
  a_2 resubmitTransaction3DSOrder(String transactionId, PrepareConfirmResult prepareConfirmResult, Transaction3DSOrderType transaction3DSOrderType, String authorizationData, AuthorizationUsed authorizationUsed);

  a_2 submitTransaction3DSOrder(String transactionId, PrepareConfirmResult prepareConfirmResult, Transaction3DSOrderType transaction3DSOrderType, String authorizationData, AuthorizationUsed authorizationUsed);
}
