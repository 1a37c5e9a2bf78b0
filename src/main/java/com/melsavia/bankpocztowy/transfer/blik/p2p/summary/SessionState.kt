package com.melsavia.bankpocztowy.transfer.blik.p2p.summary

import com.melsavia.bankpocztowy.retrofit.ApiException

/** The bank refused the PIN; the summary screen shows the error. */
data class SessionState(val error: ApiException) : P2pSummaryAction
