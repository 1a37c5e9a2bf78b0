/*
 * Wraps non-null BLIK transaction data as one case of StartFragmentSpec.
 */
package com.melsavia.bankpocztowy.blik.ticket

import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionData

data class ShowTransactionConfirmationView(
  val data: BlikTransactionData
) : StartFragmentSpec
