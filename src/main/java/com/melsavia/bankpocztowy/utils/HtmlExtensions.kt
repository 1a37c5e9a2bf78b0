package com.melsavia.bankpocztowy.utils

/** Fills this HTML format with [args] and returns the styled text (Formatter.formatHtml). */
fun String.asHtml(vararg args: String): CharSequence = Formatter.formatHtml(this, *args)
