/*
 * Holds the view data for a saving-goal widget and passes every argument to the base class, with
 * detailsTranslation stored as the days-left text and the bottom cancel button always off, and
 * draws its ring with the green circular drawable.
 */
package widget.presentation;

import android.text.Spannable;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import pl.envelobank.aplikacja.R;

@EqualsAndHashCode(callSuper = false)
@ToString
public class SaverWidgetPresentation extends WidgetPresentation {

    public SaverWidgetPresentation(Spannable balanceOrPercentageText, int percentage,
                                   boolean isOver100Percent, boolean isInDebit, Spannable detailsTranslation,
                                   int prediction) {
        super(balanceOrPercentageText, percentage, isOver100Percent, isInDebit, detailsTranslation, false, prediction);

    }

    @Override
    public int getRoundDrawable() {
        return R.drawable.main_green_circular_progress_bar;
    }
}
