/*
 * Fills a vertical LinearLayout with interest-rate rows for a deposit. Each add method builds a
 * row view, binds it to its data and appends it, so rows appear in call order. Separators between
 * rows come from addSeparator, which uses the shared firstItem flag so that its first call adds
 * nothing. The item methods also remember the last threshold or progressive item they added, and
 * they leave out separators next to a row flagged as current; that row is drawn in a highlight
 * colour read once in the constructor. setAmountRangeText is a static helper that writes a
 * threshold's amount bounds into a text view.
 */
package com.melsavia.bankpocztowy.utils;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melsavia.bankpocztowy.domain.amount.AmountExtensionsKt;
import com.melsavia.bankpocztowy.domain.savings.common.InterestThresholdData;
import com.melsavia.bankpocztowy.network.pojo.InterestProgressive;
import com.melsavia.bankpocztowy.view.ProgressiveInterestRateTypeView;
import com.melsavia.bankpocztowy.view.ProgressiveInterestRateView;
import com.melsavia.bankpocztowy.view.SeparatorView;
import com.melsavia.bankpocztowy.view.VariableInterestRateTypeView;
import com.melsavia.bankpocztowy.view.VariableInterestRateView;

import app.account.details.InterestInfo;

import pl.envelobank.aplikacja.R;
import timber.log.Timber;

public class DepositInterestViewHelper {

  private final Context context;
  private final LinearLayout layout;

  /**
   * Picks which label string setRateTypeLabel puts on a row.
   */
  private enum InterestRateType {
    AVERAGE,
    CURRENT,
    NORMAL
  }

  /**
   * True until addSeparator is first called. That first call adds nothing, which keeps a separator
   * from leading the list.
   */
  private boolean firstItem = true;
  private final int currentRateColor;
  /**
   * Last item passed to addThresholdItem, and below it the last passed to addProgressiveItem. Each
   * is null before any item, so the first item is handled as if it followed a non-current row.
   */
  private InterestThresholdData previousThreshold = null;
  private InterestProgressive previousProgressive = null;

  public DepositInterestViewHelper(Context context, LinearLayout layout) {
    this.context = context;
    this.layout = layout;
    currentRateColor = ContextCompat.getColor(context, R.color.interest_rate_current);
  }

  /**
   * Adds a separator on every call except the first. The context and layout passed in are the
   * fields themselves in every call here.
   */
  private void addSeparator(Context context, LinearLayout layout) {
    if (!firstItem) {
      layout.addView(new SeparatorView(context));
      return;
    }
    firstItem = false;
  }

  /**
   * The separator goes before the row, so no separator sits above the first row added by any path.
   */
  public void addProgressiveRate(InterestProgressive interestProgressive) {
    addSeparator(context, layout);
    ProgressiveInterestRateView progressiveInterestRateView =
        new ProgressiveInterestRateView(context);
    progressiveInterestRateView.bind(interestProgressive);
    layout.addView(progressiveInterestRateView);
  }

  public void addThresholdRate(InterestThresholdData interestThresholdData) {
    addSeparator(context, layout);
    VariableInterestRateView variableInterestRateView = new VariableInterestRateView(context);
    variableInterestRateView.bind(interestThresholdData);
    layout.addView(variableInterestRateView);
  }

  /**
   * Unlike the item methods, this calls addSeparator after the row. If the average row comes
   * first, that call only spends the firstItem flag and adds nothing. The next non-current row's
   * own call then puts a separator between it and the average row.
   */
  public void addAverageRate(InterestInfo interestInfo) {
    ProgressiveInterestRateTypeView rateTypeView = new ProgressiveInterestRateTypeView(context);
    setRateTypeLabel(rateTypeView.getType(), InterestRateType.AVERAGE);
    // formatPercent turns a rate of 3.5 into "3,50%", and a null rate into "".
    rateTypeView.setInterestRate(Formatter.formatPercent(interestInfo.getInterestRate()));
    layout.addView(rateTypeView);
    addSeparator(context, layout);
  }

  public void setRateTypeLabel(TextView typeView, InterestRateType type) {
    switch (type) {
      case CURRENT:
        typeView.setText(R.string.deposit_interest_rate_item_current);
        break;
      case AVERAGE:
        typeView.setText(R.string.deposit_interest_rate_item_average);
        break;
      case NORMAL:
        typeView.setText(R.string.deposit_interest_rate_item_normal);
        break;
      default:
        Timber.tag("DepositInterestHelper").d("Unknown interest rate type");
    }
  }

  /**
   * A null threshold, or one whose getCurrent() is false or null, gets the normal label and no
   * highlight. Boolean.TRUE.equals lets a null Boolean count as not current.
   */
  public void addThresholdItem(InterestThresholdData interestThreshold) {
    VariableInterestRateTypeView rateTypeView = new VariableInterestRateTypeView(context);
    if (interestThreshold != null && Boolean.TRUE.equals(interestThreshold.getCurrent())) {
      setRateTypeLabel(rateTypeView.getType(), InterestRateType.CURRENT);
      rateTypeView.setBackgroundColor(currentRateColor);
    } else {
      setRateTypeLabel(rateTypeView.getType(), InterestRateType.NORMAL);
    }
    rateTypeView.bind(interestThreshold);

    // Separators are skipped next to the highlighted current rate item
    if (interestThreshold == null || !Boolean.TRUE.equals(interestThreshold.getCurrent())) {
      // Worked order: normal A, current B, normal C, normal D. A makes the first addSeparator
      // call, which adds nothing. B skips the call because it is current, and C skips it because
      // it follows B. D follows a normal row and gets the only separator, giving A B C | D.
      if (previousThreshold == null || !Boolean.TRUE.equals(previousThreshold.getCurrent())) {
        addSeparator(context, layout);
      }
    }
    layout.addView(rateTypeView);
    // Stored after the add so the next call compares against this item, even when it is null.
    previousThreshold = interestThreshold;
  }

  /**
   * Follows the same separator rules as addThresholdItem, but the item must be non-null because
   * isCurrent() is called on it directly.
   */
  public void addProgressiveItem(InterestProgressive interestProgressive) {
    ProgressiveInterestRateTypeView rateTypeView = new ProgressiveInterestRateTypeView(context);
    if (interestProgressive.isCurrent()) {
      setRateTypeLabel(rateTypeView.getType(), InterestRateType.CURRENT);
      rateTypeView.setBackgroundColor(currentRateColor);
    } else {
      setRateTypeLabel(rateTypeView.getType(), InterestRateType.NORMAL);
    }
    rateTypeView.bind(interestProgressive);

    // Separators are skipped next to the highlighted current rate item
    if (!interestProgressive.isCurrent()) {
      if (previousProgressive == null || !previousProgressive.isCurrent()) {
        addSeparator(context, layout);
      }
    }
    layout.addView(rateTypeView);
    previousProgressive = interestProgressive;
  }

  /**
   * Chooses the template by which bounds are present. Both bounds give the from-to text, only the
   * lower gives the from text, and only the upper gives the to text. With neither bound the
   * TextView keeps whatever text it already had.
   */
  public static void setAmountRangeText(
      Context context, TextView amountRange, InterestThresholdData interestThresholdData) {
    if (interestThresholdData.getAmountFrom() != null
        && interestThresholdData.getAmountTo() != null) {
      amountRange.setText(
          String.format(
              context.getResources().getString(R.string.deposit_interest_rate_item_amount_from_to),
              AmountExtensionsKt.formatWithCurrencyOrEmpty(interestThresholdData.getAmountFrom(), true, true),
              AmountExtensionsKt.formatWithCurrencyOrEmpty(interestThresholdData.getAmountTo(), true, true)));
    } else if (interestThresholdData.getAmountFrom() != null
        && interestThresholdData.getAmountTo() == null) {
      amountRange.setText(
          String.format(
              context.getResources().getString(R.string.deposit_interest_rate_item_amount_from),
              AmountExtensionsKt.formatWithCurrencyOrEmpty(interestThresholdData.getAmountFrom(), true, true)));
    } else if (interestThresholdData.getAmountTo() != null
        && interestThresholdData.getAmountFrom() == null) {
      amountRange.setText(
          String.format(
              context.getResources().getString(R.string.deposit_interest_rate_item_amount_to),
              AmountExtensionsKt.formatWithCurrencyOrEmpty(interestThresholdData.getAmountTo(), true, true)));
    }
  }
}
