package com.melsavia.bankpocztowy;

import pl.envelobank.aplikacja.R;

/**
 * The attribute arrays that the app's own widgets pass to obtainStyledAttributes, each in the
 * order of the indexes that the widget reads.
 */
public final class StyleableAttrIds {

    /** currency, hint, hideErrorView, inputType, tooShortError, pasteNrbError, maxLength,
     * minDateToday, minDateTomorrow, saveEnabled, pasteEnabled, noInitialDate, headerText (SpinnerEditText),
     * textSize. */
    public static final int[] NewCrossEditText = {
            R.attr.currency, R.attr.hint, R.attr.hideErrorView, R.attr.inputType,
            R.attr.tooShortError, R.attr.pasteNrbError, R.attr.maxLength, R.attr.minDateToday,
            R.attr.minDateTomorrow, R.attr.saveEnabled, R.attr.pasteEnabled, R.attr.noInitialDate,
            R.attr.headerText, R.attr.textSize
    };

    /** hint (SolmeTraAmountCustomView). */
    public static final int[] solmeTraAmountCustomView = {R.attr.hint};

    /** title (SolmeTraAmountPredefinedView). */
    public static final int[] solmeTraAmountPredefinedView = {R.attr.title};

    /** checked, text. */
    public static final int[] BoldSwitchView = {R.attr.checked, R.attr.text};

    /** transferType (an AddressType name). */
    public static final int[] TransferAddressView = {R.attr.transferType};

    /** headerText. */
    public static final int[] CalendarEventSpinner = {R.attr.headerText};

    /** extraLayout (shown under the row while it is selected). */
    public static final int[] RadioSectionItem = {R.attr.extraLayout};

    /** eventType (the label of the reminder's event type). */
    public static final int[] RemindEventView = {R.attr.eventType};

    /** multiSelect. */
    public static final int[] chooseDayPopupViewAttrs = {R.attr.multiSelect};

    public static final int[] PinConfirmView = R.styleable.PinConfirmView;
    public static final int[] ShortcutView = R.styleable.ShortcutView;
    public static final int[] TwoLinesTitleDetailsView = R.styleable.TwoLinesTitleDetailsView;

    private StyleableAttrIds() {
    }
}
