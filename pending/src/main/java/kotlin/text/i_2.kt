/*
 * Describes a match's text, range and groups; each read of destructured builds a fresh b_2.
 */
package kotlin.text

import kotlin.ranges.IntRange as f_2

public interface i_2 {
    public val value: String

    public val range: f_2

    public val groups: h_2

    public val groupValues: List<String>

    public val destructured: b_2
        get() = b_2(this)

    public class b_2(public val match: i_2)
}
