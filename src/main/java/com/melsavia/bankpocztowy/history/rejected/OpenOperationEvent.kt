package com.melsavia.bankpocztowy.history.rejected

import com.melsavia.bankpocztowy.domain.history.data.OperationData

/**
 * Opens the details of the tapped rejected operation.
 */
data class OpenOperationEvent(val data: OperationData) : RejectedFilter
