/*
 * Shows one month of a calendar in a swipeable pager, with a summary pager and a list of events
 * for the selected day below it. Month pages report through CalendarCallback when they are shown,
 * loaded or hidden; each is kept in calendars by page position and gets an event request, whose
 * ResponseCallback stores the result in that month's model and fills the summary and list when the
 * month is on screen. Arrows, swipes and taps on days of a neighbouring month all end in
 * changeMonth, which moves currentPosition and date by the same step. The flags
 * pageListenerEnabled and reloadPending keep the page-selected callback and onResume from redoing
 * work that an arrow move or a reload has already done.
 */
package com.melsavia.bankpocztowy.ui.fragment.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapters.BaseCalendarPagerAdapter;
import app.ui.adapters.EventListAdapter;
import app.ui.adapters.MonthPagerAdapter;
import app.ui.adapters.SummaryPagerAdapter;
import timber.log.Timber;
import ui.fragments.BaseNetworkFragment;
import app.calendar.CalendarListFragment;
import app.calendar.CalendarWeeklyFragment;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.EventItem;
import com.melsavia.bankpocztowy.network.pojo.response.EventListResultData;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetEventListResponse;
import com.melsavia.bankpocztowy.ui.activity.AddEventActivity;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.utils.CalendarUtils;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.widget.FullLengthListView;
import com.melsavia.bankpocztowy.widget.WrapContentHeightViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.calendar.DayInfo;

import org.joda.time.LocalDate;

public class CalendarMonthlyFragment extends BaseNetworkFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private WrapContentHeightViewPager summaryPager;
    private MonthPagerAdapter pagerAdapter;
    private WrapContentHeightViewPager calendarPager;
    private TextView monthYearText;
    private View rootView;
    private ImageView rightArrow;
    private ImageView leftArrow;
    private View dividerList;
    private FullLengthListView listView;
    private CirclePageIndicator pageIndicator;
    /**
     * Month on screen; changeMonth moves it by whole months alongside currentPosition, and a tap
     * on a day of the same month replaces it with that day, so it can hold any day of the month.
     */
    private LocalDate date;
    /**
     * Pager index of the month on screen; starts at the adapter's default position and must change
     * by exactly the month step applied to date.
     */
    private int currentPosition;
    private LinearLayout noContentContainer;
    private Button retryButton;
    private View progressBar;
    private ErrorView errorView;
    private LinearLayout eventsDescriptionContainer;
    private View dividerDescription;
    private final CalendarUtils.DaySelectionCallback dayListener = new DayClickHandler();
    private final CalendarUtils.CalendarMonthListener monthListener = new CalendarCallback();
    // Requests in progress, keyed by calendar page position
    private final Map pendingRequests = new HashMap<>();
    /**
     * Month pages reported by the adapter, keyed by page position; loadCalendar adds them and
     * onMonthHidden removes them, so a missing key means no page to read or mark.
     */
    private final Map<Integer, CalendarUtils.CalendarMonthContract> calendars = new HashMap<>();
    /**
     * Turned off while the arrows move the pager; if onPageSelected ran then, it would call
     * changeMonth with a step of zero and clear the selection on the month just shown.
     */
    private boolean pageListenerEnabled = true;
    /**
     * Set by reload and cleared by onResume, so the resume that follows a reload skips the
     * pending-request step once.
     */
    private boolean reloadPending = false;
    /**
     * Selected day, kept across month changes; every month page that shows it marks it, and it is
     * handed to the add screen and to the list and weekly views.
     */
    private LocalDate clickedDate;
    /**
     * Created in the constructor because the Activity Result API only accepts registration before
     * the fragment is created; results come back through reload.
     */
    private final ActivityResultLauncher<Intent> intentLauncher;

    public CalendarMonthlyFragment() {
        final CalendarMonthlyFragment fragment = this;
        intentLauncher = CalendarUtils.registerResultListener(this, fragment::reload);
    }

    /**
     * Starts the summary pager for date with no event data and binds the dot indicator to it;
     * pageIndicator is assigned only here, so setLoading and changeMonth depend on this having
     * run.
     */
    private void setupSummaryPager() {
        final SummaryPagerAdapter adapter = new SummaryPagerAdapter(getActivity(), date, null);
        summaryPager.setAdapter(adapter);
        summaryPager.setCurrentItem(0);
        summaryPager.setOffscreenPageLimit(4);

        pageIndicator = (CirclePageIndicator) rootView.findViewById(pl.envelobank.aplikacja.R.id.titles);
        pageIndicator.setViewPager(summaryPager);
    }

    /**
     * Needs rootView from onCreateView; every later view access goes through the fields set here.
     */
    private void bindViews() {
        leftArrow = (ImageView) rootView.findViewById(pl.envelobank.aplikacja.R.id.leftArrow);
        rightArrow = (ImageView) rootView.findViewById(pl.envelobank.aplikacja.R.id.rightArrow);
        monthYearText = (TextView) rootView.findViewById(pl.envelobank.aplikacja.R.id.monthYearValue);
        dividerList = rootView.findViewById(pl.envelobank.aplikacja.R.id.dividerList);

        listView = (FullLengthListView) rootView.findViewById(pl.envelobank.aplikacja.R.id.listView);

        summaryPager = (WrapContentHeightViewPager) rootView.findViewById(pl.envelobank.aplikacja.R.id.summaryViewPager);
        calendarPager = (WrapContentHeightViewPager) rootView.findViewById(pl.envelobank.aplikacja.R.id.calendarViewPager);

        noContentContainer = (LinearLayout) rootView.findViewById(pl.envelobank.aplikacja.R.id.noContentContainer);

        eventsDescriptionContainer = (LinearLayout) rootView.findViewById(pl.envelobank.aplikacja.R.id.eventsDescriptionContainer);

        dividerDescription = rootView.findViewById(pl.envelobank.aplikacja.R.id.dividerDescription);

        errorView = new ErrorView((ViewGroup) rootView.findViewById(pl.envelobank.aplikacja.R.id.dataErrorContainer), (TextView) rootView.findViewById(pl.envelobank.aplikacja.R.id.dataErrorText));
        retryButton = (Button) rootView.findViewById(pl.envelobank.aplikacja.R.id.retryButton);
        progressBar = rootView.findViewById(pl.envelobank.aplikacja.R.id.progressBar);
    }

    /**
     * Listener of the activity's floating button; clickedDate is never null here because onCreate
     * defaults it to today. With today on the 10th, a click on the 10th passes the date (isBefore
     * is false for equal days) while the 3rd passes nothing.
     */
    private void onAddEventClick(View v) {
        Intent intent = new Intent(getActivity(), AddEventActivity.class);

        // EVENT_DATE is added only when the day is not before today. Otherwise the add screen
        // gets no date.
        if (!clickedDate.isBefore(new LocalDate())) {
            intent.putExtra("EVENT_DATE", clickedDate.toDate());
        }
        intentLauncher.launch(intent);

    }


    /**
     * Factory handed to cancelPendingRequest in onResume; each callback is tied to the page
     * position it was made for.
     */
    private BaseResponseHandler createResponseCallback(Fragment fragment, int position) {
        return new ResponseCallback(fragment, position);
    }

    /**
     * Events are cleared and currentPosition moved by changeMonth before the pager scrolls, so the
     * scroll lands on the already updated position.
     */
    private void previousMonth() {
        pageListenerEnabled = false;

        clearEvents();

        changeMonth(-1);
        calendarPager.setCurrentItem(currentPosition, true);

        pageListenerEnabled = true;
    }

    /**
     * Mirror of previousMonth with a step of +1.
     */
    private void nextMonth() {
        pageListenerEnabled = false;

        clearEvents();

        changeMonth(1);
        calendarPager.setCurrentItem(currentPosition, true);

        pageListenerEnabled = true;
    }

    /**
     * Resets the screen to loading, hides any error and shows the add button again, undoing what
     * the error handlers set; the adapter refresh is the step that can lead pages to report
     * through monthListener, where requests are sent.
     */
    private void reload() {
        Timber.d("reload");

        reloadPending = true;

        setLoading(true);
        errorView.hide();
        getBaseActivity().setFloatingActionButtonVisibility(true);

        pagerAdapter.notifyDataSetChanged();
        clearEvents();
    }

    /**
     * True shows the empty-day message and hides the list and its description; false does the
     * reverse. showEvents later sets dividerList again from the list size.
     */
    private void showContent(boolean noContent) {
        if (noContent) {
            noContentContainer.setVisibility(View.VISIBLE);
            dividerList.setVisibility(View.VISIBLE);

            listView.setVisibility(View.GONE);

            eventsDescriptionContainer.setVisibility(View.GONE);
            dividerDescription.setVisibility(View.GONE);
        } else {
            noContentContainer.setVisibility(View.GONE);
            dividerList.setVisibility(View.GONE);

            listView.setVisibility(View.VISIBLE);

            eventsDescriptionContainer.setVisibility(View.VISIBLE);
            dividerDescription.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loading swaps in a summary adapter with no data and resets the indicator, so figures from
     * the previous month do not stay visible; stopping only hides the progress bar, and INVISIBLE
     * keeps its space in the layout.
     */
    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        if (loading) {
            final SummaryPagerAdapter adapter = new SummaryPagerAdapter(getActivity(), date, null);
            summaryPager.setAdapter(adapter);
            CalendarUtils.updatePagerIndicator(null, pageIndicator);
        }
    }

    private void updateMonthYearText() {
        monthYearText.setText(Formatter.formatDateStyleL(date.toDate()));
    }

    /**
     * A new adapter is built on every call; an empty list hides dividerList, which is how
     * clearEvents removes it.
     */
    private void showEvents(List<EventItem> events) {
        Timber.i("addItems: %s", events.size());

        final EventListAdapter adapter = new EventListAdapter(getActivity(), events, false);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        dividerList.setVisibility(events.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Example: position 100, date 31 March, step -1 clears the selection on page 100, moves to
     * page 99 and, since Joda's plusMonths clamps the day, to 29 February in a leap year. Page 99
     * then shows its stored data at once, or loading until processSuccess fills it.
     */
    private void changeMonth(int step) {
        if (calendars.get(currentPosition) != null) {
            calendars.get(currentPosition).clearSelection();
        }
        // Both moves must stay together; processSuccess compares positions and the summary pager
        // reads date.
        currentPosition += step;
        date = date.plusMonths(step);
        updateMonthYearText();

        CalendarUtils.CalendarMonthContract calendar = calendars.get(currentPosition);
        // Page not yet reported by the adapter; loadCalendar will register it and the response for
        // it fills the screen.
        if (calendar == null) {
            Timber.e("null calendar");
            return;
        }

        if (calendar.isDayVisible(clickedDate)) {
            calendar.markDayAsClicked(clickedDate);
        }

        // No model yet means the month's request has not returned with data.
        if (calendar.getModel() != null) {
            CalendarUtils.setupDayPager(getActivity(), calendar.getModel(), date, summaryPager, pageIndicator);

            if (calendar.isDayVisible(clickedDate)) {
                showDay(calendar.findDay(clickedDate));
            } else {
                // The selected day is not on this month, so the list area stays in content mode
                // but empty after clearEvents.
                showContent(false);
            }
            setLoading(false);
        } else {
            setLoading(true);
            showContent(false);
        }
    }

    private void clearEvents() {
        showEvents(new ArrayList<>());
    }

    /**
     * A day without an item has no events and gets the empty-day message instead of a list.
     */
    private void showDay(DayInfo dayInfo) {
        if (dayInfo.getDayItem() != null) {
            showContent(false);
            showEvents(dayInfo.getDayItem().getAllEvents().getEvents());

        } else {
            showContent(true);
        }
    }

    /**
     * An offscreen limit of 1 keeps one month on each side of the current page alive.
     */
    private void setupPager() {
        calendarPager.setAdapter(pagerAdapter);
        calendarPager.setCurrentItem(currentPosition);
        calendarPager.addOnPageChangeListener(new PageChangeHandler());
        calendarPager.setOffscreenPageLimit(1);
    }

    /**
     * The add button belongs to the activity, so its listener is set again on each view creation.
     */
    private void bindListeners() {
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        getBaseActivity().getFloatingActionButton().setOnClickListener(this::onAddEventClick);
    }

    /**
     * The two arrows and the retry button share this handler and are told apart by view id.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == pl.envelobank.aplikacja.R.id.leftArrow) {
            previousMonth();

        } else if (id == pl.envelobank.aplikacja.R.id.rightArrow) {
            nextMonth();

        } else if (id == pl.envelobank.aplikacja.R.id.retryButton) {
            reload();
            // The screen is already resumed here, so no onResume follows to consume the flag.
            reloadPending = false;

        } else {
            Timber.w("Unknown item");

        }
    }

    /**
     * Reads the same Date and ClickedDate keys that onOptionsItemSelected writes for the list and
     * weekly views, so switching views keeps the month and the selected day; missing values become
     * today.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            date = (LocalDate) args.getSerializable("Date");
            clickedDate = (LocalDate) args.getSerializable("ClickedDate");
        }

        if (date == null) {
            date = new LocalDate();
        }
        if (clickedDate == null) {
            clickedDate = new LocalDate();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(pl.envelobank.aplikacja.R.menu.menu_calendar_monthly, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views are bound before listeners use them, and pagerAdapter and
        // currentPosition must exist before setupPager.
        rootView = inflater.inflate(pl.envelobank.aplikacja.R.layout.fragment_calendar, container, false);
        setTitle(pl.envelobank.aplikacja.R.string.title_calendar);
        bindViews();
        bindListeners();
        listView.setFocusable(false);

        pagerAdapter = new MonthPagerAdapter(getActivity(), date, dayListener, monthListener);
        currentPosition = BaseCalendarPagerAdapter.getDefaultPosition();

        setHasOptionsMenu(true);

        setupPager();
        setupSummaryPager();

        updateMonthYearText();

        return rootView;
    }

    /**
     * The adapter here is the EventListAdapter from showEvents, so its items are EventItem.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventItem item = (EventItem) listView.getAdapter().getItem(position);
        CalendarUtils.openEventDetails(getContext(), item, intentLauncher);
    }

    /**
     * Both views get the current date and clickedDate; the cast expects the host activity to be
     * MainScreenActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == pl.envelobank.aplikacja.R.id.listItem) {
            CalendarListFragment fragment = new CalendarListFragment();

            Bundle args = new Bundle();
            args.putSerializable("Date", date);
            args.putSerializable("ClickedDate", clickedDate);
            fragment.setArguments(args);

            ((MainScreenActivity) getActivity()).showSecondaryFragment(fragment);

        } else if (itemId == pl.envelobank.aplikacja.R.id.weeklyItem) {
            CalendarWeeklyFragment fragment = new CalendarWeeklyFragment();

            Bundle args = new Bundle();
            args.putSerializable("Date", date);
            args.putSerializable("ClickedDate", clickedDate);
            fragment.setArguments(args);

            ((MainScreenActivity) getActivity()).showSecondaryFragment(fragment);

        } else {
            Timber.e("Unknown id");
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The boolean from cancelPendingRequest, given the pending map, this page's position and
        // the callback factory, decides whether the progress bar shows.
        if (!reloadPending) {
            final CalendarMonthlyFragment fragment = this;
            setLoading(CalendarUtils.cancelPendingRequest(pendingRequests, this, fragment::createResponseCallback, currentPosition));
        }
        reloadPending = false;
    }

    public enum DisplaySnackType implements Serializable {
        DELETE, ADD, MARK_PAID, MARK_UNPAID, MODIFY
    }

    /**
     * Handles a tap on a day cell of any loaded month page.
     */
    class DayClickHandler implements CalendarUtils.DaySelectionCallback {
        @Override
        public void onDaySelected(DayInfo dayInfo) {
            Timber.i("onDayClicked: %s", dayInfo.getDate().toString());

            clickedDate = dayInfo.getDate();
            // When the tapped day's month differs from that of date, the pager moves by one page instead of showing
            // the day here. clickedDate is set first, so changeMonth marks and shows it on the new
            // page.
            if (dayInfo.getDate().monthOfYear().get() != date.monthOfYear().get()) {

                // Only month numbers are compared, so the order comes from isBefore: with date in
                // January, a tapped 31 December differs in month and is before date, so the pager
                // goes back one month.
                if (dayInfo.getDate().isBefore(date)) {
                    previousMonth();
                } else {
                    nextMonth();
                }

            } else {
                // date takes the tapped day, so a later plusMonths keeps that day of month where
                // it exists.
                date = dayInfo.getDate();
                showDay(dayInfo);

            }
        }
    }


    /**
     * A newly shown page and a page whose data was loaded both go through loadCalendar, so either
     * can start a request.
     */
    class CalendarCallback implements CalendarUtils.CalendarMonthListener {

        /**
         * Registers the page, marks the selected day on it and asks sendRequest for its events;
         * the progress bar is shown only when a request was sent and the page is the one on
         * screen.
         */
        private void loadCalendar(CalendarUtils.CalendarMonthContract calendar) {
            Timber.d("days: " + Formatter.formatDateStyleN(calendar.getDateFrom()) + " to " + Formatter.formatDateStyleN(calendar.getDateTo()));

            if (calendars.put(calendar.getPosition(), calendar) != null) {
                Timber.w("calendar " + calendar.getPosition() + " already existed in the map (updated?)" );
            }

            if (calendar.isDayVisible(clickedDate)) {
                calendar.markDayAsClicked(clickedDate);
            }

            if (CalendarUtils.sendRequest(CalendarMonthlyFragment.this, this::createResponseCallback, calendar, pendingRequests)) {
                if (calendar.getPosition() == currentPosition) {
                    setLoading(true);
                }
            }
        }

        /**
         * Same factory as the fragment's own, passed to sendRequest as a method reference.
         */
        private BaseResponseHandler createResponseCallback(Fragment fragment, int position) {
            return new ResponseCallback(fragment, position);
        }

        @Override
        public void onMonthShown(CalendarUtils.CalendarMonthContract calendarMonth) {
            Timber.i("onCalendarUpdated %s", calendarMonth.getPosition());

            loadCalendar(calendarMonth);
        }

        /**
         * After removal, processSuccess finds no page for this position and drops its data.
         */
        @Override
        public void onMonthHidden(CalendarUtils.CalendarMonthContract calendarMonth) {
            Timber.i("onCalendarDestroyed %s", calendarMonth.getPosition());

            if (calendars.remove(calendarMonth.getPosition()) == null) {
                Timber.i("calendar " + calendarMonth.getPosition() + " does not exist the map");
            }
        }

        @Override
        public void onMonthDataLoaded(CalendarUtils.CalendarMonthContract calendarMonth) {
            Timber.i("onCalendarCreated %s", calendarMonth.getPosition());

            loadCalendar(calendarMonth);
        }
    }

    class PageChangeHandler implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * A swipe from page 100 to 101 gives changeMonth(1); arrow moves are skipped here while
         * pageListenerEnabled is false.
         */
        @Override
        public void onPageSelected(int position) {

            Timber.i("onPageSelected: " + position + ", listener enabled: " + pageListenerEnabled);

            if (pageListenerEnabled) {
                clearEvents();
                changeMonth(position - currentPosition);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Handles the event-list response for one page position, fixed at creation.
     */
    private class ResponseCallback extends BaseResponseHandler {
        private final int position;

        ResponseCallback(Fragment fragment, int position) {
            super(CalendarMonthlyFragment.this.getNetworkDelegate());
            this.position = position;

        }

        @Override
        public void handleError(BaseResponse response) {
            // The cast assumes every response handled here is a GetEventListResponse.
            processError((GetEventListResponse) response);
        }

        @Override
        public void onException(WsException exception) {
            // The response can arrive after the fragment is detached, when its views and activity
            // are not usable.
            if (!CalendarMonthlyFragment.this.isAdded()) {
                Timber.w("onFailure: fragment not attached, listener should not be called");
                return;
            }
            setLoading(false);
            // The add button is hidden while an error is shown, until reload or a successful
            // result shows it again.
            errorView.showException(exception);
            CalendarMonthlyFragment.this.getBaseActivity().setFloatingActionButtonVisibility(false);
        }

        @Override
        public void onSuccess(BaseResponse response) {
            processSuccess((GetEventListResponse) response);
        }

        @Override
        public void beforeResult() {
            // Drops this page's entry from pendingRequests, the map that sendRequest and
            // cancelPendingRequest share.
            pendingRequests.remove(Integer.valueOf(position));
        }

        public void processError(GetEventListResponse response) {
            if (!CalendarMonthlyFragment.this.isAdded()) {
                Timber.w("onError: fragment not attached, listener should not be called");
                return;
            }
            setLoading(false);
            errorView.showUnexpectedError("CalendarMonthlyFragment", response.getErrorCode());
            CalendarMonthlyFragment.this.getBaseActivity().setFloatingActionButtonVisibility(false);
        }

        /**
         * Data is stored on the month's page even when it is not on screen, so changeMonth can
         * show it later without a new request.
         */
        public void processSuccess(GetEventListResponse response) {
            Timber.i("Result position: " + position + ", current position: " + currentPosition);

            if (!CalendarMonthlyFragment.this.isAdded()) {
                Timber.w("onSuccess: fragment not attached, listener should not be called");
                return;
            }

            // While an error is shown, every result is dropped until retry or reload hides the
            // error.
            if (errorView.isVisible()) {
                Timber.w("result ignored because of previous errors");
                return;
            }

            // Only the result for the month on screen ends the loading state and restores the add
            // button.
            if (position == currentPosition) {
                Timber.i("Received data for currently displayed month: %s", position);

                setLoading(false);
                errorView.hide();
                CalendarMonthlyFragment.this.getBaseActivity().setFloatingActionButtonVisibility(true);
            }

            EventListResultData data = response.getData();
            CalendarUtils.CalendarMonthContract calendarMonth = calendars.get(position);
            if (calendarMonth == null) {
                Timber.i("calendar " + position + " was already removed");
            } else {
                calendarMonth.setModel(data);
                if (currentPosition == position) {
                    CalendarUtils.setupDayPager(CalendarMonthlyFragment.this.getActivity(), data, date, summaryPager, pageIndicator);
                    // When the selected day is not on this month, the list is left as changeMonth
                    // cleared it.
                    if (calendarMonth.isDayVisible(clickedDate)) {
                        DayInfo dayInfo = calendarMonth.findDay(clickedDate);
                        showDay(dayInfo);
                    }
                }
            }
        }
    }
}
