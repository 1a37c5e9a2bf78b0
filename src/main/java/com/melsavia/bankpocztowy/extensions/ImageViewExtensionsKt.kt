/*
 * Tints an ImageView with one colour resolved from a resource, applied for every view state.
 */
package com.melsavia.bankpocztowy.extensions

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun ImageView.setTintColorRes(@ColorRes colorRes: Int) {
    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this.context, colorRes))
}
