/*
 * Describes how an event repeats: how often, in which period unit, on which weekdays or week of
 * the month, and when the repetition stops. The constructor fills in defaults so a new cycle can
 * be shown in a form before the user edits it. The nested enums pair each choice with a string
 * resource id, but they expose it in two ways: CycleEndType and WeekNumber return the raw id,
 * while RepeatPeriod and WeekDay resolve the text through a Context.
 */
package com.melsavia.bankpocztowy.network.pojo;

import android.content.Context;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Data;
import pl.envelobank.aplikacja.R;

@Data
public class EventCycle extends BaseJsonResponseData implements Serializable {
    private CycleEndType cycleEndType;
    private Date endDate;
    /**
     * A nullable Long, unlike repeatEvery, so it can stay unset; the constructor leaves it null.
     */
    private Long maxOccurrences;
    private long repeatEvery;
    private RepeatPeriod repeatPeriod;
    private List<WeekDay> weekDays;
    private WeekNumber weekNumber;

    /**
     * The defaults end the cycle on a date, and that date is the moment of construction.
     * repeatEvery starts at 0, the period is DAY, the weekday list is empty but mutable, and the
     * week number is LAST.
     */
    public EventCycle(){
        cycleEndType = CycleEndType.END_DATE;
        endDate = new Date();
        repeatEvery = 0;
        repeatPeriod = RepeatPeriod.DAY;
        weekDays = new ArrayList<WeekDay>();
        weekNumber = WeekNumber.LAST;
    }

    public enum CycleEndType {
        END_DATE(R.string.calendar_add_event_event_cycle_end_date),
        NEVER(R.string.calendar_add_event_event_cycle_never),
        MAX_OCCURRENCES(R.string.calendar_add_event_event_cycle_max_occurrences);

        private int text;

        CycleEndType(int text) {
            this.text = text;
        }

        /**
         * Returns the string resource id, so the caller must resolve it through resources.
         */
        public int getText() {
            return text;
        }
    }

    public enum RepeatPeriod {
        MONTH(R.string.repeat_period_month),
        DAY(R.string.repeat_period_day),
        WEEK(R.string.repeat_period_week),
        YEAR(R.string.repeat_period_year);

        private int text;

        RepeatPeriod(int text) {
            this.text = text;
        }

        /**
         * Looks up the text for the stored resource id in the given Context's resources.
         */
        public String getText(Context context) {
            return context.getResources().getString(text);
        }
    }

    public enum WeekDay {
        MON(R.string.week_day_monday),
        TUE(R.string.week_day_tuesday),
        WED(R.string.week_day_wednesday),
        THU(R.string.week_day_thursday),
        FRI(R.string.week_day_friday),
        SAT(R.string.week_day_saturday),
        SUN(R.string.week_day_sunday);

        private int text;

        WeekDay(int text) {
            this.text = text;
        }

        public String getText(Context context) {
            return context.getResources().getString(text);
        }
    }

    public enum WeekNumber {
        LAST(R.string.calendar_add_event_event_cycle_week_last),
        W1(R.string.calendar_add_event_event_cycle_week_one),
        W2(R.string.calendar_add_event_event_cycle_week_two),
        W3(R.string.calendar_add_event_event_cycle_week_three),
        W4(R.string.calendar_add_event_event_cycle_week_four);

        private int text;

        WeekNumber(int text) {
            this.text = text;
        }

        /**
         * Returns the resource id, not the text.
         */
        public int getText() {
            return text;
        }
    }
}
