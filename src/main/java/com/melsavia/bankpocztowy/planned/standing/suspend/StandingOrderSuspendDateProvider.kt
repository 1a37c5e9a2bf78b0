/*
 * Adapts an edit field into a provider whose text and date are read from the field on first
 * access, then kept without locking for later reads.
 */
package com.melsavia.bankpocztowy.planned.standing.suspend

import com.melsavia.bankpocztowy.widget.BaseCrossEditText
import java.util.Date

interface StandingOrderSuspendDateProvider {
    val text: String
    val date: Date

    companion object {
        fun from(editText: BaseCrossEditText) = object : StandingOrderSuspendDateProvider {
            override val text by lazy(LazyThreadSafetyMode.NONE) { editText.text }
            override val date by lazy(LazyThreadSafetyMode.NONE) { editText.date.time }
        }
    }
}
