package com.melsavia.bankpocztowy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.pojo.EventCycle;
import com.melsavia.bankpocztowy.network.pojo.EventItem;
import com.melsavia.bankpocztowy.network.pojo.EventStatus;
import com.melsavia.bankpocztowy.network.pojo.NotificationTimeUnit;
import com.melsavia.bankpocztowy.network.pojo.request.EventListRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.EventListResultData;
import com.melsavia.bankpocztowy.network.request.GetEventListRequest;
import com.melsavia.bankpocztowy.ui.fragment.calendar.CalendarMonthlyFragment;
import com.viewpagerindicator.CirclePageIndicator;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.event.calendar.DayInfo;
import app.ui.adapters.SummaryPagerAdapter;
import pl.envelobank.aplikacja.R;
import ui.fragments.BaseNetworkFragment;

/**
 * What the calendar screens (monthly, weekly, list, dashboard) share: the month and week pages'
 * contract, the event-list request per page, day markers, the currency summary pager and the
 * result of the event screens they start.
 */
public final class CalendarUtils {

    /** Months of the event list are keyed by year and month. */
    private static final String MONTH_KEY_PATTERN = "yyyy-MM";

    private CalendarUtils() {
    }

    public interface DaySelectionCallback {
        void onDaySelected(DayInfo day);
    }

    public interface CalendarMonthListener {
        void onMonthShown(CalendarMonthContract month);

        void onMonthHidden(CalendarMonthContract month);

        void onMonthDataLoaded(CalendarMonthContract month);
    }

    /** One page of the calendar pager: the days it shows and the events loaded for them. */
    public interface CalendarMonthContract {
        int getPosition();

        Date getDateFrom();

        Date getDateTo();

        EventListResultData getModel();

        void setModel(EventListResultData model);

        boolean isDayVisible(LocalDate date);

        DayInfo findDay(LocalDate date);

        void markDayAsClicked(LocalDate date);

        void clearSelection();
    }

    /** Makes the handler that gets the event list of the page at position. */
    public interface ResponseCallbackFactory {
        BaseResponseHandler create(Fragment fragment, int position);
    }

    /**
     * The day's events, or null when the data holds none for it. Days are keyed by their start
     * (UTC midnight) in milliseconds, inside the month of "yyyy-MM".
     */
    public static EventListResultData.DayItem getDayItem(LocalDate date, EventListResultData data) {
        if (date == null || data == null || data.getMonths() == null) {
            return null;
        }
        EventListResultData.MonthItem month = data.getMonths().get(date.toString(MONTH_KEY_PATTERN));
        if (month == null || month.getDays() == null) {
            return null;
        }
        return month.getDays().get(date.toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis());
    }

    /**
     * Hides the marker of a day without events; otherwise shows it red when an event failed,
     * blue while one is still to come and green when all were executed.
     */
    public static void updateDayIndicator(EventListResultData.DayItem dayItem, Context context, View marker) {
        List<EventItem> events = dayItem == null || dayItem.getAllEvents() == null
                ? null : dayItem.getAllEvents().getEvents();
        if (events == null || events.isEmpty()) {
            marker.setVisibility(View.INVISIBLE);
            return;
        }
        boolean failed = false;
        boolean future = false;
        for (EventItem event : events) {
            failed |= event.getEventStatus() == EventStatus.ERROR;
            future |= event.getEventStatus() == EventStatus.FUTURE || event.getEventStatus() == EventStatus.ORDERED;
        }
        marker.setBackgroundResource(failed ? R.drawable.calendar_event_failure
                : future ? R.drawable.calendar_event_future : R.drawable.calendar_event_success);
        marker.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for the events of the page's days; the request is kept under the page's position
     * until it is sent again. Returns whether the request went out.
     */
    public static boolean sendRequest(BaseNetworkFragment fragment, ResponseCallbackFactory factory,
            CalendarMonthContract calendar, Map pendingRequests) {
        GetEventListRequest request = new GetEventListRequest(
                new EventListRequestData(calendar.getDateFrom(), calendar.getDateTo()));
        pendingRequests.put(calendar.getPosition(), request);
        return fragment.getSpiceManager().execute(request, factory.create(fragment, calendar.getPosition()), true);
    }

    /**
     * Cancels the requests still kept and sends them again with new handlers (the old ones
     * belonged to the screen before it was left). Returns whether the current page's is loading.
     */
    public static boolean cancelPendingRequest(Map pendingRequests, BaseNetworkFragment fragment,
            ResponseCallbackFactory factory, int currentPosition) {
        boolean loading = false;
        for (Object entry : pendingRequests.entrySet().toArray()) {
            int position = (Integer) ((Map.Entry) entry).getKey();
            GetEventListRequest request = (GetEventListRequest) ((Map.Entry) entry).getValue();
            fragment.getSpiceManager().cancel(request);
            boolean sent = fragment.getSpiceManager().execute(request, factory.create(fragment, position), true);
            loading |= sent && position == currentPosition;
        }
        return loading;
    }

    /**
     * The launcher for the event screens; a result of RESULT_OK reloads the calendar and shows
     * the snackbar of its SNACK_TYPE.
     */
    public static ActivityResultLauncher<Intent> registerResultListener(Fragment fragment, Runnable reload) {
        return fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() != Activity.RESULT_OK) {
                return;
            }
            reload.run();
            Intent data = result.getData();
            if (data != null && data.getSerializableExtra("SNACK_TYPE") != null && fragment.getActivity() != null) {
                showSnackBar((CalendarMonthlyFragment.DisplaySnackType) data.getSerializableExtra("SNACK_TYPE"),
                        fragment.getActivity());
            }
        });
    }

    /**
     * Opens the event's details. The screen is named, not linked, so the calendar lists do not
     * need its classes.
     */
    public static void openEventDetails(Context context, EventItem eventItem, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent()
                .setClassName(context, "com.melsavia.bankpocztowy.ui.activity.CalendarEventDetailsActivity")
                .putExtra("EVENT_ID", eventItem.getEventId());
        launcher.launch(intent);
    }

    /** Shows the currency summary of the month of date (one page per currency). */
    public static void setupDayPager(Context context, EventListResultData data, LocalDate date, ViewPager summaryPager,
            CirclePageIndicator pageIndicator) {
        EventListResultData.Summary summary = null;
        if (data != null && data.getMonths() != null && date != null) {
            EventListResultData.MonthItem month = data.getMonths().get(date.toString(MONTH_KEY_PATTERN));
            if (month != null && month.getAllEvents() != null) {
                summary = month.getAllEvents().getSummary();
            }
        }
        summaryPager.setAdapter(new SummaryPagerAdapter(context, date, summary));
        updatePagerIndicator(summary, pageIndicator);
    }

    /** The indicator shows only when the summary has more than one currency page. */
    public static void updatePagerIndicator(EventListResultData.Summary summary, CirclePageIndicator pageIndicator) {
        boolean severalPages = summary != null && summary.getCurrencies() != null && summary.getCurrencies().size() > 1;
        pageIndicator.setVisibility(severalPages ? View.VISIBLE : View.INVISIBLE);
        pageIndicator.requestLayout();
        pageIndicator.invalidate();
    }

    public static void showSnackBar(CalendarMonthlyFragment.DisplaySnackType type, Activity activity) {
        int message;
        switch (type) {
            case DELETE:
                message = R.string.calendar_snack_deleted;
                break;
            case ADD:
                message = R.string.calendar_snack_added;
                break;
            case MARK_PAID:
                message = R.string.calendar_snack_marked_paid;
                break;
            case MARK_UNPAID:
                message = R.string.calendar_snack_marked_unpaid;
                break;
            default:
                message = R.string.calendar_snack_modified;
                break;
        }
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * How often a cyclic event repeats: "Every 2 week", then its week days or its week of the
     * month when the cycle has them.
     */
    public static class EventRepeatTextBuilder {
        private final Context context;
        private final long repeatEvery;
        private final EventCycle.RepeatPeriod repeatPeriod;
        private final List<EventCycle.WeekDay> weekDays;
        private final EventCycle.WeekNumber weekNumber;

        public EventRepeatTextBuilder(Context context, long repeatEvery, EventCycle.RepeatPeriod repeatPeriod,
                List<EventCycle.WeekDay> weekDays, EventCycle.WeekNumber weekNumber) {
            this.context = context;
            this.repeatEvery = repeatEvery;
            this.repeatPeriod = repeatPeriod;
            this.weekDays = weekDays;
            this.weekNumber = weekNumber;
        }

        public String getRepeatText() {
            String text = context.getString(R.string.calendar_repeat_every, repeatEvery,
                    repeatPeriod == null ? "" : repeatPeriod.getText(context));
            if (weekDays != null && !weekDays.isEmpty()) {
                List<String> days = new ArrayList<>(weekDays.size());
                for (EventCycle.WeekDay day : weekDays) {
                    days.add(day.getText(context));
                }
                text = context.getString(R.string.calendar_repeat_on_days, text, android.text.TextUtils.join(", ", days));
            }
            if (weekNumber != null) {
                text = context.getString(R.string.calendar_repeat_in_week, text, context.getString(weekNumber.getText()));
            }
            return text;
        }
    }

    /** When a reminder comes: "1 day before, at 9:00". */
    public static class NotificationTextBuilder {
        private final Context context;
        private final NotificationTimeUnit timeUnit;
        private final long time;
        private final long hour;

        public NotificationTextBuilder(Context context, NotificationTimeUnit timeUnit, long time, long hour) {
            this.context = context;
            this.timeUnit = timeUnit;
            this.time = time;
            this.hour = hour;
        }

        public String getNotificationText() {
            return context.getString(R.string.calendar_notification_text, time,
                    timeUnit == null ? "" : timeUnit.getText(context), DateUtils2.formatMinutes(hour));
        }
    }
}
