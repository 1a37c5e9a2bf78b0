package ui.geometry

import java.util.Locale

/**
 * The value rounded to [digits] decimal places, e.g. 4f.toStringAsFixed(1) gives "4.0".
 */
internal fun Float.toStringAsFixed(digits: Int): String = String.format(Locale.ROOT, "%.${digits}f", this)
