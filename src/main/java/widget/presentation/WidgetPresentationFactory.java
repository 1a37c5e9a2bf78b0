/*
 * Builds widget presentations from domain data: one BalanceWidgetPresentation for each Balance,
 * chosen by its balance type, and a SaverWidgetPresentation for every saving aim that carries all
 * the figures the widget shows. The balance text is built in a SpannableStringBuilder from
 * formatted amounts, percentages and string resources, joined with the system line separator. For
 * the NONE type, the message appears only after a configured number of days has passed since a
 * date stored in FingerprintSettings.
 */
package widget.presentation;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import org.greenrobot.eventbus.EventBus;

import com.melsavia.bankpocztowy.domain.amount.AmountExtensionsKt;
import com.melsavia.bankpocztowy.domain.balance.data.Balance;
import com.melsavia.bankpocztowy.domain.savings.common.AimSaving;
import com.melsavia.bankpocztowy.domain.widget.data.WidgetInfo;
import com.melsavia.bankpocztowy.domain.widget.data.WidgetInfoList;
import com.melsavia.bankpocztowy.event.DictionaryReceivedErrorEvent;
import com.melsavia.bankpocztowy.utils.Formatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

import app.amount.AmountMappersKt;

import org.joda.time.LocalDate;
import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

import settings.FingerprintSettings;

import kotlin.Lazy;

public class WidgetPresentationFactory {
    private final Lazy settings = KoinJavaComponent.inject(FingerprintSettings.class);

    /**
     * Returns true only when the stored date exists and today is on or after that date plus the
     * period. For example, a date set 3 days ago gives false with period 5 and true with period 3.
     * A null stored date always gives false.
     */
    private boolean hasRequiredNumberOfDaysPassedSinceBalanceDateSet(String DSH_LOGIN_FUNDS_MESSAGE_DISABLE_PERIOD) {
        Date balanceSettingsDate = ((FingerprintSettings) settings.getValue()).getDate("KEY_BALANCE_SETTINGS_DATE");
        Timber.i("hasRequiredNumberOfDaysPassedSinceBalanceDateSet: balanceSettingsDate = %s", Formatter.formatDateStyleN(balanceSettingsDate));
        Timber.i("hasRequiredNumberOfDaysPassedSinceBalanceDateSet: PARAMETERS.DSH_LOGIN_FUNDS_MESSAGE_DISABLE_PERIOD = %s", DSH_LOGIN_FUNDS_MESSAGE_DISABLE_PERIOD);
        int numOfDaysToBalanceDateSettingsVisibilityTimeout = 0;
        try {
            numOfDaysToBalanceDateSettingsVisibilityTimeout = Integer.parseInt(DSH_LOGIN_FUNDS_MESSAGE_DISABLE_PERIOD);
        } catch (NumberFormatException e) {
            EventBus.getDefault().post(new DictionaryReceivedErrorEvent(DictionaryReceivedErrorEvent.Status.ERROR));
        }
        return balanceSettingsDate != null && !LocalDate.now().isBefore(new LocalDate(balanceSettingsDate).plusDays(numOfDaysToBalanceDateSettingsVisibilityTimeout));
    }

    public BalanceWidgetPresentation createBalancePresentation(Context context, Balance balance, String balance_none, String DSH_LOGIN_FUNDS_MESSAGE_DISABLE_PERIOD) {
        Resources resources = context.getResources();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        switch (balance.getBalanceType()) {
            case AMOUNT: {
                // A null domain amount is passed as null to the negative-amount span builder.
                stringBuilder.append(Formatter.buildNegativeAmountSpan(balance.getBalanceAmount() != null ? AmountMappersKt.toPojoAmount(balance.getBalanceAmount()) : null));
                stringBuilder.append(System.getProperty("line.separator"));
                stringBuilder.append(Formatter.buildFontSpan(context, resources.getString(R.string.dashboard_progress_bar_balance), 0.6f));
                return new BalanceWidgetPresentation(stringBuilder);
            }
            case PERCENTAGE: {
                // Above 100 percent the label goes before the number and the balance caption is
                // left out, giving the label, a line break, then 120% at 1.5 scale. Otherwise the
                // text is 75%, a line break, then the caption at 0.6 scale. The in-debit line is
                // appended in both cases.
                if (balance.getBalancePercentage().isGreaterThan100Percent()) {
                    stringBuilder.append(resources.getString(R.string.dashboard_progress_bar_greater_than_100_percent));
                    stringBuilder.append(System.getProperty("line.separator"));
                }

                // %d needs an integer percentage value, and %% prints a literal percent sign.
                stringBuilder.append(Formatter.buildRelativeSizeSpan(String.format("%d%%", balance.getBalancePercentage().getPercentageValue()), 1.5f));
                if (!balance.getBalancePercentage().isGreaterThan100Percent()) {
                    stringBuilder.append(System.getProperty("line.separator"));
                    stringBuilder.append(Formatter.buildFontSpan(context, resources.getString(R.string.dashboard_progress_bar_balance), 0.6f));
                }

                if (balance.getBalancePercentage().isInDebit()) {
                    stringBuilder.append(System.getProperty("line.separator"));
                    stringBuilder.append(resources.getString(R.string.dashboard_progress_bar_is_in_debit));
                }
                return new BalanceWidgetPresentation(stringBuilder, balance.getBalancePercentage().getPercentageValue(), balance.getBalancePercentage().isGreaterThan100Percent(), balance.getBalancePercentage().isInDebit());
            }
            case NONE: {
                if (hasRequiredNumberOfDaysPassedSinceBalanceDateSet(DSH_LOGIN_FUNDS_MESSAGE_DISABLE_PERIOD)) {
                    return new BalanceWidgetPresentation(new SpannableString(resources.getString(R.string.dashboard_none_balance_type_text)), false);
                } else {
                    return new BalanceWidgetPresentation(false);
                }
            }
            // A blocked balance, like a NONE balance whose period has not yet passed, yields an
            // empty presentation, which the adapter shows as the logo alone.
            case BLOCKED: {
                return new BalanceWidgetPresentation(false);
            }
            case OUTTIME: {
                // OUTTIME shows the caller-supplied balance_none text without checking the stored
                // date.
                return new BalanceWidgetPresentation(new SpannableString(balance_none), false);
            }
            default:
                Timber.e("Unknown balance type: %s", balance.getBalanceType());
                // Callers receive null for any balance type not handled above.
                return null;
        }
    }

    /**
     * Always returns a list, which is empty when widgetInfos is null or empty or when no aim
     * qualifies; entries follow the order of the infos and then of their aims.
     */
    public List createSavingPresentations(Context context, WidgetInfoList widgetInfos) {
        List presentations = new ArrayList();
        if (widgetInfos != null && !widgetInfos.isEmpty()) {
            for (WidgetInfo widgetInfo : widgetInfos) {
                // An info whose showSettings is false, or that has no aims, is skipped entirely.
                if (widgetInfo.getShowSettings() && widgetInfo.getAimSavings() != null && !widgetInfo.getAimSavings().isEmpty()) {
                    for (AimSaving aim : widgetInfo.getAimSavings()) {
                        // An aim is kept only if it has a percentage, a prediction, complete aim
                        // and remaining amounts, and a day count. intValue truncates the
                        // percentage and the prediction, and a prediction of 0 later makes the
                        // page show the neutral message.
                        if (aim.getAmountPercentage() != null && aim.getPrediction() != null && AmountExtensionsKt.isComplete(aim.getAimAmount()) && AmountExtensionsKt.isComplete(aim.getAimLeftAmount()) && aim.getLeftDays() != null) {
                            presentations
                                    .add(new SaverWidgetPresentation(Formatter.buildAimDetails(context, aim), aim.getAmountPercentage().intValue(), false, false, Formatter.buildAimHeader(context, aim), aim.getPrediction().intValue()));
                        }
                    }
                }
            }
        }
        return presentations;
    }
}
