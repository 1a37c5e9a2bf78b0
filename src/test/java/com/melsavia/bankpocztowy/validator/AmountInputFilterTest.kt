/*
 * Tests AmountInputFilter as if a user types at the end of the field. Digits pass and a dot
 * becomes a comma. A third decimal, a fourth integer digit under a limit of 3, or a letter gives
 * an empty string, which drops the keystroke. A null source gives null.
 */
package com.melsavia.bankpocztowy.validator

import android.text.SpannableStringBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmountInputFilterTest {

    /**
     * Both dstart and dend equal before.length, so the filter sees a pure insertion after the
     * existing text and nothing is replaced.
     */
    private fun type(filter: AmountInputFilter, before: String, typed: String): CharSequence? =
        filter.filter(typed, 0, typed.length, SpannableStringBuilder(before), before.length, before.length)

    @Test
    fun amountKeepsTwoDecimalsWithCommaAndIntegerLimit() {
        val filter = AmountInputFilter(3)
        assertEquals("1", type(filter, "", "1"))
        assertEquals(",", type(filter, "12", "."))
        assertEquals("", type(filter, "12,34", "5"))
        assertEquals("", type(filter, "123", "4"))
        assertEquals("", type(filter, "", "a"))
        assertNull(filter.filter(null, 0, 0, SpannableStringBuilder(""), 0, 0))
    }
}
