package phone

import org.junit.Assert.assertEquals
import org.junit.Test

/** The phone number rules of the top-up and BLIK P2P transfers and their history rows. */
class PhoneNumberFormatterTest {

    @Test
    fun numbersKeepOrGetTheirCountryCode() {
        assertEquals("+48600100200", PhoneNumberFormatter.format("600 100 200"))
        assertEquals("+48600100200", PhoneNumberFormatter.format("+48 600-100-200"))
        assertEquals("+49301234567", PhoneNumberFormatter.format("0049 30 1234567"))
        // Ten digits get no +48, so the top-up form finds more than nine digits and flags the number cut.
        assertEquals("+6001002001", "6001002001".formatNumber())
        assertEquals("600 100 200".normalizeNumber(), "+48600100200".normalizeNumber())
    }

    @Test
    fun displayGroupsDigitsAndLeavesTextAlone() {
        assertEquals("+48 600 100 200", "+48600100200".formatNumberForDisplay())
        assertEquals("600 100 200", "600100200".formatNumberForDisplay())
        assertEquals("+48 600 100 200", "600100200".formatPhoneNumber())
        assertEquals("Zlecenie SEPA", PhoneNumberFormatter.format("Zlecenie SEPA"))
    }
}
