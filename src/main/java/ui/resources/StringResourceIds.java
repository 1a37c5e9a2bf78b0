/*
 * Exposes the plural resource ids for counts of days, weeks, months and years as static constants.
 */
package ui.resources;

import pl.envelobank.aplikacja.R;

public abstract class StringResourceIds {
    public final static int numberOfDaysId = R.plurals.numberOfDays;

    public final static int numberOfMonthsId = R.plurals.numberOfMonths;

    public final static int numberOfWeeksId = R.plurals.numberOfWeeks;

    public final static int numberOfYearsId = R.plurals.numberOfYears;
}
