/*
 * Date and time helpers for parsing a date string through the shared Formatter, building localized
 * month and weekday name arrays from string resources, converting between "H:MM" strings and
 * minute counts with Joda-Time, and moving a Calendar to the first or last millisecond of its day.
 * Every method is static and works on its own, with no state kept between calls.
 */
package com.melsavia.bankpocztowy.utils;

import android.content.res.Resources;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.MutableDateTime;

import pl.envelobank.aplikacja.R;

public abstract class DateUtils2 {

    /**
     * Returns null instead of throwing when the text does not match the year-month-day format, so
     * callers must check for null; the stack trace is only printed.
     */
    public static Date parseDate(String date) {
        try {
            return Formatter.getDateFormatY_M_D().parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Index 0 is January and index 11 is December, which matches the zero-based Calendar.MONTH
     * values.
     */
    public static String[] getMonthNames(Resources res) {
        return new String[]{
                res.getString(R.string.january),
                res.getString(R.string.february),
                res.getString(R.string.march),
                res.getString(R.string.april),
                res.getString(R.string.may),
                res.getString(R.string.june),
                res.getString(R.string.july),
                res.getString(R.string.august),
                res.getString(R.string.september),
                res.getString(R.string.october),
                res.getString(R.string.november),
                res.getString(R.string.december)
        };
    }

    /**
     * Uses the same January-to-December order as getMonthNames, but reads the calendar_of_
     * resources.
     */
    public static String[] getCalendarMonthNames(Resources res) {
        return new String[]{
                res.getString(R.string.calendar_of_january),
                res.getString(R.string.calendar_of_february),
                res.getString(R.string.calendar_of_march),
                res.getString(R.string.calendar_of_april),
                res.getString(R.string.calendar_of_may),
                res.getString(R.string.calendar_of_june),
                res.getString(R.string.calendar_of_july),
                res.getString(R.string.calendar_of_august),
                res.getString(R.string.calendar_of_september),
                res.getString(R.string.calendar_of_october),
                res.getString(R.string.calendar_of_november),
                res.getString(R.string.calendar_of_december)
        };
    }

    /**
     * Index 0 is Monday and index 6 is Sunday, so Calendar.DAY_OF_WEEK values, where Sunday is 1,
     * must be shifted before indexing.
     */
    public static String[] getShortWeekdayNames(Resources res) {
        return new String[]{
                res.getString(R.string.calendar_monday_shortcut),
                res.getString(R.string.calendar_tuesday_shortcut),
                res.getString(R.string.calendar_wednesday_shortcut),
                res.getString(R.string.calendar_thursday_shortcut),
                res.getString(R.string.calendar_friday_shortcut),
                res.getString(R.string.calendar_saturday_shortcut),
                res.getString(R.string.calendar_sunday_shortcut)
        };
    }

    public static long parseDurationMinutes(String timeString) {

        String HM[] = timeString.split(":");

        // Any input without exactly one colon, such as "90" or "1:2:3", yields zero minutes.
        if (HM.length != 2) {
            return 0;
        }

        // UTC has no daylight-saving shifts, so the start of the day is plain midnight and the
        // duration equals the clock time.
        MutableDateTime dt = MutableDateTime.now(DateTimeZone.UTC);
        dt.setMillisOfDay(0);
        dt.setSecondOfDay(0);

        // The hour is set after the minute because setHourOfDay keeps the minute of the hour. For
        // "1:30", minute-of-day 30 gives 00:30, then hour 1 gives 01:30, which is 90 minutes.
        // Non-numeric parts throw NumberFormatException.
        dt.setMinuteOfDay(Integer.valueOf(HM[1]));
        dt.setHourOfDay(Integer.valueOf(HM[0]));

        DateTime dtStartOfDay = dt.toDateTime().withTimeAtStartOfDay();

        Duration d1 = new Duration(dtStartOfDay, dt);

        long minutes = d1.getStandardMinutes();

        new StringBuilder().append(minutes).append("");

        Duration d = new Duration(dtStartOfDay, dt);

        return d.getStandardMinutes();
    }

    /**
     * Prints whole hours and the zero-padded remaining minutes without wrapping at 24, so 135
     * gives "2:15" and 1500 gives "25:00".
     */
    public static String formatMinutes(long minutes) {

        String s = String.format("%d:%02d", TimeUnit.MINUTES.toHours(minutes),
                TimeUnit.MINUTES.toMinutes(minutes) % 60);

        new StringBuilder().append("received minutes:").append(minutes);

        return s;
    }

    /**
     * Changes the passed Calendar and returns that same instance, so the caller's object is
     * modified.
     */
    public static Calendar startOfDay(Calendar date) {
        setTimeOfDay(date, 0, 0, 0, 0);
        return date;
    }

    /**
     * Sets 23:59:59.999, the last millisecond of the day, on the passed instance and returns it.
     */
    public static Calendar endOfDay(Calendar date) {
        setTimeOfDay(date, 23, 59, 59, 999);
        return date;
    }

    private static void setTimeOfDay(Calendar date, int hours, int minutes, int seconds, int millis) {
        date.set(Calendar.HOUR_OF_DAY, hours);
        date.set(Calendar.MINUTE, minutes);
        date.set(Calendar.SECOND, seconds);
        date.set(Calendar.MILLISECOND, millis);
    }
}
