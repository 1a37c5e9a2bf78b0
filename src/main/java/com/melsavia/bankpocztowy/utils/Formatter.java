/*
 * Static text helpers for money amounts, percentages, exchange rates, account and phone numbers,
 * dates and times, HTML and styled spans. Most amount output goes through appendAmountDigits,
 * which rounds the absolute value to two decimals, groups integer digits by three with
 * non-breaking spaces and writes a comma before the decimals. appendSignedAmount, formatAmountFull
 * or formatAmountOptions then add the sign and currency. Account and phone numbers share a
 * grouping loop that can also count the separators written up to a given index. The only shared
 * state is the date and time formatters, built once when the class loads.
 */
package com.melsavia.bankpocztowy.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;

import com.melsavia.bankpocztowy.domain.savings.common.AimSaving;
import com.melsavia.bankpocztowy.extensions.StringExtensionsKt;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.utils.format.DateFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalTime;

import locale.AppLocale;

import pl.envelobank.aplikacja.R;
import timber.log.Timber;

/** Format amounts, currency codes, dates, periods */
public abstract class Formatter {

  public enum WithCurrency {
    YES,
    NO
  }

  /**
   * Controls how formatAmountFull shows the sign: ALWAYS writes + or -, ONLY_MINUS writes - for
   * negatives only, and NEVER writes none.
   */
  public enum WithSign {
    ALWAYS,
    ONLY_MINUS,
    NEVER
  }

  /**
   * toString returns the bare symbol, which formatAmountFull writes straight into the output.
   */
  public enum Sign {
    PLUS("+"),
    MINUS("-");

    private final String sign;

    Sign(String sign) {
      this.sign = sign;
    }

    @Override
    public String toString() {
      return sign;
    }
  }

  private static final SimpleDateFormat dateFormatYmd;
  private static final SimpleDateFormat dateFormatLong;

  /**
   * Converts to float and formats with "%2.0f" in the app locale, with no digit grouping. The
   * width of 2 pads a one-digit result with a space, which trim removes: 5.6 gives " 6", then "6".
   */
  public static String formatRoundedAmount(BigDecimal amount) {
    return String.format(AppLocale.Companion.getLocale(), "%2.0f", amount.floatValue()).trim();
  }

  /**
   * @param dateString string in format as in dateFormatLong
   * @return null on parsing error
   */
  public static Date parseLongDate(String dateString) {
    Date result;
    try {
      // Month names are matched in the app locale captured when the class loaded.
      result = dateFormatLong.parse(dateString);
    } catch (ParseException e) {
      result = null;
    }
    return result;
  }

  static {
    // Both formatters read the app locale once, at class load, and every caller shares them, so a
    // later change of locale does not reach them.
    dateFormatYmd = new SimpleDateFormat("yyyy-MM-dd", AppLocale.Companion.getLocale());
    dateFormatLong = new SimpleDateFormat("d MMMM yyyy", AppLocale.Companion.getLocale());
  }

  /**
   * "H:mm" writes hours without a leading zero, e.g. 9:05 and 14:30.
   */
  private static final org.joda.time.format.DateTimeFormatter timeFormat =
      org.joda.time.format.DateTimeFormat.forPattern("H:mm");

  public static String formatTime(LocalTime time) {
    return timeFormat.print(time);
  }

  /**
   * A null value gives "". Otherwise the value is rounded HALF_UP on its absolute value to two
   * decimals, written with a comma, and given a minus if negative: -0.125 gives "-0,13%".
   */
  public static String formatPercent(BigDecimal value) {
    if (value == null) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    appendSignedAmount(builder, value);
    builder.append("%");
    return builder.toString();
  }

  /**
   * Any null argument gives "". Otherwise ("Label", "a", "b") gives "Label, a b".
   */
  public static String formatLabelWithPair(String label, String first, String second) {
    if (label == null || first == null || second == null) {
      return "";
    }
    return String.format("%s, %s", label, joinWithSpace(first, second));
  }

  public static String joinWithSpace(String first, String second) {
    if (first == null || second == null) {
      return "";
    }
    return String.format("%s %s", first, second);
  }

  /**
   * Gives the same output as joinWithSpace, and "" when either part is null.
   */
  public static String joinSpaced(String first, String second) {
    if (first == null || second == null) {
      return "";
    }
    return String.format("%s %s", first, second);
  }

  /**
   * Any null part gives "". Otherwise the half and the year are placed around a fixed word.
   */
  public static String formatHalfYear(String half, String year) {
    if (half == null || year == null) {
      return "";
    }
    return String.format("%s p\u00f3\u0142rocze %s", half, year);
  }

  /**
   * Only a 26-character input is grouped. Null gives "", and any other length is logged and
   * returned unchanged. A 26-digit number comes out as two digits followed by six groups of four,
   * split by plain spaces.
   */
  public static String formatAccountNumber(String cleanNumber) {
    if (cleanNumber == null) return "";
    if (cleanNumber.length() != 26) {
      Timber.tag("Formatter").d("The account number should be 26 digits long. Current length: %s", cleanNumber.length());
      return cleanNumber;
    }
    StringBuilder sb = new StringBuilder();
    appendAccountGroups(sb, cleanNumber, " ", -1);
    return sb.toString();
  }

  /** The name the screens call formatAccountNumber by. */
  public static String formatNrb(String cleanNumber) {
    return formatAccountNumber(cleanNumber);
  }

  /** Append the account number with a separator before each 4-digit group that follows the
   * 2-digit prefix.
   *
   * @param sb the buffer to alter
   * @param cleanNumber the number to process
   * @param separator the text put between groups
   * @param suffixIfGreaterThan separators appended at indexes up to this one are counted; -1
   *     counts none
   * @return the amount of separators appended at indexes up to "suffixIfGreaterThan".
   */
  public static int appendAccountGroups(
      StringBuilder sb, String cleanNumber, String separator, int suffixIfGreaterThan) {
    int separatorCount = 0;
    int groupSize = 4;
    sb.append(StringExtensionsKt.truncate(cleanNumber, 2));
    // A separator goes before indexes 2, 6, 10, 14, 18 and 22, where each 4-digit group starts.
    // The index < 26 check stops grouping past the 26th character, so a longer input keeps its
    // tail unsplit. Worked count: with suffixIfGreaterThan 10, the separators at 2, 6 and 10 are
    // counted, so the method returns 3.
    for (int index = 2; index < cleanNumber.length(); index++) {
      boolean isGroupEnd = ((index - 2) % groupSize) == 0;
      if (isGroupEnd && index < 26) {
        sb.append(separator);
        if (index <= suffixIfGreaterThan) {
          separatorCount++;
        }
      }
      sb.append(cleanNumber.charAt(index));
    }
    return separatorCount;
  }

  /**
   * Follows the same rules as formatAccountNumber, but joins the groups with non-breaking spaces
   * so text layout does not wrap inside the number.
   */
  public static String formatAccountNumberNbsp(String cleanNumber) {
    if (cleanNumber == null) return "";
    if (cleanNumber.length() != 26) {
      Timber.tag("Formatter").d("The account number should be 26 digits long. Current length: %s", cleanNumber.length());
      return cleanNumber;
    }
    StringBuilder sb = new StringBuilder();
    appendAccountGroups(sb, cleanNumber, "\u00a0", -1);
    return sb.toString();
  }

  /**
   * Only a 9-character input is grouped, into three groups of three: "123456789" gives "123 456
   * 789". Null or any other length is logged and returned as given, so null stays null.
   */
  public static String formatPhoneNumber(String cleanNumber) {
    if (cleanNumber != null && cleanNumber.length() == 9) {
      StringBuilder sb = new StringBuilder(11);
      for (int i = 0; i < 9; i++) {
        sb.append(cleanNumber.charAt(i));

        // A space follows positions 2 and 5, and i < 8 keeps a space from trailing the last group.
        if (i > 0 && i < 8 && (i + 1) % 3 == 0) {
          sb.append(" ");
        }
      }
      return sb.toString();
    } else {
      Timber.tag("Formatter").w("Unexpected phone number length");
      return cleanNumber;
    }
  }

  /**
   * Groups the digits 3-3-3: "123456789" gives "123 456 789". With prefixLength 4 only the
   * separator before index 3 is counted, so the method returns 1.
   */
  public static int appendPhoneGroups(StringBuilder sb, String cleanNumber, int prefixLength) {
    return appendGroupedDigits(sb, cleanNumber, " ", prefixLength, 3, 3, 9);
  }

  /** Append the number as a series of 4-digit groups separated with the given separator. */
  public static int appendFourDigitGroups(
      StringBuilder sb, String cleanNumber, String separator, int prefixLength, int totalDigits) {
    // With totalDigits 16, "1234567890123456" gives "1234 5678 9012 3456". Separators stop at
    // index totalDigits, so any extra characters join the last group.
    return appendGroupedDigits(sb, cleanNumber, separator, prefixLength, 4, 4, totalDigits);
  }

  /**
   * Writes the first initialGroupSize characters, then a separator before each later group start
   * below maxDigits. The return value counts the separators placed at an index no greater than
   * prefixLength. Ten digits in the phone layout give "123 456 7890", because index 9 is not below
   * maxDigits 9.
   */
  private static int appendGroupedDigits(
      StringBuilder sb,
      String cleanNumber,
      String separator,
      int prefixLength,
      int initialGroupSize,
      int groupSize,
      int maxDigits) {
    int separatorCount = 0;
    sb.append(StringExtensionsKt.truncate(cleanNumber, initialGroupSize));
    for (int index = initialGroupSize; index < cleanNumber.length(); index++) {
      boolean isGroupEnd = ((index - initialGroupSize) % groupSize) == 0;
      if (isGroupEnd && index < maxDigits) {
        sb.append(separator);
        if (index <= prefixLength) {
          separatorCount++;
        }
      }
      sb.append(cleanNumber.charAt(index));
    }
    return separatorCount;
  }

  /**
   * Only null and "" become "". A whitespace-only string is returned as is.
   */
  public static String emptyIfBlank(final String string) {
    return string == null || string.isEmpty() ? "" : string;
  }

  public static String nullToEmpty(final String string) {
    return string == null ? "" : string;
  }

  /**
   * Null stays null. Any other text is parsed as HTML in legacy mode.
   */
  public static Spanned toSpanned(final String text) {
    return text == null ? null : HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
  }

  public static CharSequence formatResourceHtml(Context context, int id, String... args) {
    return formatHtml(context.getString(id), args);
  }

  /**
   * Each argument is HTML-escaped before it is placed. Markup inside an argument therefore shows
   * as text, while the template's own tags are still parsed; an argument "a<b" appears literally.
   */
  public static CharSequence formatHtml(String txtFormat, String... args) {
    final String[] escapedArgs = new String[args.length];
    for (int i = 0; i < args.length; ++i) {
      escapedArgs[i] = escapeHtml(args[i]);
    }
    return toSpanned(String.format(txtFormat, (Object[]) escapedArgs));
  }

  public static Spannable buildRelativeSizeSpan(String stringInput, float proportion) {
    SpannableString sStr = new SpannableString(stringInput);
    // The span runs from index 0 to the full length, so every character is scaled by proportion.
    sStr.setSpan(new RelativeSizeSpan(proportion), 0, stringInput.length(), 0);
    return sStr;
  }

  /**
   * One day uses its own string and enlarges only its first character by 1.25. Other counts fill
   * the format with the number and enlarge as many leading characters as the number has digits; 12
   * enlarges the first two. This lines up with the number only if the format starts with it.
   */
  private static Spannable daysLeftText(Context context, int days) {
    Resources resources = context.getResources();
    if (days == 1) {
      String daysDescription = context.getResources().getString(R.string.one_day_left);
      Spannable oneDay = new SpannableString(daysDescription);
      oneDay.setSpan(new RelativeSizeSpan(1.25f), 0, 1, 0);
      return oneDay;
    } else {
      String daysDescription =
          String.format(resources.getString(R.string.days_left_text_format), days);
      Spannable moreDays = new SpannableString(daysDescription);
      moreDays.setSpan(
          new RelativeSizeSpan(1.25f), 0, String.valueOf(days).length(), 0);
      return moreDays;
    }
  }

  /**
   * Attaches the resource font object and a relative size span, both over the full text.
   */
  public static SpannableStringBuilder buildFontSpan(
      Context context, String textToSpan, float fontSize) {
    SpannableStringBuilder span = new SpannableStringBuilder(textToSpan);
    span.setSpan(
        ResourcesCompat.getFont(context, R.font.ubuntu_regular),
        0,
        textToSpan.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    span.setSpan(new RelativeSizeSpan(fontSize), 0, textToSpan.length(), 0);
    return span;
  }

  /**
   * Puts the aim name into a resource template, gives the whole result the given font and shrinks
   * it to 0.6 of normal size.
   */
  private static SpannableStringBuilder buildAimNameSpan(
      Context context, int fontId, String aimName) {
    String textToSpan =
        String.format(context.getResources().getString(R.string.aim_string_format), aimName);
    SpannableStringBuilder span = new SpannableStringBuilder(textToSpan);
    span.setSpan(
        ResourcesCompat.getFont(context, fontId),
        0,
        textToSpan.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    span.setSpan(new RelativeSizeSpan(0.6f), 0, textToSpan.length(), 0);
    return span;
  }

  /**
   * Builds two lines: a fixed label, then the days-left text with its enlarged number, joined by
   * the system line separator.
   */
  public static Spannable buildAimHeader(Context context, AimSaving aim) {
    SpannableStringBuilder content = new SpannableStringBuilder();
    content
        .append(context.getResources().getString(R.string.aim_text))
        .append(System.getProperty("line.separator"))
        .append(daysLeftText(context, aim.getLeftDays()));
    return content;
  }

  /**
   * Builds three lines: percentage, saved amount and aim name. The saved amount is the target
   * minus what is left, in the target's currency: 1000 with 250 left gives 750,00. It shows a
   * minus only if negative.
   */
  public static Spannable buildAimDetails(Context context, AimSaving aim) {
    Amount amount =
        new Amount(
            aim.getAimAmount().getAmount().subtract(aim.getAimLeftAmount().getAmount()),
            aim.getAimAmount().getCurrencyCode());
    SpannableStringBuilder content = new SpannableStringBuilder();
    content
        .append(String.valueOf(aim.getAmountPercentage()))
        .append("%")
        .append(System.getProperty("line.separator"))
        .append(buildNegativeAmountSpan(amount))
        .append(System.getProperty("line.separator"))
        .append(buildAimNameSpan(context, R.font.ubuntu_regular, aim.getAimName()));
    return content;
  }

  /**
   * Shrinks everything from the first comma to the end to 0.7, so the integer part stays full
   * size: in "-1 234,56 EUR" the part ",56 EUR" is smaller. The comma comes from
   * appendAmountDigits, so the amount must be non-null.
   */
  public static SpannableString buildNegativeAmountSpan(Amount currentAmount) {
    String negativeAmount = formatAmountWithSign(currentAmount, WithCurrency.YES, WithSign.ONLY_MINUS);
    SpannableString negAmountSpan = new SpannableString(negativeAmount);
    negAmountSpan.setSpan(
        new RelativeSizeSpan(0.7f),
        negativeAmount.indexOf(","),
        negativeAmount.length(),
        0);
    return negAmountSpan;
  }

  /**
   * Writes no plus sign and no currency: -5 gives "-5,00", and null gives "".
   */
  public static String formatAmount(Amount amount) {
    return formatAmountOptions(amount, false, false);
  }

  public static String formatAmountWithCurrency(Amount amount, WithCurrency withCurrency) {
    return formatAmountFull(amount, withCurrency, WithSign.ONLY_MINUS, null);
  }

  public static String formatAmountWithSign(
      Amount amount, WithCurrency withCurrency, WithSign withSign) {
    return formatAmountFull(amount, withCurrency, withSign, null);
  }

  /**
   * A null amount or a null value gives "". Only absolute digits are written, so a sign passed in
   * wins over the value's own sign, and zero counts as PLUS. 5 with Sign.MINUS and ALWAYS gives
   * "-5,00", while -5 with NEVER gives "5,00".
   */
  public static String formatAmountFull(
      Amount amount, WithCurrency withCurrency, WithSign withSign, Sign sign) {
    if (amount == null || amount.getAmount() == null) {
      return "";
    }

    String amountSign = "";

    // Evaluate how amount should be signed (+, -)
    if (sign == null) {
      if (amount.getAmount().signum() >= 0) {
        sign = Sign.PLUS;
      } else {
        sign = Sign.MINUS;
      }
    }
    // Evaluate how sign (+, -) should be visible
    switch (withSign) {
      case ALWAYS:
        amountSign = sign.toString();
        break;
      case ONLY_MINUS:
        if (sign == Sign.MINUS) {
          amountSign = sign.toString();
        }
        break;
      case NEVER:
        break;
      default:
        Timber.tag("Formatter").d("Unknown withSign: %s", withSign);
    }

    StringBuilder sb = new StringBuilder();
    sb.append(amountSign);
    appendAmountDigits(sb, amount.getAmount());
    // The currency and the space before it are added only when requested and the code is non-null,
    // so a missing code leaves no trailing space.
    if (withCurrency == WithCurrency.YES && amount.getCurrencyCode() != null) {
      sb.append(" ");
      appendCurrency(sb, amount);
    }
    return sb.toString();
  }

  /**
   * A plus is forced only for values above zero, so zero gets no sign, and negatives get their
   * minus from appendSignedAmount. With withCurrency a space is always added, then the code, or
   * one more space when the amount or code is null. This gives "+10,00 EUR", or two spaces for a
   * null amount.
   */
  public static String formatAmountOptions(Amount amount, boolean forcePlus, boolean withCurrency) {
    StringBuilder sb = new StringBuilder();

    if (forcePlus
        && amount != null
        && amount.getAmount() != null
        && amount.getAmount().signum() > 0) {
      sb.append("+");
    }
    if (amount == null) sb.append("");
    else appendSignedAmount(sb, amount.getAmount());
    if (withCurrency) {
      sb.append(" ");
      appendCurrency(sb, amount);
    }
    return sb.toString();
  }

  public static String formatExchangeRate(
      BigDecimal rate,
      String fromCurrencyCode,
      String toCurrencyCode) {
    // Uses formatRate, so the rate always has four decimals and a comma: "1 EUR = 4,3210 USD".
    return String.format("1 %s = %s %s", fromCurrencyCode, formatRate(rate), toCurrencyCode);
  }

  public static String formatExchangeRateLine(
      String fromCurrencyCode, float rate, String toCurrencyCode) {
    // Formats in the app locale, so unlike formatRate the decimal separator follows that locale.
    // The leading 1 is printed from 1.0f with no decimals, giving "1 EUR = 4.3210 USD" in a locale
    // that uses a dot.
    return String.format(
        AppLocale.Companion.getLocale(),
        "%.0f %s = %.4f %s",
        1.0f,
        fromCurrencyCode,
        rate,
        toCurrencyCode);
  }

  public static String escapeHtml(String text) {
    return Html.escapeHtml(text);
  }

  /**
   * A null amount gives "". Otherwise the result is the rounded, grouped value with a minus for
   * negatives and no currency.
   */
  public static String formatAmountNumber(BigDecimal amount) {
    StringBuilder sb = new StringBuilder();
    appendSignedAmount(sb, amount);
    return sb.toString();
  }

  /** Appends the amount, preceded by a minus when it is negative. */
  private static void appendSignedAmount(StringBuilder sb, final BigDecimal amount) {
    // A null amount appends nothing, so callers going through here need no null check of their
    // own.
    if (amount == null) sb.append("");
    else {
      if (amount.signum() < 0) sb.append("-");
      appendAmountDigits(sb, amount);
    }
  }

  /** Appends the absolute amount rounded to two decimals, with grouped integer digits and a
   * comma before the decimal part. */
  public static void appendAmountDigits(StringBuilder sb, BigDecimal amount) {

    BigDecimal amountToRound = amount;
    // abs drops the sign here, so callers write it themselves. After HALF_UP rounding to two
    // decimals, toPlainString always leaves exactly one dot for the split: 1234567.891 gives
    // "1234567.89". The amount must be non-null.
    String amountString = amountToRound.abs().setScale(2, RoundingMode.HALF_UP).toPlainString();
    String[] split = amountString.split("\\.");
    String leftDigits = split[0], rightDigits = split[1];

    appendIntegerGroups(leftDigits, sb);
    appendDecimalPart(rightDigits, sb);
  }

  /**
   * The leading partial group has length % 3 digits, possibly none: "1234567" writes "1" and
   * leaves two full groups.
   */
  private static void appendIntegerGroups(String leftDigits, StringBuilder sb) {
    int k = leftDigits.length();
    int bshift = k % 3;
    sb.append(leftDigits.substring(0, bshift));
    appendGroups(leftDigits, bshift, 3, sb);
  }

  private static void appendDecimalPart(String rightDigits, StringBuilder sb) {
    sb.append(",");
    sb.append(rightDigits);
  }

  /**
   * chunks is the length divided by 3, which equals the number of full groups after the partial
   * one. Each full group gets a non-breaking space before it unless it starts the number.
   * Continuing "1234567": chunks is 2, with groups "234" and "567", giving 1 234 567. In "123456"
   * there is no partial group, so the first group gets no space: 123 456.
   */
  private static void appendGroups(String digits, int bshift, int groupSize, StringBuilder sb) {
    int j = digits.length();
    int chunks = (int) Math.floor(j / groupSize);
    for (int chunk = 0; chunk < chunks; chunk++) {
      int from = (bshift + groupSize * chunk);
      int to = from + groupSize;
      if (isGreaterThan(bshift, chunk)) {
        sb.append("\u00A0");
      }
      sb.append(digits.substring(from, to));
    }
  }

  /**
   * True when a separator belongs before this chunk: any chunk after a partial leading group, or
   * otherwise every chunk but the first.
   */
  private static boolean isGreaterThan(int bshift, int chunk) {
    return bshift > 0 || (bshift == 0 && chunk > 0);
  }

  /**
   * A null amount or code gives a single space rather than "".
   */
  public static String formatCurrencyCode(Amount amount) {
    StringBuilder sb = new StringBuilder();
    appendCurrency(sb, amount);
    return sb.toString();
  }

  private static void appendCurrency(StringBuilder sb, Amount amount) {
    if (amount == null || amount.getCurrencyCode() == null) sb.append(" ");
    else sb.append(amount.getCurrencyCode());
  }

  public static String formatDateStyleI(Date date) {
    return DateFormatter.INSTANCE.formatDMY(date);
  }

  public static String formatDateStyleH(Date date) {
    return DateFormatter.INSTANCE.formatDM2lines(date);
  }

  public static String formatDateStyleL(final Date date) {
    return DateFormatter.INSTANCE.formatMY(date);
  }

  public static String formatDateStyleN(final Date date) {
    return DateFormatter.INSTANCE.formatYMD(date);
  }

  /**
   * Returns the shared instance itself, so a change a caller makes to it, such as its time zone,
   * affects every other user.
   */
  public static SimpleDateFormat getDateFormatY_M_D() {
    return dateFormatYmd;
  }

  /**
   * Rounds to four decimals with HALF_DOWN, so an exact tie goes down: 4.32105 gives "4,3210" and
   * 4.32106 gives "4,3211". The dot is swapped for a comma, and digits are not grouped.
   */
  public static String formatRate(BigDecimal rate) {
    rate = rate.setScale(4, RoundingMode.HALF_DOWN);
    return rate.toPlainString().replace('.', ',');
  }

  /**
   * Elements are read as String, so any other type fails with a ClassCastException in the loop,
   * and a null element is written as "null". Lines are joined with "\n" and the last newline is
   * removed: [a, b] gives "a\nb", and an empty list gives "".
   */
  public static String joinLines(final List lines) {
    final StringBuilder sb = new StringBuilder();
    for (final String line : (List<String>) lines) {
      sb.append(line);
      sb.append("\n");
    }
    if (sb.length() > 0) {
      sb.delete(sb.length() - 1, sb.length());
    }
    return sb.toString();
  }
}
