package com.melsavia.bankpocztowy.validator

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextValidatorsTest {

    @Test
    fun accountNumberNeedsAValidIbanChecksum() {
        assertTrue(TextValidators.isValidIban("PL61 1090 1014 0000 0712 1981 2874"))
        assertFalse(TextValidators.isValidIban("PL61 1090 1014 0000 0712 1981 2875"))
        assertFalse(TextValidators.isValidIban("61109010140000071219812874"))
        assertFalse(TextValidators.isValidIban("PL6110901014"))
        assertTrue(TextValidators.isAccountNumber("61109010140000071219"))
        assertFalse(TextValidators.isAccountNumber("6110901014"))
    }

    @Test
    fun amountPhoneAndPinRules() {
        assertTrue(TextValidators.isAmount("1234,5"))
        assertFalse(TextValidators.isAmount("1.234"))
        assertFalse(TextValidators.isAmount("12345678901"))
        assertTrue(TextValidators.isNineDigits("600700800"))
        assertFalse(TextValidators.isNineDigits("60070080"))
        assertTrue(TextValidators.isValidPin("13579"))
        assertFalse(TextValidators.isValidPin("11112"))
        assertFalse(TextValidators.isValidPin("23456"))
        assertFalse(TextValidators.isValidPin("98765"))
        assertFalse(TextValidators.isValidPin("1234"))
    }
}
