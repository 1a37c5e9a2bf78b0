/*
 * A dashboard widget showing the seven days of the current Monday-to-Sunday week as cells, with
 * the event list for the selected day below them. The constructor builds and labels the cells,
 * then highlights and selects the current day. setData stores the event data, lists the current
 * date's events and binds event markers to each cell. A tap on another cell moves the highlight
 * and lists that day's events from the stored data. setLoading and setError switch the progress,
 * error and content areas, and setListeners wires list taps and the plan-future button.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.adapters.EventListAdapter;
import app.event.calendar.EventMarkerHolder;

import androidx.core.content.ContextCompat;

import com.melsavia.bankpocztowy.domain.modules.Module;
import com.melsavia.bankpocztowy.helpers.DisabledModuleHelper;
import com.melsavia.bankpocztowy.network.pojo.response.EventListResultData;
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccess;
import com.melsavia.bankpocztowy.utils.CalendarUtils;
import com.melsavia.bankpocztowy.utils.DateUtils2;
import com.melsavia.bankpocztowy.widget.FullLengthListView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.LocalDate;

import pl.envelobank.aplikacja.R;

public class DashboardCalendarView extends FrameLayout {

    private View progressContainer;
    private FullLengthListView listView;
    private View container;
    private TextView noResultText;
    private ImageView planFutureIcon;
    private View planFutureContainer;
    private View errorContainer;
    private View againButton;
    private View noResultContainer;
    /**
     * This stays null until setData is called.
     */
    private EventListResultData eventData;
    /**
     * This holds Monday of the current week, keeping the current time of day, not the current
     * date.
     */
    private DateTime today;
    private LocalDate selectedDate;
    /**
     * Seven holders, where index i is the day i days after Monday.
     */
    private EventMarkerHolder[] dayViews;
    /**
     * The dayNumberContainer of the highlighted cell. onDayClicked compares taps against it by
     * identity.
     */
    private View selectedDayView;
    private String[] dayNames;
    /**
     * Maximum number of rows shown when a day has three or more events. It is 0, showing them
     * all, until setNumberOfTransactions is called.
     */
    private int numberOfTransactions;

    public DashboardCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    /**
     * Cells without a DayItem in the data are skipped and keep whatever they were bound to before.
     */
    private void updateDayItems() {
        for (EventMarkerHolder eventMarkerHolder : dayViews) {
            EventListResultData.DayItem dayItem = CalendarUtils.getDayItem(eventMarkerHolder.getLocalDate(), eventData);
            if (dayItem != null) {
                eventMarkerHolder.bindDayItem(dayItem, getContext());
            }
        }
    }

    private void initDays() {
        DateTime now = new DateTime();
        today = now.withDayOfWeek(DateTimeConstants.MONDAY);
        // This is the offset of the current day from Monday, 0 to 6. For example, a Thursday at
        // 10:00 gives Monday 10:00 and an offset of 3, so cell 3 is highlighted.
        int daysBetween = Days.daysBetween(today, now).getDays();

        // dayNames must hold at least seven entries, with entry i labelling the cell i days after
        // Monday.
        for (int i = 0; i < 7; i++) {
            ((TextView) dayViews[i].getMainContainer().findViewById(R.id.dayNumber)).setText(String.valueOf(today.plusDays(i).getDayOfMonth()));
            ((TextView) dayViews[i].getMainContainer().findViewById(R.id.dayName)).setText(dayNames[i]);
            dayViews[i].setLocalDate(today.plusDays(i).toLocalDate());

            // Only the current day's cell gets the pressed background, bold number and today
            // colour, and it becomes the selection.
            if (i == daysBetween) {
                dayViews[i].getMainContainer().findViewById(R.id.dayNumberContainer)
                        .setBackgroundResource(R.drawable.dashboard_calendar_day_pressed);
                selectedDayView = dayViews[i].getMainContainer().findViewById(R.id.dayNumberContainer);
                ((TextView) selectedDayView.findViewById(R.id.dayNumber)).setTypeface(null, Typeface.BOLD);
                ((TextView) selectedDayView.findViewById(R.id.dayNumber)).setTextColor(ContextCompat.getColor(getContext(),R.color.calendar_today_color));
                selectedDate = dayViews[i].getLocalDate();
            }

            // The position tag is read back in onDayClicked to rebuild that cell's date.
            dayViews[i].getMainContainer().findViewById(R.id.dayNumberContainer).setTag(R.id.POSITION, i);
            dayViews[i].getMainContainer().findViewById(R.id.dayNumberContainer).setOnClickListener(this::onDayClicked);
        }
    }

    private void showEvents(EventListResultData.DayItem dayItem, LocalDate selectedDate) {
        if (dayItem == null || dayItem.getAllEvents().getEvents().isEmpty()) {
            // When there are no events, the message depends on the date. Days before the current
            // date get the past-day text; the current day and later days get the other text.
            if (selectedDate.isBefore(new LocalDate())) {
                noResultText.setText(R.string.dashboard_calendar_no_event_past);
            } else {
                noResultText.setText(R.string.dashboard_calendar_no_event_today_future);
            }
            noResultText.setVisibility(VISIBLE);
            noResultContainer.setVisibility(VISIBLE);
            listView.setVisibility(GONE);
        } else {
            noResultText.setVisibility(GONE);
            noResultContainer.setVisibility(GONE);
            listView.setVisibility(VISIBLE);

            EventListAdapter adapter;

            new StringBuilder().append("addItems: ").append(dayItem.getAllEvents().getEvents().size());

            // Three or more events are cut to numberOfTransactions rows, capped at the event count;
            // an unset limit shows them all. Fewer than three are all shown.
            if (dayItem.getAllEvents().getEvents().size() >= 3) {
                int size = dayItem.getAllEvents().getEvents().size();
                // For example, with 5 events, numberOfTransactions 2 gives subList(0, 2), while 0
                // or 10 gives all 5.
                int limit = numberOfTransactions > 0 ? Math.min(numberOfTransactions, size) : size;
                adapter = new EventListAdapter(getContext(), dayItem.getAllEvents().getEvents().subList(0, limit), true);
            } else {
                adapter = new EventListAdapter(getContext(), dayItem.getAllEvents().getEvents(), true);
            }
            listView.setAdapter(adapter);

        }
    }

    /**
     * dayViews and dayNames must be filled before initDays runs, because it indexes both.
     */
    private void initViews() {
        inflate(getContext(), R.layout.dashboard_widget_calendar_view, this);
        progressContainer = findViewById(R.id.calendarProgressContainer);
        listView = findViewById(R.id.calendarListView);
        listView.setFocusable(false);
        container = findViewById(R.id.contentContainer);
        noResultText = findViewById(R.id.noResultText);
        planFutureContainer = findViewById(R.id.planFutureContainer);
        planFutureIcon = findViewById(R.id.planFutureIcon);
        noResultContainer = findViewById(R.id.noResultContainer);
        errorContainer = findViewById(R.id.calendarErrorContainer);
        againButton = findViewById(R.id.againCalendarButton);
        dayViews = new EventMarkerHolder[]{
                new EventMarkerHolder((RelativeLayout) findViewById(R.id.firstDay)),
                new EventMarkerHolder((RelativeLayout) findViewById(R.id.secondDay)),
                new EventMarkerHolder((RelativeLayout) findViewById(R.id.thirdDay)),
                new EventMarkerHolder((RelativeLayout) findViewById(R.id.fourthDay)),
                new EventMarkerHolder((RelativeLayout) findViewById(R.id.fifthDay)),
                new EventMarkerHolder((RelativeLayout) findViewById(R.id.sixthDay)),
                new EventMarkerHolder((RelativeLayout) findViewById(R.id.seventhDay))
        };
        dayNames = DateUtils2.getShortWeekdayNames(getResources());
        initDays();

    }

    private void onDayClicked(View v) {
        // A tap on the cell that is already selected changes nothing.
        if (v == selectedDayView) {
            return;
        } else {
            v.setBackgroundResource(R.drawable.dashboard_calendar_day_pressed);
            if (selectedDayView != null) {
                // The old cell gets the today background if its date is the current date,
                // otherwise the default one. Its bold text and colour are left as they are.
                if (Days.daysBetween(selectedDate, new LocalDate()).getDays() == 0) {
                    selectedDayView.setBackgroundResource(R.drawable.dashboard_calendar_today);
                } else {
                    selectedDayView.setBackgroundResource(R.drawable.dashboard_calendar_day_default);
                }
            }
            selectedDayView = v;
            // The date is Monday plus the tapped cell's position tag. For example, tag 4 gives
            // Friday.
            selectedDate = today.toLocalDate().plusDays((int) v.getTag(R.id.POSITION));
            showEvents(CalendarUtils.getDayItem(selectedDate, eventData), selectedDate);
        }
    }

    private void onPlanFutureClick(View view) {
        DisabledModuleHelper.showDisabledDialog(getContext());
    }

    /**
     * Module access is read when this is called. If payments are disabled, the icon is desaturated
     * and a tap shows the disabled dialog instead of calling callPaymentActivity.
     */
    public void setListeners(AdapterView.OnItemClickListener listener, OnClickListener callPaymentActivity) {
        listView.setOnItemClickListener(listener);
        OnClickListener planFutureListener;
        if(ModuleAccess.INSTANCE.isDisabled(Module.PAYMENTS)) {
            planFutureIcon.setColorFilter(DisabledModuleHelper.getSaturationFilter());
            planFutureListener = this::onPlanFutureClick;
        } else {
            planFutureListener = callPaymentActivity;
        }
        planFutureContainer.setOnClickListener(planFutureListener);
    }

    /**
     * Passing false only hides the progress. Showing content is left to setData and setError.
     */
    public void setLoading(boolean isLoading) {
        progressContainer.setVisibility(isLoading ? VISIBLE : GONE);
        if (isLoading) {
            errorContainer.setVisibility(GONE);
            listView.setVisibility(GONE);
            this.container.setVisibility(GONE);
        }
    }

    public void setData(EventListResultData eventListResultData) {
        eventData = eventListResultData;
        // This always lists the current date's events, not those of the highlighted day.
        showEvents(CalendarUtils.getDayItem(new LocalDate(), eventListResultData), new LocalDate());
        updateDayItems();
    }

    /**
     * Both branches keep the content container visible and differ only in whether the error or the
     * list shows.
     */
    public void setError(boolean hasError) {
        if (hasError) {
            errorContainer.setVisibility(VISIBLE);
            listView.setVisibility(GONE);
            container.setVisibility(VISIBLE);
        } else {
            errorContainer.setVisibility(GONE);
            listView.setVisibility(VISIBLE);
            container.setVisibility(VISIBLE);
        }
    }

    public void setOnRetryClickListener(OnClickListener callPaymentsActivity) {
        againButton.setOnClickListener(callPaymentsActivity);
    }

    /**
     * Zero or a negative value means no limit, because showEvents only applies values above 0.
     */
    public void setNumberOfTransactions(int numberOfTransactions) {
        this.numberOfTransactions = numberOfTransactions;
    }
}
