/*
 * Tests the text rules of the transfer and login forms. Pure checks such as IBAN, amount, phone
 * digits, PIN and postal code answer true or false. The field validators write their message into
 * the error TextView inside a NewCrossEditText and return whether the text passed. The package's
 * top-level rule functions instead return the string resource of the first broken rule, or 0 or
 * null when the text passes.
 */
package com.melsavia.bankpocztowy.validator

import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.melsavia.bankpocztowy.extensions.isPostalCode
import com.melsavia.bankpocztowy.widget.NewCrossEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.envelobank.aplikacja.R

@RunWith(RobolectricTestRunner::class)
class TextValidatorsTest {

    @Test
    fun accountNumberNeedsAValidIbanChecksum() {
        // The two IBANs differ only in the last digit, so the second fails the mod-97 check digits
        // that the first passes.
        assertTrue(TextValidators.isValidIban("PL61 1090 1014 0000 0712 1981 2874"))
        assertFalse(TextValidators.isValidIban("PL61 1090 1014 0000 0712 1981 2875"))
        // The same digits without the PL country code are refused.
        assertFalse(TextValidators.isValidIban("61109010140000071219812874"))
        assertFalse(TextValidators.isValidIban("PL6110901014"))
        // A 20-digit string passes this check with no country code and no checksum, while a
        // 10-digit one does not.
        assertTrue(TextValidators.isAccountNumber("61109010140000071219"))
        assertFalse(TextValidators.isAccountNumber("6110901014"))
    }

    @Test
    fun amountPhoneAndPinRules() {
        assertTrue(TextValidators.isAmount("1234,5"))
        // A dot is refused here, while a comma with one decimal passes.
        assertFalse(TextValidators.isAmount("1.234"))
        assertFalse(TextValidators.isAmount("12345678901"))
        assertTrue(TextValidators.isNineDigits("600700800"))
        assertFalse(TextValidators.isNineDigits("60070080"))
        assertTrue(TextValidators.isValidPin("13579"))
        // Four repeated digits are refused, as are ascending and descending runs such as 23456 and
        // 98765.
        assertFalse(TextValidators.isValidPin("11112"))
        assertFalse(TextValidators.isValidPin("23456"))
        assertFalse(TextValidators.isValidPin("98765"))
        assertFalse(TextValidators.isValidPin("1234"))
    }

    @Test
    fun postalCodeIsTheWholeText() {
        assertTrue("00-950".isPostalCode())
        // "123-4567" contains "23-456" inside it but is still refused, so the pattern must match
        // the whole text, not a part of it.
        assertFalse("123-4567".isPostalCode())
    }

    @Test
    fun titleChecksShowTheirMessageUnderTheField() {
        // Wraps the application context in a Material Components theme because the field below is
        // built from Material views, which require one.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
        val field = NewCrossEditText(context, Robolectric.buildAttributeSet().addAttribute(R.attr.inputType, "STRING").build())
        // The validators write their messages into this child view, so each assertion reads the
        // text left by the latest failing call.
        val error: TextView = field.findViewById(R.id.error)!!

        field.setText("Czynsz za styczeń")
        assertTrue(TextValidators.validateTransferText(context, field))
        // Polish letters such as ń pass the domestic transfer rule but not the narrower SEPA
        // character set.
        assertFalse(TextValidators.validateSepaText(context, field))
        assertEquals(context.getString(R.string.transfer_special_chars_error_sepa), error.text.toString())

        field.setText("rent | march")
        assertFalse(TextValidators.validateTransferText(context, field))
        assertEquals(context.getString(R.string.transfer_special_chars_error), error.text.toString())

        field.setText("")
        assertFalse(TextValidators.validateTransferText(context, field))
        assertEquals(context.getString(R.string.field_cant_be_empty), error.text.toString())

        field.setText("a".repeat(141))
        assertFalse(TextValidators.validateTextMax140(context, field))
        assertEquals(context.getString(R.string.over_140_field), error.text.toString())
        field.setText("Invoice 12/2026")
        assertTrue(TextValidators.validateTextMax140(context, field))
    }

    @Test
    fun fieldRulesGiveTheirMessage() {
        // Each case breaks one rule, which shows the rule order: length first, then digits only,
        // then runs. "13a79" has the right length, so the digits message is given.
        assertEquals(R.string.text_input_validator_pass_min, passwordErrorRes("1357"))
        assertEquals(R.string.text_input_validator_pass_max, passwordErrorRes("135792468"))
        assertEquals(R.string.text_input_validator_pass_digits, passwordErrorRes("13a79"))
        assertEquals(R.string.text_input_validator_pass_sequence, passwordErrorRes("12345"))
        assertEquals(R.string.text_input_validator_pass_sequence, passwordErrorRes("98765"))
        assertEquals(0, passwordErrorRes("13579"))

        // A single space counts as empty, so the text is trimmed or checked for blanks before the
        // character rules run.
        assertEquals(R.string.field_cant_be_empty, genericErrorRes(" "))
        assertEquals(R.string.transfer_special_chars_error, genericErrorRes("rent | march"))
        assertEquals(null, genericErrorRes("Czynsz za styczeń"))

        assertEquals(R.string.nrb_error, validateNrb("PL61 1090 1014 0000 0712 1981 2875"))
        assertEquals(null, validateNrb("PL61 1090 1014 0000 0712 1981 2874"))
        assertEquals(R.string.nrb_error_too_short, validateNrbLength("6110901014"))
        assertEquals(R.string.over_140_field, "a".repeat(141).validateSepaText(limitTo140 = true))
    }
}
