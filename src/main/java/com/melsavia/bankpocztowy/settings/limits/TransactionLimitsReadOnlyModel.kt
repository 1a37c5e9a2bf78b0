/*
 * Display state of the read-only limits screen: up to four formatted limits (null where absent), a
 * success flag and an optional retry handler.
 */
package com.melsavia.bankpocztowy.settings.limits

import android.view.View

internal data class TransactionLimitsReadOnlyModel(
        val success: Boolean,
        val internetOneTime: TransactionLimitModel? = null,
        val mobileOneTime: TransactionLimitModel? = null,
        val internetDaily: TransactionLimitModel? = null,
        val mobileDaily: TransactionLimitModel? = null,
        val onRetryClick: View.OnClickListener? = null
)
