/*
 * Mutable calendar-event form model that screens fill through setters and then turn into a
 * CreateEventRequestData with getEventRequestData. That method always fills the basic fields, adds
 * a repeat cycle only when repeat is checked, and adds notifications only when remind is checked.
 * The cycle builder picks a weekday rule by repeat period, then an end rule by end type. For a
 * MAX_OCCURRENCES end, the weekday and week number are derived from eventDate instead of from the
 * user's chosen days. Which fields must be set depends on these choices, since each branch reads
 * only its own fields.
 */
package com.melsavia.bankpocztowy.model;

import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.EventCycle;
import com.melsavia.bankpocztowy.network.pojo.Notification;
import com.melsavia.bankpocztowy.network.pojo.request.CreateEventRequestData;
import com.melsavia.bankpocztowy.ui.fragment.calendar.BaseEventFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class Event {

    /**
     * Starts as an empty Amount, so the request never gets a null amount unless setAmount(null) is
     * called.
     */
    private Amount amount = new Amount();
    private Calendar eventDate;
    private String name;
    private boolean repeatChecked = false;
    private boolean remindChecked = false;
    /**
     * Used only when repeat is checked; fillCycle reads it, so it must be set then.
     */
    private CycleFrequency repeatEvery;
    private BaseEventFragment.RepeatBaseOn repeatBaseOn;
    private EventCycle.RepeatPeriod repeatPeriod;
    private EventCycle.CycleEndType cycleEndType;
    /**
     * Kept as text and parsed with Long.valueOf only for a MAX_OCCURRENCES end; non-numeric text
     * throws NumberFormatException.
     */
    private String maxOccurrences;
    /**
     * Read only for an END_DATE end, and must be set in that case.
     */
    private Calendar finalDate;
    /**
     * Days chosen for a weekly repeat; sent as is only when the end type is not MAX_OCCURRENCES.
     */
    private List<EventCycle.WeekDay> weekDay;
    /**
     * Days chosen for a monthly repeat based on week; paired with weekNumber.
     */
    private List<EventCycle.WeekDay> dayInMonth;
    private EventCycle.WeekNumber weekNumber;

    //notifications
    private Notification pushNotification = new Notification();
    private Notification mailNotification = new Notification();
    private Notification smsNotification = new Notification();
    /**
     * These flags, not whether a Notification object exists, decide which channels go into the
     * request.
     */
    private boolean pushNotificationVisible;
    private boolean smsNotificationVisible;
    private boolean mailNotificationVisible;

    /**
     * Calendar.MONDAY is 2, so "(day + 5) % 7" maps Monday to index 0 of WeekDay.values() and
     * Sunday to index 6; week 1 of the month maps to index 0.
     */
    private void applyDayCycle(EventCycle cycle) {
        if (cycleEndType == EventCycle.CycleEndType.MAX_OCCURRENCES) {
            cycle.setWeekDays(Collections.singletonList(EventCycle.WeekDay.values()[(eventDate.get(Calendar.DAY_OF_WEEK) + 5) % 7]));
            cycle.setWeekNumber(EventCycle.WeekNumber.values()[eventDate.get(Calendar.WEEK_OF_MONTH) - 1]);
        } else {
            cycle.setWeekDays(null);
            cycle.setWeekNumber(null);
        }
    }

    /**
     * eventDate must be set, since getTime is called on it; the liability flag is always sent as
     * true.
     */
    private void fillBasicData(CreateEventRequestData data) {
        data.setEventDate(eventDate.getTime());
        data.setAmount(amount);
        data.setEventName(name);
        data.setLiability(true);
    }

    /**
     * repeatEvery, repeatPeriod and cycleEndType must all be set, because each one is dereferenced
     * or switched on. Example: repeatEvery FIVE gives "5", which Long.valueOf turns into 5.
     */
    private void fillCycle(CreateEventRequestData data) {
        EventCycle cycle = new EventCycle();
        cycle.setRepeatEvery(Long.valueOf(repeatEvery.getCycleFreq()));
        // Any period not listed here sets no weekday or week-number rule.
        switch (repeatPeriod) {
            case MONTH:
                applyMonthCycle(cycle);
                break;
            case WEEK:
                applyWeekCycle(cycle);
                break;
            case DAY:
                applyDayCycle(cycle);
                break;
            case YEAR:
                applyYearCycle(cycle);
                break;
        }
        cycle.setRepeatPeriod(repeatPeriod);

        cycle.setCycleEndType(cycleEndType);
        // Each branch clears the end fields that do not apply, so only one end rule is sent.
        switch (cycleEndType) {
            case END_DATE:
                cycle.setEndDate(finalDate.getTime());
                cycle.setMaxOccurrences(null);
                break;
            case NEVER:
                cycle.setEndDate(null);
                cycle.setMaxOccurrences(null);
                break;
            case MAX_OCCURRENCES:
                cycle.setEndDate(null);
                cycle.setMaxOccurrences(Long.valueOf(maxOccurrences));
                break;
            // Unlisted end types set neither an end date nor a count.
            default:
                break;
        }
        data.setEventCycle(cycle);
        data.setIsCyclic(true);
    }

    /**
     * A repeat based on week sends the user's week number and days; otherwise it follows the same
     * derived-or-cleared rule as the day cycle.
     */
    private void applyMonthCycle(EventCycle cycle) {
        if (repeatBaseOn == BaseEventFragment.RepeatBaseOn.WEEK) {
            cycle.setWeekNumber(weekNumber);
            cycle.setWeekDays(dayInMonth);
        } else if (cycleEndType == EventCycle.CycleEndType.MAX_OCCURRENCES) {
            // Example: a Wednesday in the third week gives DAY_OF_WEEK 4, so (4 + 5) % 7 = 2, and
            // WEEK_OF_MONTH 3 gives index 2.
            cycle.setWeekDays(Collections.singletonList(EventCycle.WeekDay.values()[(eventDate.get(Calendar.DAY_OF_WEEK) + 5) % 7]));
            cycle.setWeekNumber(EventCycle.WeekNumber.values()[eventDate.get(Calendar.WEEK_OF_MONTH) - 1]);
        } else {
            cycle.setWeekDays(null);
            cycle.setWeekNumber(null);
        }
    }

    /**
     * Order is SMS, mail, then push; if no flag is on, an empty list is still sent. This runs only
     * when remind is checked, so otherwise notifications stay unset.
     */
    private void fillNotifications(CreateEventRequestData data) {
        List<Notification> notifications = new ArrayList<>();
        if (smsNotificationVisible) {
            notifications.add(smsNotification);
        }
        if (mailNotificationVisible) {
            notifications.add(mailNotification);
        }
        if (pushNotificationVisible) {
            notifications.add(pushNotification);
        }
        data.setNotifications(notifications);
    }

    /**
     * Without a count limit, the user's weekDay list is sent and the week number is left
     * untouched.
     */
    private void applyWeekCycle(EventCycle cycle) {
        if (cycleEndType == EventCycle.CycleEndType.MAX_OCCURRENCES) {
            // The same eventDate-derived day and week as the other MAX_OCCURRENCES branches.
            cycle.setWeekDays(Collections.singletonList(EventCycle.WeekDay.values()[(eventDate.get(Calendar.DAY_OF_WEEK) + 5) % 7]));
            cycle.setWeekNumber(EventCycle.WeekNumber.values()[eventDate.get(Calendar.WEEK_OF_MONTH) - 1]);
        } else {
            cycle.setWeekDays(weekDay);
        }
    }

    /**
     * The derived or cleared rule matches the day cycle; the year rule adds nothing of its own.
     */
    private void applyYearCycle(EventCycle cycle) {
        if (cycleEndType == EventCycle.CycleEndType.MAX_OCCURRENCES) {
            cycle.setWeekDays(Collections.singletonList(EventCycle.WeekDay.values()[(eventDate.get(Calendar.DAY_OF_WEEK) + 5) % 7]));
            cycle.setWeekNumber(EventCycle.WeekNumber.values()[eventDate.get(Calendar.WEEK_OF_MONTH) - 1]);
        } else {
            cycle.setWeekDays(null);
            cycle.setWeekNumber(null);
        }
    }

    /**
     * Returns the held instance itself, so edits made through it change this event.
     */
    public Amount getAmount() {
        return amount;
    }

    public EventCycle.CycleEndType getCycleEndType() {
        return cycleEndType;
    }

    public List<EventCycle.WeekDay> getDayInMonth() {
        return dayInMonth;
    }

    public Calendar getEventDate() {
        return eventDate;
    }

    /**
     * Builds a new request on each call from the current field values. Cycle and notifications are
     * filled before the basic fields, and the event is not changed by the call.
     */
    public CreateEventRequestData getEventRequestData() {
        CreateEventRequestData data = new CreateEventRequestData();
        if (repeatChecked) {
            fillCycle(data);
        } else {
            // A non-repeating event explicitly sends no cycle.
            data.setIsCyclic(false);
            data.setEventCycle(null);
        }
        if (remindChecked) {
            fillNotifications(data);
        }
        fillBasicData(data);
        return data;
    }

    public Calendar getFinalDate() {
        return finalDate;
    }

    public Notification getMailNotification() {
        return mailNotification;
    }

    public String getMaxOccurrences() {
        return maxOccurrences;
    }

    public String getName() {
        return name;
    }

    public Notification getPushNotification() {
        return pushNotification;
    }

    public BaseEventFragment.RepeatBaseOn getRepeatBaseOn() {
        return repeatBaseOn;
    }

    public CycleFrequency getRepeatEvery() {
        return repeatEvery;
    }

    public EventCycle.RepeatPeriod getRepeatPeriod() {
        return repeatPeriod;
    }

    public Notification getSmsNotification() {
        return smsNotification;
    }

    public List<EventCycle.WeekDay> getWeekDay() {
        return weekDay;
    }

    public EventCycle.WeekNumber getWeekNumber() {
        return weekNumber;
    }

    public boolean isMailNotificationVisible() {
        return mailNotificationVisible;
    }

    public boolean isPushNotificationVisible() {
        return pushNotificationVisible;
    }

    public boolean isRemindChecked() {
        return remindChecked;
    }

    public boolean isRepeatChecked() {
        return repeatChecked;
    }

    public boolean isSmsNotificationVisible() {
        return smsNotificationVisible;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public void setCycleEndType(EventCycle.CycleEndType cycleEndType) {
        this.cycleEndType = cycleEndType;
    }

    public void setDayInMonth(List<EventCycle.WeekDay> dayInMonth) {
        this.dayInMonth = dayInMonth;
    }

    public void setEventDate(Calendar eventDate) {
        this.eventDate = eventDate;
    }

    public void setFinalDate(Calendar finalDate) {
        this.finalDate = finalDate;
    }

    public void setMailNotification(Notification mailNotification) {
        this.mailNotification = mailNotification;
    }

    public void setMailNotificationVisible(boolean mailNotificationVisible) {
        this.mailNotificationVisible = mailNotificationVisible;
    }

    public void setMaxOccurrences(String maxOccurrences) {
        this.maxOccurrences = maxOccurrences;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPushNotification(Notification pushNotification) {
        this.pushNotification = pushNotification;
    }

    public void setPushNotificationVisible(boolean pushNotificationVisible) {
        this.pushNotificationVisible = pushNotificationVisible;
    }

    public void setRemindChecked(boolean remindChecked) {
        this.remindChecked = remindChecked;
    }

    public void setRepeatBaseOn(BaseEventFragment.RepeatBaseOn repeatBaseOn) {
        this.repeatBaseOn = repeatBaseOn;
    }

    public void setRepeatChecked(boolean repeatChecked) {
        this.repeatChecked = repeatChecked;
    }

    public void setRepeatEvery(CycleFrequency repeatEvery) {
        this.repeatEvery = repeatEvery;
    }

    public void setRepeatPeriod(EventCycle.RepeatPeriod repeatPeriod) {
        this.repeatPeriod = repeatPeriod;
    }

    public void setSmsNotification(Notification smsNotification) {
        this.smsNotification = smsNotification;
    }

    public void setSmsNotificationVisible(boolean smsNotificationVisible) {
        this.smsNotificationVisible = smsNotificationVisible;
    }

    public void setWeekDay(List<EventCycle.WeekDay> weekDay) {
        this.weekDay = weekDay;
    }

    public void setWeekNumber(EventCycle.WeekNumber weekNumber) {
        this.weekNumber = weekNumber;
    }

    public enum CycleFrequency {
        ONE(1),
        TWO(2),
        THREE(3),
        FOUR(4),
        FIVE(5),
        SIX(6),
        SEVEN(7),
        EIGHT(8),
        NINE(9),
        TEN(10),
        ELEVEN(11),
        TWELVE(12),
        THIRTEEN(13),
        FOURTEEN(14),
        FIFTEEN(15),
        SIXTEEN(16),
        SEVENTEEN(17),
        EIGHTEEN(18),
        NINETEEN(19),
        TWENTY(20),
        TWENTYONE(21),
        TWENTYTWO(22),
        TWENTYTHREE(23),
        TWENTYFOUR(24),
        TWENTYFIVE(25),
        TWENTYSIX(26),
        TWENTYSEVEN(27),
        TWENTYEIGHT(28),
        TWENTYNINE(29),
        THIRTY(30);

        private int cycleFreq;

        CycleFrequency(int cycleFreq) {
            this.cycleFreq = cycleFreq;
        }

        /**
         * Returned as text; fillCycle parses it back into a Long.
         */
        public String getCycleFreq() {
            return String.valueOf(cycleFreq);
        }
    }
}
