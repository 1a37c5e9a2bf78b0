/*
 * A LoanScheduleItem with no state and one shared instance; the private constructor stops other
 * instances being made.
 */
package app.loan.schedule;

public final class EmptyPageSource implements LoanScheduleItem {

    public static final EmptyPageSource INSTANCE = new EmptyPageSource();

    private EmptyPageSource() {
        // Singleton
    }
}
