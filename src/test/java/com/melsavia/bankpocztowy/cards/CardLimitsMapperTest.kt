/*
 * Checks that CardLimitsMapper turns the bank's limits, child limits included, into form rows and
 * back, with each limit kept in its form. An amount limit with a child goes through editing. A
 * quantity limit goes through a round trip unchanged.
 */
package com.melsavia.bankpocztowy.cards

import cardlimits.CardLimitsMapper
import com.melsavia.bankpocztowy.cards.limits.common.APICardLimit
import com.melsavia.bankpocztowy.cards.limits.common.CardLimitsForm
import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import org.junit.Assert.assertEquals
import org.junit.Test

/** The limits edit form's rule: the bank's limits (with child limits) -> form values -> the limits sent back. */
class CardLimitsMapperTest {

    /**
     * Builds a limit whose code is also its name. The third argument is false only for ATM, and
     * the rows show it as modifiable: ATM false, ATM_DAY true. Both amounts and "3" are shared by
     * every limit built here.
     */
    private fun limit(code: String, form: CardLimitsForm, children: List<APICardLimit>? = null) = APICardLimit(
        code, code, code != "ATM", null, form, children,
        MoshiAmount(9000.toBigDecimal(), "PLN"), MoshiAmount("1500.50".toBigDecimal(), "PLN"), "3", "10"
    )

    @Test
    fun editedValuesGoBackInTheirForm() {
        val api = listOf(limit("ATM", CardLimitsForm.AMOUNT, listOf(limit("ATM_DAY", CardLimitsForm.AMOUNT))), limit("TX", CardLimitsForm.QUANTITATIVE))

        // The mapped rows list the parent before its child, so index 1 is ATM_DAY.
        val amountRows = CardLimitsMapper.mapAmount(CardLimitsMapper.toAmountLimits(api))
        assertEquals(listOf("ATM", "ATM_DAY"), amountRows.map { it.code })
        assertEquals(listOf(false, true), amountRows.map { it.modifiable })
        amountRows[1].value = "2000 PLN"
        // Only the modifiable row is sent back, so the result holds a single limit carrying the
        // amount parsed from "2000 PLN".
        val sent = CardLimitsMapper.toAmountLimits(amountRows.filter { it.modifiable })
        // compareTo ignores scale, so 2000 and 2000.00 both pass.
        assertEquals(0, sent.single().amount!!.amount.compareTo(2000.toBigDecimal()))

        val quantityRows = CardLimitsMapper.mapAmount(CardLimitsMapper.toQuantityLimits(api))
        // The quantity row's value is the limit's number "3", unchanged by the round trip.
        assertEquals(listOf("3"), quantityRows.map { it.value })
        assertEquals("3", CardLimitsMapper.toQuantitativeLimits(quantityRows).single().number)
    }
}
