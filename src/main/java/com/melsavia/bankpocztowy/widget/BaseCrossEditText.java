/*
 * Builds a labelled input field on a FrameLayout that holds a text input layout, an edit text, a
 * divider, an error line and an action icon, and changes its behaviour according to an InputType
 * taken from an XML attribute or set in code. setupInputType sets the keyboard type, the length
 * filters and the icon. AmountTextWatcher then rewrites the text after each edit: it groups phone
 * and account numbers, checks amounts and turns their dot into a comma. FocusChangeListener
 * finishes formatting and validation when focus leaves. Amount fields keep the bare amount in
 * amountText and show it with a currency suffix while unfocused, and calendar fields keep the
 * chosen day in date and open a picker on click. The protected view fields must be assigned before
 * any read* or setup method runs, because those methods write to them directly.
 */
package com.melsavia.bankpocztowy.widget;

import static android.text.InputType.TYPE_CLASS_NUMBER;
import static android.text.InputType.TYPE_CLASS_TEXT;
import static android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL;
import static android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD;
import static android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
import static android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
import static android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melsavia.bankpocztowy.extensions.StringExtensionsKt;
import com.melsavia.bankpocztowy.utils.DateUtils2;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.validator.TextValidators;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import pl.envelobank.aplikacja.R;

public abstract class BaseCrossEditText extends FrameLayout {

  protected TextInputLayout inputLayout;

  protected MonitoringEditText editText;

  protected TextView errorView;

  protected View dividerView;

  protected ImageView actionIcon;

  protected TextWatcher textWatcher;

  /**
   * Final and shared with reformatAmount, which switches it off around its own setText calls so
   * that formatted output is not validated again or copied back into amountText.
   */
  protected final AmountTextWatcher amountWatcher = new AmountTextWatcher();

  protected final FocusChangeListener focusListener = new FocusChangeListener();

  protected final ActionClickListener clickListener = new ActionClickListener();

  protected final EditorActionListener editorListener = new EditorActionListener();

  protected View.OnFocusChangeListener focusChangeListener;

  protected DateSelectionListener dateListener;

  protected View.OnClickListener actionIconListener;

  /**
   * Set from the XML attribute in readPasteListener; when it is false no PasteListener is attached
   * and pasteDetected never becomes true.
   */
  protected boolean pasteEnabled = false;

  private MonitoringEditText.OnTextPasteListener pasteListenerHolder;

  protected String hint;

  /**
   * Bare amount with a comma decimal and no currency suffix, for example "12,50". It is written
   * only while the type is AMOUNT_WITH_CURRENCY, and the getters derive their results from it.
   */
  String amountText = "";
  InputType inputType;
  /**
   * When false, the watcher stops showing or hiding the action icon according to whether the field
   * is empty.
   */
  boolean actionIconEnabled = true;

  /**
   * Raised by PasteListener and cleared by the watcher after it handles the next NRB or
   * NRB_WITH_LETTERS change, so that change is treated as the paste.
   */
  boolean pasteDetected = false;
  private String tooShortError;
  private String pasteNrbError;
  private String currency;
  /**
   * Day shown by calendar types. setupCalendar, setDate and the picker set it, and showDatePicker
   * reads it to choose the day the picker opens on.
   */
  private Calendar date;
  /**
   * Applied to the picker only when minDate and maxDate are both non-null.
   */
  private Date minDate;
  private Date maxDate;
  private boolean minDateToday = false;
  private boolean minDateTomorrow = false;
  private boolean noInitialDate = false;
  private boolean amountWithoutCurrency = false;
  /**
   * -1 means no pasted IBAN is waiting to be completed. Any other value is the full length of the
   * pasted IBAN, and the watcher checks the typed text against it.
   */
  private int nrbLength = -1;

  public BaseCrossEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Regroups text and keeps the caret on the same character. Spaces before the caret are
   * subtracted to get its index in the text without spaces, the Formatter helper writes the
   * grouped text, and the helper's return value is added back. Example: "1234 5678" with the caret
   * at 9 has one space before it, so the caret becomes 8 in "12345678". When this runs from
   * afterTextChanged the watcher is disabled, so the setText here does not format again.
   */
  private void formatInstantly(String text, int cursorPosition) {
    int spaceBeforeCursor = StringExtensionsKt.countOccurrences(text.substring(0, cursorPosition), " ");
    int newCursorPosition = cursorPosition - spaceBeforeCursor;
    String ibanNrb = text.replace(" ", "");
    StringBuilder buffer = new StringBuilder();
    int newMaxLenght;
    switch (inputType) {
      case PHONE:
        newCursorPosition += Formatter.appendPhoneGroups(buffer, ibanNrb, newCursorPosition);
        newMaxLenght = 11;
        break;
      case NRB_WITH_LETTERS:
        newCursorPosition += Formatter.appendFourDigitGroups(buffer, ibanNrb, " ", newCursorPosition, ibanNrb.length());
        newMaxLenght = ibanNrb.length();
        break;
      case NRB:
        newCursorPosition += Formatter.appendAccountGroups(buffer, ibanNrb, " ", newCursorPosition);
        newMaxLenght = 32;
        break;
      default:
        throw new IllegalStateException("instantValidation: unknown input type" + inputType);
    }
    editText.setText(buffer.toString());

    // now find the new cursor position
    if (inputType != InputType.NRB_WITH_LETTERS && newCursorPosition > newMaxLenght) {
      newCursorPosition = newMaxLenght;
    }
    editText.setSelection(newCursorPosition);
  }

  /**
   * Static accessors over private state, used by the inner focus listener and text watcher. They
   * only read or write the field.
   */
  static String getTooShortError(BaseCrossEditText inputEditText) {
    return inputEditText.tooShortError;
  }

  static String getPasteNrbError(BaseCrossEditText inputEditText) {
    return inputEditText.pasteNrbError;
  }

  static int getNrbLength(BaseCrossEditText inputEditText) {
    return inputEditText.nrbLength;
  }

  static void setNrbLength(BaseCrossEditText inputEditText, int nrbLength) {
    inputEditText.nrbLength = nrbLength;
  }

  static String getTextOrEmptyStatic(BaseCrossEditText inputEditText) {
    return inputEditText.getTextOrEmpty();
  }

  /**
   * Returns "" for a null or empty field. PHONE and NRB drop every whitespace character, so "12
   * 3456" gives "123456". AMOUNT turns "12,50" into "12.50". AMOUNT_WITH_CURRENCY throws, so
   * callers must use the amount getters for it.
   */
  private String getTextInternal() {
    if (editText.getText() != null && !editText.getText().toString().isEmpty()) {
      final String result;
      switch (inputType) {
        case PHONE:
        case NRB:
          result = editText.getText().toString().replaceAll("\\s", "");
          break;
        case NRB_WITH_LETTERS:
          result = editText.getText().toString();
          break;
        case AMOUNT_WITH_CURRENCY:
          throw new IllegalStateException("Use getAmount and getCurrency for AMOUNT_WITH_CURRENCY input type.");
        case AMOUNT:
          result = editText.getText().toString().replace(',', '.');
          break;
        case PASSWORD:
          timber.log.Timber.tag("BaseCrossEditText").d("For passwords use getSecureText and do not use String");
          result = editText.getText().toString();
          break;
        default:
          result = editText.getText().toString();
      }
      return result;
    }
    return "";
  }

  /**
   * Returns the raw text with the grouping spaces kept, unlike getTextInternal.
   */
  private String getTextOrEmpty() {
    Editable text = editText.getText();
    return text != null ? text.toString() : "";
  }

  static void formatInstantlyFor(BaseCrossEditText inputEditText, String text, int cursorPosition) {
    inputEditText.formatInstantly(text, cursorPosition);
  }

  static void deleteLastCharFor(BaseCrossEditText inputEditText, String text) {
    inputEditText.deleteLastChar(text);
  }

  /**
   * Used when a PERCENT field gains focus to drop the trailing sign, so "15%" becomes "15". Empty
   * text is left unchanged.
   */
  private void deleteLastChar(String text) {
    if (text.length() > 0) {
      final StringBuilder buffer = new StringBuilder(text);
      buffer.deleteCharAt(text.length() - 1);
      editText.setText(buffer.toString());
    }
  }

  /**
   * Inverse of deleteLastChar: "15" becomes "15%".
   */
  private void setPercentText(String percent) {
    final StringBuilder buffer = new StringBuilder(percent).append("%");
    editText.setText(buffer.toString());
  }

  /**
   * A "0.00" pattern pads or rounds to exactly two decimals. The separator comes from the default
   * locale's symbols.
   */
  private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");

  /**
   * Example: "12,5" becomes "12.5", is parsed as 12.5, is formatted as "12.50" and is returned as
   * "12,50". The input must parse as a double after the comma swap; otherwise Double.valueOf
   * throws NumberFormatException.
   */
  private String formatAmount(String text) {
    text = text.replace(',', '.');
    final double value = Double.valueOf(text);
    final String format = DECIMAL_FORMAT.format(value);
    return format.replace('.', ',');
  }

  // Accepts only input made of ASCII letters and digits
  private static CharSequence filterAlphanumeric(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    // Returning source keeps the inserted chunk, and "" drops all of it, so pasting "AB-12"
    // inserts nothing. An empty source, as in a deletion, also returns "", which lets the deletion
    // through.
    if (source.toString().matches("[a-zA-Z0-9]+")) {
      return source;
    }
    return "";
  }

  /**
   * Starts at today, or at tomorrow when minDateTomorrow is set. These flags are read at this
   * moment, so readDateFlags has to run before the input type is applied for them to take effect.
   * Making the field non-focusable stops the keyboard from opening and sends taps to
   * clickListener, which opens the picker.
   */
  private void setupCalendar() {
    if (minDateTomorrow) {
      date = Calendar.getInstance();
      date.add(Calendar.DATE, 1);
    } else {
      date = Calendar.getInstance();
    }
    if (!noInitialDate) {
      editText.setText(Formatter.formatDateStyleI(date.getTime()));
    }
    editText.setFocusable(false);
    editText.setOnClickListener(clickListener);
  }

  /**
   * Called once the type is known, from readInputType or setInputType. The type is stored before
   * anything else so that the watcher and focus listener branch on it right away.
   */
  private void setupInputType(InputType type, TypedArray a) {
    inputType = type;
    switch (type) {
      case AMOUNT:
        editText.setInputType(TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL);
        break;
      case NUMBER:
      case PHONE:
        editText.setInputType(TYPE_CLASS_NUMBER);
        break;
      case NIP:
        editText.setInputType(TYPE_CLASS_NUMBER);
        // setFilters replaces the whole filter array, so a later readMaxLength or setMaxLength
        // call removes this limit, and this call would likewise remove one set earlier.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        break;
      case NRB_WITH_LETTERS:
        editText.setInputType(TYPE_TEXT_FLAG_CAP_CHARACTERS);
        break;
      case NRB:
        editText.setInputType(TYPE_CLASS_NUMBER);
        // 26 digits plus the spaces formatInstantly inserts fit in 32 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)}); // 32 includes space
        break;
      case ID_NUMBER:
        editText.setInputType(TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // Filters run in array order: the character filter removes chunks first, then the result
        // is limited to 14 characters.
        editText.setFilters(new InputFilter[]{BaseCrossEditText::filterAlphanumeric, new InputFilter.LengthFilter(14)});
        break;
      case STRING:
        editText.setInputType(TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        break;
      case CAPITAL_STRING:
        editText.setInputType(TYPE_TEXT_FLAG_NO_SUGGESTIONS | TYPE_TEXT_FLAG_CAP_CHARACTERS);
        break;
      case EMAIL:
        editText.setInputType(TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        break;
      case PASSWORD:
        editText.setInputType(TYPE_CLASS_NUMBER | TYPE_NUMBER_VARIATION_PASSWORD);
        break;
      case CALENDAR:
      case BIG_CALENDAR:
        editText.setInputType(TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Calendar types show a fixed calendar icon, and clicking it opens the picker through
        // ActionClickListener.
        setActionIconVisibility(true);
        final Drawable calendar = ContextCompat.getDrawable(getContext(),
            type == InputType.CALENDAR ? R.drawable.ic_invoice_calendar : R.drawable.ic_calendar);
        actionIcon.setImageDrawable(calendar);
        setupCalendar();
        break;
      case STRING_WITH_ARROW:
        editText.setInputType(TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        setActionIconVisibility(true);
        actionIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_keyboard_arrow_down_black_24dp));
        break;
      case STRING_WITH_RECEIVER_ICON:
        editText.setInputType(TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        setActionIconVisibility(true);
        actionIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_receiver));
        break;
      case AMOUNT_WITH_CURRENCY:
        editText.setInputType(TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL);
        // setInputType passes null, so a currency set in code with setCurrency is needed before
        // reformatAmount runs for this type.
        if (a != null) {
          readCurrency(a);
        }
        break;
      case PERCENT:
        editText.setInputType(TYPE_CLASS_NUMBER);
        break;
      case EVENT_NAME:
        break;
      default:
        throw new IllegalStateException("Not defined type: " + type);
    }
  }

  private void setMaxLength(int length) {
    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
  }

  protected void readTextSize(TypedArray a) {
    // A size of 0 means the attribute is absent, and the default size is kept. The value is in
    // pixels and is applied as pixels, so it is not scaled again.
    final int size = a.getDimensionPixelSize(13, 0);
    if (size != 0) {
      editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
  }

  /**
   * Valid only for AMOUNT and AMOUNT_WITH_CURRENCY; any other type throws. With currency it
   * formats amountText and shows "12,50 EUR", or "12,50" after enableAmountWithoutCurrency. Plain
   * AMOUNT formats the field text itself. Empty text is left as it is.
   */
  public void reformatAmount() {
    timber.log.Timber.tag("BaseCrossEditText").i("reformatAmount");
    String textToFormat = null;
    switch (inputType) {
      case AMOUNT_WITH_CURRENCY:
        textToFormat = amountText;
        break;
      case AMOUNT:
        textToFormat = editText.getText().toString();
        break;
      default:
        throw new IllegalStateException();
    }
    if (!textToFormat.isEmpty()) {
      // A lone comma cannot be parsed, so it is cleared instead of formatted.
      if (textToFormat.equals(",")) {
        timber.log.Timber.tag("BaseCrossEditText").i("onFocusChange: detected \",\", setText to \"\"");
        editText.setText("");
      } else {
        timber.log.Timber.tag("BaseCrossEditText").i("onFocusChange: Format as amount");
        final String formatted = formatAmount(textToFormat);
        amountWatcher.setEnabled(false);
        switch (inputType) {
          case AMOUNT_WITH_CURRENCY:
            // Checked even when amountWithoutCurrency is set, so currency must be non-null either
            // way.
            if (currency == null) {
              throw new IllegalStateException("currency == null");
            }
            amountText = formatted;
            setActionIconVisibility(true);
            if (amountWithoutCurrency) {
              editText.setText(String.format("%s", formatted));
            } else {
              editText.setText(String.format("%s %s", formatted, currency));
            }
            break;
          case AMOUNT:
            editText.setText(formatted);
            setActionIconVisibility(true);
            break;
          default:
            throw new IllegalStateException("Unexpected inputType: " + inputType);
        }
        amountWatcher.setEnabled(true);
      }
    } else {
      timber.log.Timber.tag("BaseCrossEditText").i("onFocusChange: empty amount, no change");
    }
  }



  /**
   * Takes effect at the next reformatAmount.
   */
  public void enableAmountWithoutCurrency() {
    amountWithoutCurrency = true;
  }

  /**
   * The picker uses this range only when both dates are non-null. A minimum from setMinDateToday
   * or setMinDateTomorrow overrides minDate.
   */
  public void setDateRange(Date minDate, Date maxDate) {
    this.minDate = minDate;
    this.maxDate = maxDate;
  }

  /**
   * The today and tomorrow flags exclude each other. The initial date is set once in
   * setupCalendar, so calling these later changes only the picker and applyDateLimits.
   */
  public void setMinDateToday() {
    minDateToday = true;
    minDateTomorrow = false;
  }

  public void setMinDateTomorrow() {
    minDateToday = false;
    minDateTomorrow = true;
  }

  /**
   * Clears any error, then opens a picker on the current date, which must be non-null. Today and
   * tomorrow limits are applied after the range, so they replace its minimum; both are measured
   * from the start of the day.
   */
  void showDatePicker() {
    setError(null);
    final DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> onDatePicked(view, year, month, dayOfMonth),
        date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    if (this.minDate != null && this.maxDate != null) {
      datePickerDialog.getDatePicker().setMinDate(this.minDate.getTime());
      datePickerDialog.getDatePicker().setMaxDate(this.maxDate.getTime());
    }
    if (minDateToday) {
      datePickerDialog.getDatePicker().setMinDate(DateUtils2.startOfDay(Calendar.getInstance()).getTimeInMillis());
    } else if (minDateTomorrow) {
      final Calendar tomorrow = Calendar.getInstance();
      tomorrow.add(Calendar.DATE, 1);
      datePickerDialog.getDatePicker().setMinDate(DateUtils2.startOfDay(tomorrow).getTimeInMillis());
    }
    datePickerDialog.show();
  }

  private void onDatePicked(DatePicker view, int year, int month, int day) {
    // Months are zero-based, as DatePicker delivers them, and the new calendar is at midnight of
    // the picked day.
    Calendar update = date = new GregorianCalendar(year, month, day);
    // Limits are applied only when a listener is registered. The text is formatted from date
    // afterwards, so it shows any day that applyDateLimits substituted.
    if (dateListener != null) {
      applyDateLimits(update);
    }
    editText.setText(Formatter.formatDateStyleI(date.getTime()));
  }

  /**
   * Notifies the listener exactly once, with either the picked day or its replacement. Today's
   * bound is midnight, but tomorrow's keeps the current time. At 14:30, picking tomorrow gives
   * tomorrow at midnight, which is before tomorrow at 14:30, so the listener and date get tomorrow
   * at 14:30.
   */
  private void applyDateLimits(Calendar update) {
    Calendar todayStart = DateUtils2.startOfDay(Calendar.getInstance());
    final Calendar tomorrow = Calendar.getInstance();
    tomorrow.add(Calendar.DATE, 1);
    if (minDateToday && update.before(todayStart)) {
      dateListener.onDateSelected(todayStart);
      date = todayStart;
    } else if (minDateTomorrow && update.before(tomorrow)) {
      dateListener.onDateSelected(tomorrow);
      date = tomorrow;
    } else {
      dateListener.onDateSelected(update);
    }
  }

  /**
   * Drops the last character, assumed to be "%": "15%" gives "15". Text of one character or less
   * gives "0".
   */
  public String getAbsolutePercentValue() {
    String value = editText.getText().toString();
    if (value.length() > 1) {
      value = value.substring(0, value.length() - 1);
    } else {
      value = "0";
    }
    return value;
  }

  /**
   * Requires AMOUNT_WITH_CURRENCY, because getAmountInternal throws otherwise. Example: amountText
   * "12,50" gives "12.50" and then 12.5. An empty amount gives "0.00" and then 0.0, and text that
   * cannot be parsed is logged and gives 0.
   */
  public Double getAmount() {
    String amount = getAmountInternal(false);
    double result = 0;
    if (amount != null) {
      amount = amount.replace(" " + getCurrency(), "");
      amount = amount.replace(",", ".");
    } else {
      amount = "0";
    }

    if (amount.trim().length() > 0) {
      try {
        result = Double.parseDouble(amount);
      } catch (Exception e) {
        timber.log.Timber.tag("BaseCrossEditText").d("Invalid double value %s", e.getMessage());
        result = 0;
      }
    }
    return result;
  }

  public String getCurrency() {
    if (this.inputType != InputType.AMOUNT_WITH_CURRENCY) {
      throw new IllegalStateException("getCurrency allowed only for AMOUNT_WITH_CURRENCY input type.");
    } else {
      return this.currency;
    }
  }

  public Calendar getDate() {
    if (inputType != InputType.CALENDAR && inputType != InputType.BIG_CALENDAR) {
      throw new IllegalStateException();
    } else {
      return date;
    }
  }

  public TextInputEditText getEditText() {
    return this.editText;
  }

  public String getHint() {
    return hint;
  }

  /**
   * Copies the characters into a new array without building a String, so the caller can overwrite
   * the array after use.
   */
  public char[] getPassword() {
    final Editable text = editText.getText();
    final int length = text.length();
    char[] pass = new char[length];
    text.getChars(0, length, pass, 0);
    return pass;
  }

  /**
   * Returns the field's live Editable, which keeps changing with later edits.
   */
  public Editable getSecureText() {
    return editText.getText();
  }

  /**
   * Clearing focus first runs FocusChangeListener, so amounts are reformatted and NRB checks are
   * done before the value is read.
   */
  public String getText() {
    return getTextInternalOrFocus(true);
  }

  /**
   * Reads without touching focus, so the focus-loss formatting and validation are skipped.
   */
  public String getTextNoFocusClear() {
    return getTextInternal();
  }

  public boolean isEmpty() {
    return editText.getText() == null ||
        !StringExtensionsKt.isNotNullOrBlank(editText.getText().toString());
  }

  public void setFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
    this.focusChangeListener = focusChangeListener;
  }

  public void setTextWatcher(TextWatcher watcher) {
    this.textWatcher = watcher;
  }

  public String getAmountInternal(Boolean clearFocus) {
    if (inputType != InputType.AMOUNT_WITH_CURRENCY) {
      throw new IllegalStateException("getAmount allowed only for AMOUNT_WITH_CURRENCY input type.");
    }
    if (clearFocus) {
      clearFocus();
    }
    // Example: "12,50" gives "12.50", and an empty or null amountText gives "0.00".
    return amountText == null || amountText.isEmpty() ? "0.00" : amountText.replace(',', '.');
  }

  /**
   * The amount as typed, with the comma turned into a dot. Unlike getAmountInternal, an empty
   * field gives "" rather than "0.00", so callers can tell a missing amount from zero.
   */
  public String getAmountText(Boolean clearFocus) {
    // Performs no input-type check. amountText is written only while the type is
    // AMOUNT_WITH_CURRENCY.
    if (clearFocus) {
      clearFocus();
    }
    return amountText == null ? "" : amountText.replace(',', '.');
  }

  public String getTextInternalOrFocus(boolean focus) {
    if (focus) {
      clearFocus();
    }

    return getTextInternal();
  }

  /**
   * These flags affect the initial date only if they are read before readInputType, since
   * setupCalendar reads them when the type is applied.
   */
  protected void readDateFlags(TypedArray a) {
    this.minDateToday = a.getBoolean(7, false);
    this.minDateTomorrow = a.getBoolean(8, false);
    this.noInitialDate = a.getBoolean(11, false);
  }

  protected void readCurrency(TypedArray a) {
    // A missing value leaves any currency already set unchanged.
    final CharSequence currency = a.getString(0);
    if (currency != null) {
      this.currency = currency.toString();
    }
  }

  protected void readHideErrorView(TypedArray a) {
    // GONE also removes the line's space, but setError and setWarning make it VISIBLE again.
    if (a.getBoolean(2, false)) {
      errorView.setVisibility(View.GONE);
    }
  }

  /**
   * Passing false also stops the watcher from showing the icon when text is typed.
   */
  public void setActionIconEnabledAndVisibility(boolean visibility) {
    this.actionIconEnabled = visibility;
    setActionIconVisibility(visibility);
  }

  void setActionIconVisibility(boolean visibility) {
    actionIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);
  }

  /**
   * Example: "12.5" is parsed and stored as "12.50" in the locale's format, and reformatAmount
   * then shows "12,50 EUR". A null or empty amount leaves amountText as it was, so reformatAmount
   * redraws the previous amount or does nothing if that is empty. Text that is not numeric throws
   * NumberFormatException.
   */
  public void setAmount(String amount) {
    if (inputType != InputType.AMOUNT_WITH_CURRENCY) {
      throw new IllegalStateException("setAmount allowed only for AMOUNT_WITH_CURRENCY input type.");
    }

    amount = (amount == null) ? "" : amount;
    if (!amount.isEmpty()) {
      amount = DECIMAL_FORMAT.format(Double.valueOf(amount.replace(",", ".")));
      timber.log.Timber.tag("BaseCrossEditText").i("setAmount: not empty, format as decimal: %s", amount);
      amountText = amount;
    } else {
      timber.log.Timber.tag("BaseCrossEditText").i("setAmount: empty, don't format: %s", amount);
    }

    reformatAmount();
  }

  /**
   * The field is not redrawn here, so the new currency appears at the next reformatAmount, for
   * example on focus loss.
   */
  public void setCurrency(String currency) {
    if (inputType != InputType.AMOUNT_WITH_CURRENCY) {
      throw new IllegalStateException("setCurrency allowed only for AMOUNT_WITH_CURRENCY input type.");
    }

    this.currency = currency;
  }

  public void setDate(Date date) {
    // A null date returns before the type check, so it never throws.
    if (date == null) {
      return;
    }
    if (inputType != InputType.CALENDAR && inputType != InputType.BIG_CALENDAR)
      throw new IllegalStateException("setDate allowed only Calendar type");
    // Builds a new Calendar from the Date, unlike setDate(Calendar), which stores the caller's
    // instance.
    final Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    editText.setText(Formatter.formatDateStyleI(date));
    this.date = calendar;
  }

  /**
   * A null error only resets the divider colour: the error line stays VISIBLE with empty text and
   * keeps its space, whereas the action icon click hides it.
   */
  public void setError(String error) {
    if (error != null) {
      dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), pl.envelobank.aplikacja.R.color.invoice_error));
    } else {
      dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
    }
    errorView.setVisibility(View.VISIBLE);
    errorView.setText(error);
    errorView.setTextColor(ContextCompat.getColor(getContext(), R.color.invoice_error));
  }

  /**
   * No TypedArray is given, so AMOUNT_WITH_CURRENCY does not read a currency here.
   */
  public void setInputType(InputType inputType) {
    setupInputType(inputType, null);
  }

  public void setOnActionIconListener(View.OnClickListener onActionListener) {
    this.actionIconListener = onActionListener;
  }

  /**
   * Key events arrive at the inner edit text, not at this frame, so the listener is attached
   * there.
   */
  @Override
  public void setOnKeyListener(View.OnKeyListener l) {
    editText.setOnKeyListener(l);
  }

  /**
   * Example: "15" is shown as "15%", and null or "" clears the field.
   */
  public void setPercent(String percent) {
    if (percent != null && !percent.isEmpty()) {
      setPercentText(percent);
    } else {
      editText.setText("");
    }
  }

  /**
   * Goes through the enabled watcher, so PHONE and NRB text is grouped and amounts are checked.
   */
  public void setText(String text) {
    text = (text == null) ? "" : text;
    editText.setText(text);
  }

  public void setWarning(String message) {
    if (message != null) {
      dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.invoice_warning));
    } else {
      dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
    }
    errorView.setVisibility(View.VISIBLE);
    errorView.setText(message);
    errorView.setTextColor(ContextCompat.getColor(getContext(), R.color.invoice_warning));
  }

  protected void readHint(TypedArray a) {
    // The hint is kept in a field for getHint and is also shown by the TextInputLayout.
    final CharSequence hintText = a.getString(1);
    if (hintText != null) {
      hint = hintText.toString();
      inputLayout.setHint(hintText);
    }
  }

  /**
   * The attribute string must match an enum constant name exactly; otherwise valueOf throws
   * IllegalArgumentException. A missing attribute throws IllegalStateException.
   */
  protected void readInputType(TypedArray a) {
    final CharSequence inputTypeProperty = a.getString(3);
    if (inputTypeProperty == null) {
      throw new IllegalStateException("inputType can not be empty");
    }
    setupInputType(InputType.valueOf(inputTypeProperty.toString()), a);
  }

  protected void readTooShortError(TypedArray a) {
    // Without the attribute, a default string resource is used, so the value is never null once
    // this has run.
    tooShortError = a.getString(4);
    if (tooShortError == null) {
      tooShortError = getResources().getString(R.string.nrb_error_too_short);
    }
  }

  protected void readPasteNrbError(TypedArray a) {
    pasteNrbError = a.getString(5);
    if (pasteNrbError == null) {
      pasteNrbError = getResources().getString(R.string.paste_nrb_communicate_wrong);
    }
  }

  protected void readMaxLength(TypedArray a) {
    // -1 means the attribute is absent, and the filters from setupInputType then stay in place.
    final int maxLength = a.getInteger(6, -1);
    if (maxLength != -1) {
      setMaxLength(maxLength);
    }
  }

  protected void readSaveEnabled(TypedArray a) {
    // With false, the field's text is not saved and restored with the view's instance state.
    editText.setSaveEnabled(a.getBoolean(9, true));
  }

  protected void readPasteListener(TypedArray a) {
    pasteEnabled = a.getBoolean(10, false);
    if (pasteEnabled) {
      // The listener only raises pasteDetected, which the watcher handles at the next text change.
      pasteListenerHolder = new PasteListener();
      editText.setOnTextPasteListener(pasteListenerHolder);
    }
  }


  /**
   * Keeps the caller's Calendar instance, so later changes the caller makes to it also change
   * date.
   */
  public void setDate(Calendar date) {
    if (inputType != InputType.CALENDAR && inputType != InputType.BIG_CALENDAR) {
      throw new IllegalStateException("setDate allowed only Calendar type");
    }
    this.date = date;
    editText.setText(Formatter.formatDateStyleI(date.getTime()));
  }

  /**
   * Runs the internal work first and the external focusChangeListener last, so external code sees
   * the formatted and validated text.
   */
  protected class FocusChangeListener implements OnFocusChangeListener {

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      if (inputType == InputType.AMOUNT_WITH_CURRENCY || inputType == InputType.AMOUNT) {
        if (hasFocus) {
          if (inputType == InputType.AMOUNT_WITH_CURRENCY) {
            // On focus gain the bare amount without the currency is shown for editing; on focus
            // loss reformatAmount adds the suffix again.
            editText.setText(amountText);
          }
        } else {
          reformatAmount();
        }
      }

      applyPercentFocus(hasFocus);

      if (!hasFocus) {
        String textValue = getTextOrEmptyStatic(BaseCrossEditText.this);
        if (inputType == InputType.NRB_WITH_LETTERS) {
          // Skipped after a paste and while nrbLength marks an IBAN still being completed, because
          // the watcher already set the paste message. Empty text is not checked.
          if (!pasteDetected && getNrbLength(BaseCrossEditText.this) == -1) {
            if (textValue.length() != 0) {
              setError(TextValidators.isValidIban(textValue) ? null : getPasteNrbError(BaseCrossEditText.this));
            }
          }
        } else if (inputType == InputType.NRB) {
          if (!pasteDetected && textValue.length() != 0) {
            // Counts digits without spaces: "12 3456" has 6 digits, not 26, so the too-short error
            // is shown.
            if (textValue.replace(" ", "").length() != 26)
              setError(getTooShortError(BaseCrossEditText.this));
          }
        }
      }
      if (focusChangeListener != null) {
        focusChangeListener.onFocusChange(v, hasFocus);
      }
    }

    /**
     * PERCENT only: "15%" becomes "15" for editing on focus gain, and the sign is added back on
     * focus loss. Empty text stays empty.
     */
    private void applyPercentFocus(boolean hasFocus) {
      if (inputType == InputType.PERCENT) {
        if (hasFocus) {
          deleteLastCharFor(BaseCrossEditText.this, editText.getText().toString());
        } else {
          setPercent(editText.getText().toString());
        }
      }
    }
  }

  /**
   * Handles clicks from both the action icon and the edit text, told apart by view id.
   */
  class ActionClickListener implements OnClickListener {

    @Override
    public void onClick(View view) {
      if (view.getId() == R.id.actionIcon) {
        if (inputType == InputType.CALENDAR || inputType == InputType.BIG_CALENDAR) {
          showDatePicker();
        } else {
          // The receiver icon keeps the text, and the other icons act as a clear button. The
          // divider and error line are reset in every case, and INVISIBLE keeps the error line's
          // space.
          if (inputType != InputType.STRING_WITH_RECEIVER_ICON) {
            editText.setText("");
          }
          dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
          errorView.setText(null);
          errorView.setVisibility(View.INVISIBLE);
          if (actionIconListener != null) {
            actionIconListener.onClick(view);
          }
        }
      } else if (view.getId() == R.id.editText
          && (inputType == InputType.CALENDAR || inputType == InputType.BIG_CALENDAR)) {
        // Reached only for calendar types, where setupCalendar made the field non-focusable and
        // registered this listener.
        showDatePicker();
      }
    }
  }

  private class EditorActionListener implements TextView.OnEditorActionListener {

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // Clearing focus runs FocusChangeListener's formatting before the keyboard is hidden.
      // Returning true consumes DONE, and other actions fall through to the default handling.
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        BaseCrossEditText.this.editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
          imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return true;
      } else {
        return false;
      }
    }
  }

  /**
   * readInputType looks constants up by name from the XML attribute, so renaming one breaks any
   * layout that uses the old name.
   */
  public enum InputType {AMOUNT, AMOUNT_WITH_CURRENCY, STRING, NRB, NRB_WITH_LETTERS, CALENDAR, BIG_CALENDAR, PASSWORD, EVENT_NAME, NIP, NUMBER, PHONE, CAPITAL_STRING, EMAIL, STRING_WITH_ARROW, STRING_WITH_RECEIVER_ICON, PERCENT, ID_NUMBER}

  /**
   * Receives the day after applyDateLimits, which may be today or tomorrow instead of the day
   * picked.
   */
  public interface DateSelectionListener {
    void onDateSelected(Calendar calendar);
  }

  public class PasteListener implements MonitoringEditText.OnTextPasteListener {

    @Override
    public void onTextPasted() {
      pasteDetected = true;
    }
  }

  /**
   * Formats below types in field after each change.
   * Handles both NRB_WITH_LETTERS and NRB.
   * <ul>
   * <li>PHONE
   * <li>NRB_WITH_LETTERS
   * <li>NRB
   * <li>AMOUNT_WITH_CURRENCY
   * <li>AMOUNT
   * </ul>
   */
  class AmountTextWatcher implements TextWatcher {

    /**
     * False while the watcher rewrites the field, so each setText it makes calls back into
     * afterTextChanged, which returns at once without formatting again.
     */
    private boolean enabled = true;
    /**
     * Text and caret captured in beforeTextChanged, used to undo an edit that is not a valid
     * amount.
     */
    private String previousText = "";

    /**
     * Set when a single space was deleted by itself; formatting would put the space straight back,
     * so the character before it is removed as well.
     */
    private boolean backspaceOnSpace = false;
    private int cursorPosition;
    private int backspacePosition = -1;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Example: backspacing the space in "1234 5678" leaves "12345678" with backspacePosition 4,
     * and the result becomes "123" plus "5678", which is "1235678". The caret moves back one
     * place. The field is not updated here; formatInstantly writes the result.
     */
    private String removeSpaceBeforeCursor(Editable editable) {
      String text = editable.toString();
      if (backspaceOnSpace) {
        text = text.substring(0, backspacePosition - 1) + text.substring(backspacePosition);
        backspaceOnSpace = false;
        int selectionEnd = editText.getSelectionEnd();
        editText.setSelection(selectionEnd - 1);
      }
      return text;
    }

    /**
     * Turns "12.5" into "12,5". The length does not change, so the saved caret position stays
     * valid.
     */
    private void replaceDotWithComma(String editable) {
      if (editable.contains(".")) {
        timber.log.Timber.tag("BaseCrossEditText").i("Replace . with ,");
        final int selectionStart = editText.getSelectionStart();
        editText.setText(editable.replace('.', ','));
        editText.setSelection(selectionStart);
      }
    }

    /**
     * Example: typing "a" into "12" gives "12a", which is not an amount, so the field returns to
     * "12" with the earlier caret.
     */
    private void restorePreviousText() {
      editText.setText(previousText);
      editText.setSelection(cursorPosition);
    }

    /**
     * Turns itself off while it works, applies the rules for the current type, updates the icon
     * and amountText, and turns itself back on before forwarding to the external watcher.
     */
    @Override
    public void afterTextChanged(Editable editable) {
      timber.log.Timber.tag("BaseCrossEditText").v("afterTextChanged: enabledTextWatcher: %s", enabled);
      if (!enabled) {
        return;
      }
      enabled = false;

      if (inputType == InputType.AMOUNT_WITH_CURRENCY || inputType == InputType.AMOUNT) {
        // Validation is done first, so the comma swap below reads the restored text when the edit
        // was rejected.
        if (!TextValidators.isAmount(editable.toString())) {
          timber.log.Timber.tag("BaseCrossEditText").i("afterTextChanged: Amount invalid, restore");
          restorePreviousText();
        }
        replaceDotWithComma(editText.getText().toString());
      }
      if (inputType == InputType.PHONE) {
        String text = removeSpaceBeforeCursor(editable);
        formatInstantlyFor(BaseCrossEditText.this, text, editText.getSelectionEnd());
      }
      if (inputType == InputType.NRB_WITH_LETTERS) {
        String nrbClearedOfSpaces = removeSpaceBeforeCursor(editable);
        String ibanText = editText.getText().toString().replace(" ", "");
        if (pasteDetected) {
          // A pasted valid IBAN keeps every character except the last four, which must be typed
          // again. Example: a 28-character IBAN sets nrbLength to 28 and leaves 24 characters with
          // the caret at 24.
          if (TextValidators.isValidIban(ibanText) && ibanText.length() >= 4) {
            setNrbLength(BaseCrossEditText.this, ibanText.length());
            nrbClearedOfSpaces = ibanText.substring(0, ibanText.length() - 4);
            editText.setSelection(ibanText.length() - 4);
            editText.setInputType(TYPE_TEXT_FLAG_CAP_CHARACTERS);
            setError(getResources().getString(R.string.paste_nrb_communicate));
          } else {
            setNrbLength(BaseCrossEditText.this, -1);
            setError(getPasteNrbError(BaseCrossEditText.this));
          }
          pasteDetected = false;
        } else {
          // Without a paste, validation happens only when the field is emptied or the typed length
          // reaches the pasted length. nrbLength then returns to -1, which lets the focus-loss
          // check run again.
          if (ibanText.length() == 0 || ibanText.replace(" ", "").length() == getNrbLength(BaseCrossEditText.this)) {
            String nrbError = TextValidators.isValidIban(ibanText) || ibanText.length() == 0
                ? null
                : getPasteNrbError(BaseCrossEditText.this);
            setError(nrbError);
            setNrbLength(BaseCrossEditText.this, -1);
          }
        }
        formatInstantlyFor(BaseCrossEditText.this, nrbClearedOfSpaces, editText.getSelectionEnd());
      }
      if (inputType == InputType.NRB) {
        String text = removeSpaceBeforeCursor(editable);
        if (pasteDetected) {
          // Counts characters as displayed, spaces included. Editable.replace edits the field in
          // place, and the watcher is disabled, so it does not re-enter. A 26-digit paste without
          // spaces keeps its first 22 digits and leaves four to type.
          if (editText.getText().length() >= 26) {
            text = editText.getText().replace(22, editText.getText().length(), "").toString();
            setError(getResources().getString(R.string.paste_nrb_communicate));
          } else {
            setError(getTooShortError(BaseCrossEditText.this));
          }
          pasteDetected = false;
        } else {
          // A manual edit clears the error only when the field is empty or holds exactly 26
          // digits; other lengths keep the current message.
          if (editText.getText().length() == 0
              || editText.getText().toString().replace(" ", "").length() == 26) {

            setError(null);
          }
        }
        formatInstantlyFor(BaseCrossEditText.this, text, editText.getSelectionEnd());
      }
      if (inputType == InputType.CALENDAR ||
          inputType == InputType.BIG_CALENDAR ||
          inputType == InputType.STRING_WITH_ARROW ||
          inputType == InputType.STRING_WITH_RECEIVER_ICON) {
        // do nothing
      } else {
        // For the other types the icon acts as a clear button and is visible only while the field
        // has text.
        if (actionIconEnabled) {
          setActionIconVisibility(editText.getText().length() > 0);
        }
        if (inputType == InputType.AMOUNT_WITH_CURRENCY) {
          // Copied while the watcher is enabled, which is during user edits; reformatAmount
          // disables it, so the currency suffix never reaches amountText.
          amountText = editText.getText().toString();
        }
      }
      // Turned back on before forwarding, so text that the external watcher sets is formatted
      // again.
      enabled = true;

      // The external watcher gets only afterTextChanged, and only for changes made while this
      // watcher is enabled.
      if (textWatcher != null) {
        textWatcher.afterTextChanged(editText.getText());
      }
    }

    /**
     * Takes snapshots only while enabled, so text the watcher itself writes never becomes the undo
     * state.
     */
    @Override
    public void beforeTextChanged(CharSequence oldText, int start, int count, int after) {
      if (enabled) {
        previousText = oldText.toString();
        cursorPosition = editText.getSelectionStart();

        if (inputType == InputType.NRB || inputType == InputType.PHONE || inputType == InputType.NRB_WITH_LETTERS) {
          // True only when exactly one character is removed with nothing inserted and that
          // character is a space.
          backspaceOnSpace = count == 1 && after == 0 && oldText.charAt(start) == ' ';
          backspacePosition = start;
          timber.log.Timber.tag("BaseCrossEditText").v("cursorPosition: " + cursorPosition + ", backspaceOnSpace = " + backspaceOnSpace);
        }
      }
    }

    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
    }
  }
}
