package ui.resources;

/**
 * These are compile-time constants, so callers inline them and must be recompiled after a change.
 */
public abstract class StringResourceIds {
    public final static int numberOfDaysId = 2131951617;

    public final static int numberOfMonthsId = 2131951619;

    public final static int numberOfWeeksId = 2131951621;

    public final static int numberOfYearsId = 2131951622;
}
