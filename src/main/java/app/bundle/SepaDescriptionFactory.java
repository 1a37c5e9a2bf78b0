/*
 * Builds the SEPA description resource with four arguments: the from and to cut-off times,
 * repeated twice. Both times are parsed as Joda LocalTime and reformatted. If either parse or
 * format throws, the raw strings are used instead.
 */
package app.bundle;

import com.melsavia.bankpocztowy.common.data.StringResWithArgs;
import com.melsavia.bankpocztowy.utils.Formatter;

import org.joda.time.LocalTime;

import pl.envelobank.aplikacja.R;

public abstract class SepaDescriptionFactory {

    public static StringResWithArgs buildSepaDescription(final String from, final String to) {
        final String cutOffTimeFrom;
        final String cutOffTimeTo;
        // Parsing both values inside one try means one bad value makes both fall back to the raw
        // input.
        try {
            final LocalTime cutOffTimeNoFormatFrom = LocalTime.parse(from);
            final LocalTime cutOffTimeNoFormatTo = LocalTime.parse(to);
            cutOffTimeFrom = Formatter.formatTime(cutOffTimeNoFormatFrom);
            cutOffTimeTo = Formatter.formatTime(cutOffTimeNoFormatTo);
        } catch(final Exception e) {
            // Unparsable times are shown as given
            return new StringResWithArgs(
                R.string.sepa_description_text,
                FixedLists.of(from, to, from, to));
        }

        // Passes the from/to pair twice to fill the string's four arguments.
        return new StringResWithArgs(
            R.string.sepa_description_text,
            FixedLists.of(cutOffTimeFrom, cutOffTimeTo, cutOffTimeFrom, cutOffTimeTo));
    }

}
