/*
 * Holds the mutable view state of one widget page, read and written through Lombok-generated
 * accessors, with boolean getters named isInDebit, isGreaterThan100Percent and
 * isShowBottomCancelButton; each subclass chooses the progress-ring drawable. The adapter reads
 * this state when binding, and a cancel click clears firstLineText and showBottomCancelButton in
 * place.
 */
package widget.presentation;

import android.text.Spannable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class WidgetPresentation {

    private boolean inDebit;
    private int percentage;

    private Spannable firstLineText;

    private Spannable daysLeftText;
    private boolean greaterThan100Percent;
    private boolean showBottomCancelButton;
    private int prediction;

    /**
     * prediction keeps the int default 0 with this constructor.
     */
    public WidgetPresentation(Spannable firstLineText, int percentage, boolean greaterThan100Percent, boolean inDebit, Spannable daysLeftText, boolean showBottomCancelButton) {
        this.firstLineText = firstLineText;
        this.percentage = percentage;
        this.greaterThan100Percent = greaterThan100Percent;
        this.inDebit = inDebit;
        this.daysLeftText = daysLeftText;
        this.showBottomCancelButton = showBottomCancelButton;
    }

    public WidgetPresentation(Spannable firstLineText, int percentage, boolean greaterThan100Percent, boolean inDebit, Spannable daysLeftText, boolean showBottomCancelButton, int prediction) {
        this.firstLineText = firstLineText;
        this.percentage = percentage;
        this.greaterThan100Percent = greaterThan100Percent;
        this.inDebit = inDebit;
        this.daysLeftText = daysLeftText;
        this.showBottomCancelButton = showBottomCancelButton;
        this.prediction = prediction;
    }

    /**
     * Returns a drawable resource id, which the adapter sets as the progress bar's progress
     * drawable on every bind.
     */
    public abstract int getRoundDrawable();

}
