/*
 * Holds the view data for the balance widget: each constructor sets the fields it does not use to
 * zero, false or null, and the ring is drawn with the main circular progress drawable.
 */
package widget.presentation;

import android.text.Spannable;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import pl.envelobank.aplikacja.R;

@EqualsAndHashCode(callSuper = false)
@ToString
public class BalanceWidgetPresentation extends WidgetPresentation {

    public BalanceWidgetPresentation(Spannable balanceText) {
        // The three non-percentage constructors pass 99 as prediction and never set daysLeftText,
        // so the pager's neutral-prediction branch does not apply to them.
        super(balanceText, 0, false, false, null, false, 99);
    }

    public BalanceWidgetPresentation(boolean isAddButtonShown) {
        super(null, 0, false, false, null, isAddButtonShown, 99);
    }

    public BalanceWidgetPresentation(Spannable balanceOrPercentageText, boolean isAddButtonShown) {
        super(balanceOrPercentageText, 0, false, false, null, isAddButtonShown, 99);
    }

    public BalanceWidgetPresentation(Spannable balanceOrPercentageText, int percentage, boolean isOver100Percent, boolean isInDebit) {
        // This calls the six-argument base constructor, so prediction stays 0, but daysLeftText is
        // null, so the neutral-prediction branch still does not apply.
        super(balanceOrPercentageText, percentage, isOver100Percent, isInDebit, null, false);
    }

    @Override
    public int getRoundDrawable() {
        return R.drawable.main_circular_progress_bar;
    }
}
