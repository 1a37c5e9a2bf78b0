/*
 * Holds the text of one matched group and its index range.
 */
package kotlin.text

import kotlin.ranges.IntRange as f_2

public data class MatchGroup(val value: String, val range: f_2)
