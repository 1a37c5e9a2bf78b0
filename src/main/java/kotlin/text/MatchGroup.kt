package kotlin.text

import ranges.f_2

/**
 * Pairs a group's matched text with its range.
 */
public data class MatchGroup(val value: String, val range: f_2)
