/*
 * Enables or disables each direct child view of the RadioGroup.
 */
package com.melsavia.bankpocztowy.view

import android.widget.RadioGroup
import androidx.core.view.children

fun RadioGroup.setAllEnabled(enabled: Boolean) {
    children.forEach { child ->
        child.isEnabled = enabled
    }
}
