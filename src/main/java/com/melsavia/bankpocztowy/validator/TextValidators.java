/*
 * Static checks for user input in transfer and account forms: amounts, e-mail, free text, IBAN and
 * account numbers, PINs and codes. Plain predicates only return a boolean. The validate* methods
 * also write an error message onto the given NewCrossEditText, or clear it with null on success,
 * so a caller can show the result straight away. The character patterns are shared: the validate*
 * methods test against the public SEPA and transfer patterns. isValidPin relies on hasSequence,
 * and isValidIban relies on ibanChecksum.
 */
package com.melsavia.bankpocztowy.validator;

import android.content.Context;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.envelobank.aplikacja.R;

public abstract class TextValidators {
    /**
     * Divisor for the ISO 13616 mod-97 IBAN check; BigDecimal holds the long digit string that
     * ibanChecksum builds.
     */
    private static final BigDecimal modulus97 = BigDecimal.valueOf(97L);
    /**
     * The local part must start with a letter or digit, and the domain must end in a label of at
     * least two lowercase letters.
     */
    private static final Pattern emailPattern = Pattern.compile("^[a-zA-Z0-9]+[a-z0-9!#$%&'*+/=?^_`{|}~-]*(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z](?:[a-z]*[a-z])$");
    private static final Pattern extendedTextPattern = Pattern.compile("[a-zA-Z0-9 !#$%'()*+,\\-./:;<=>?@\\[\\]^_{}~ąćęłńóśżźĄĆĘŁŃÓŚŻŹ]+");
    private static final Pattern basicTextPattern = Pattern.compile("[/ (),\\-_.0-9A-Za-z'+:?ąćęłńóśżźĄĆĘŁŃÓŚŻŹ]+");
    /**
     * Uses * rather than +, so an empty string matches and the callers' separate emptiness checks
     * can report it.
     */
    public static final Pattern sepaCharsPattern = Pattern.compile("[/ (),\\-.0-9A-Za-z'+:?]*");
    /**
     * Lists only lowercase Latin letters, so callers lowercase the text before matching.
     */
    public static final Pattern transferCharsPattern = Pattern.compile("[a-z0-9ąćęłńóśżźĄĆĘŁŃÓŚŻŹ !#$%'()*+,-./<=>;:?@\\[\\]^_{}~]*");

    /**
     * True when the char code at i is exactly one more than the previous one, or one less when
     * isDesc is set; for example, '4' after '3' is ascending.
     */
    private static boolean isConsecutive(String input, int i, boolean isDesc) {
        return (int)input.charAt(i) - (int)input.charAt(i - 1) == (isDesc ? -1 : 1);
    }

    /**
     * Reports a run of five consecutive characters, meaning four steps in a row. startIndex marks
     * where the current run began and moves to i at every break. For "912345", startIndex moves to
     * 1 at i=1; at i=5 the difference is 4, so it returns true. "1234" returns false. Input
     * shorter than five characters never matches.
     */
    static boolean hasSequence(String input, boolean isDesc) {
        int startIndex = 0;

        for(int i = 1; i < input.length(); ++i) {
            if (isConsecutive(input, i, isDesc)) {
                if (i - startIndex == 4) {
                    return true;
                }
            } else {
                startIndex = i;
            }
        }

        return false;
    }

    // Moves the first four characters to the end, maps letters to two-digit numbers (A = 10) and returns the value mod 97.
    private static int ibanChecksum(String iban) {
        // Rotation for the standard check: for "PL61...", the digits after the first four come
        // first and "PL61" goes at the end.
        iban = iban.substring(4) + iban.substring(0, 4);
        iban = iban.toUpperCase();

        StringBuilder ibanDigits = new StringBuilder();

        int ch;
        for(int i = 0; i < iban.length(); ++i) {
            ch = iban.charAt(i);
            // ASCII 48 to 57 are the digits '0' to '9'; they are copied as they are.
            if (ch >= 48 && ch <= 57) {
                ibanDigits.append((char)ch);
            } else {
                // After uppercasing, only 'A' to 'Z' (65 to 90) can be converted; any other
                // character makes the result -1, which isValidIban rejects.
                if (ch < 65 || ch > 90) {
                    return -1;
                }

                // Maps 'A' to 10 and 'Z' to 35; 'P' (80) becomes 25 and is appended as "2", "5".
                ch -= 55;
                ibanDigits.append((char)(ch / 10 + 48));
                ibanDigits.append((char)(ch % 10 + 48));
            }
        }

        return (new BigDecimal(ibanDigits.toString())).remainder(modulus97).intValue();
    }

    /**
     * Accepts up to ten integer digits with an optional fraction of up to two digits. Partly typed
     * values such as "", "12." or ",5" also pass. The dot and comma patterns are tried separately,
     * so one separator is allowed, never a mix of both.
     */
    public static boolean isAmount(String amount) {
        Pattern pattern = Pattern.compile("([0-9]{0,10})((\\.[0-9]{0,2})?)||(\\.)?");
        Pattern pattern2 = Pattern.compile("([0-9]{0,10})((,[0-9]{0,2})?)||(,)?");
        Matcher matcher = pattern.matcher(amount);
        Matcher matcher2 = pattern2.matcher(amount);
        return matcher.matches() || matcher2.matches();
    }

    /**
     * Same shape as isAmount, but the fraction may hold only zeros: "5.00" and "5," pass, while
     * "5.50" fails.
     */
    public static boolean isAmountWithZeros(String amount) {
        Pattern pattern = Pattern.compile("([0-9]{0,10})((\\.0{0,2})?)||(\\.)?");
        Pattern pattern2 = Pattern.compile("([0-9]{0,10})((,0{0,2})?)||(,)?");
        Matcher matcher = pattern.matcher(amount);
        Matcher matcher2 = pattern2.matcher(amount);
        return matcher.matches() || matcher2.matches();
    }

    public static boolean isNotBlank(String text) {
        // Text made only of whitespace counts as blank.
        return text.trim().length() > 0;
    }

    public static boolean isEmail(String text) {
        return emailPattern.matcher(text).matches();
    }

    public static boolean hasOnlyExtendedTextChars(String text) {
        return extendedTextPattern.matcher(text).matches();
    }

    public static boolean hasOnlyBasicTextChars(String text) {
        return basicTextPattern.matcher(text).matches();
    }

    public static boolean isAlphanumericUpTo34(String text) {
        // 1 to 34 characters, each a letter, digit or hyphen; matches() tests the whole string.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9\\-]{1,34}");
        return pattern.matcher(text).matches();
    }

    public static boolean isValidIban(String iban) {
        if (iban != null && !iban.equals("")) {
            // Only plain spaces are removed before the length check, so "PL61 1090 ..." is
            // measured without its grouping spaces.
            iban = iban.replaceAll(" ", "");
            if (iban.length() >= 15 && iban.length() <= 32) {
                iban = iban.toUpperCase();
                String upperSuffix = iban.substring(0, 2);
                // The first two characters must be letters, as in a country code.
                if (!upperSuffix.matches("[A-Z]*")) {
                    return false;
                } else {
                    int checksum = ibanChecksum(iban);
                    // A valid IBAN leaves remainder 1 under mod 97; -1 from an illegal character
                    // also fails.
                    return checksum == 1;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Checks allowed characters first, then emptiness. Because the pattern accepts an empty
     * string, empty input reaches the second branch and gets the empty-field message.
     */
    public static boolean validateTransferText(Context mContext, NewCrossEditText text) {
        if (!transferCharsPattern.matcher(text.getText().toLowerCase()).matches()) {
            text.setError(mContext.getResources().getString(R.string.transfer_special_chars_error));
            return false;
        } else if (text.getText() == null || text.getText().isEmpty()) {
            text.setError(mContext.getResources().getString(R.string.field_cant_be_empty));
            return false;
        } else {
            text.setError(null);
            return true;
        }
    }

    /**
     * Validates text input.
     *
     * @param mContext context
     * @param text text view to validate
     *
     * @return true if the text is valid.
     */
    public static boolean validateSepaText(Context mContext, NewCrossEditText text) {
        if (!sepaCharsPattern.matcher(text.getText().toLowerCase()).matches()) {
            text.setError(mContext.getResources().getString(R.string.transfer_special_chars_error_sepa));

            return false;
        } else if (text.getText() == null || text.getText().isEmpty()) {
            text.setError(mContext.getResources().getString(R.string.empty_field));
            return false;
        } else {
            text.setError(null);
            return true;
        }
    }

    /**
     * Length is checked before the SEPA character rules, so an over-long text reports only the 140
     * limit.
     */
    public static boolean validateTextMax140(Context mContext, NewCrossEditText text) {
        if (text.getText().length() > 140) {
            text.setError(mContext.getResources().getString(R.string.over_140_field));
            return false;
        } else {
            return validateSepaText(mContext, text);
        }
    }

    public static boolean isEightDigitCode(NewCrossEditText text) {
        // Exactly eight digits with no leading zero, e.g. "12345678" passes and "01234567" fails.
        return (text.getText().length() == 8) && (text.getText().matches("[0-9]+")) && (text.getText().charAt(0) != '0');
    }

    public static boolean isAccountNumber(String numberString) {
        // Either twenty digits or two letters, nine digits and two letters; uppercase only.
        Pattern pattern1 = Pattern.compile("[0-9]{20}");
        Pattern pattern2 = Pattern.compile("[A-Z]{2}[0-9]{9}[A-Z]{2}");
        Matcher matcher1 = pattern1.matcher(numberString);
        Matcher matcher2 = pattern2.matcher(numberString);
        return matcher1.matches() || matcher2.matches();
    }

    public static boolean isNineDigits(String numberString) {
        return numberString.matches("[0-9]{9}");

    }

    /**
     * A PIN of 5 to 8 characters is rejected if any digit repeats four times in a row, as in
     * "11112", or if it holds an ascending or descending run of five characters, as in "123450" or
     * "98765".
     */
    public static boolean isValidPin(String pin) {
        int l =  pin.length();
        return l >= 5 && l <= 8
                && !pin.matches("^.*([0-9])\\1{3}.*$")
                && !hasSequence(pin, false)
                && !hasSequence(pin, true);
    }

    public static boolean hasSecureText(NewCrossEditText newCrossEditText) {
        // Tests the widget's secure text, not getText().
        return newCrossEditText.getSecureText().length() > 0;
    }

    public static boolean isNonEmpty(String numberString) {
        return numberString.length() > 0;
    }

    /**
     * Validates text input.
     *
     * @param context context
     * @param textView text view to validate
     *
     * @return true if the text is valid.
     */
    public static boolean validateOptionalSepaText(Context context, NewCrossEditText textView, boolean mandatory) {
        // Like validateSepaText, but an empty value is rejected only when mandatory is true;
        // otherwise empty text passes and the error is cleared.
        if (!sepaCharsPattern.matcher(textView.getText().toLowerCase()).matches()) {
            textView.setError(context.getResources().getString(R.string.transfer_special_chars_error_sepa));

            return false;
        } else if (mandatory && (textView.getText() == null || textView.getText().isEmpty() || textView.getText().isEmpty())) {
            textView.setError(context.getResources().getString(R.string.empty_field));
            return false;
        } else {
            textView.setError(null);

            return true;
        }
    }
}
