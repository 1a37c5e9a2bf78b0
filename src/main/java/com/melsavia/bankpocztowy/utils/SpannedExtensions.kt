/*
 * Top-level Kotlin shortcuts that hand a string to Formatter.toSpanned and a TextView to
 * LinkStyler.
 */
package com.melsavia.bankpocztowy.utils

import android.text.Spanned
import android.widget.TextView

fun String.toSpanned(): Spanned = Formatter.toSpanned(this)

fun TextView.removeUnderlineFromLinks() = LinkStyler.removeUnderlineFromLinks(this)
