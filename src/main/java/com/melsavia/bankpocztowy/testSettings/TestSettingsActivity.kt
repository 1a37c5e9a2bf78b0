/*
 * Declares an activity whose companion start function does nothing.
 */
package com.melsavia.bankpocztowy.testSettings

import android.content.Context
import com.melsavia.bankpocztowy.BaseActivityKt

class TestSettingsActivity : BaseActivityKt() {

    companion object {
        fun start(context: Context) = Unit
    }
}
