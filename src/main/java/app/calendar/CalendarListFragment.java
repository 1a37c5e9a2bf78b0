/*
 * Shows one month of calendar events as a flat list, with a summary pager above it and arrows that
 * step a month back or forward. Every month change or retry clears the list and fetches events for
 * the whole month of date, and EventListCallback gets the result. Each callback carries the
 * currentPosition that was current when its request was sent, and a reply is applied only if that
 * counter has not moved since. A successful reply fills the summary pager and the list; a failure
 * shows the error view and hides the host's floating action button. The menu opens the monthly or
 * weekly view, handing over date and clickedDate under the keys that onCreate reads back.
 */
package app.calendar;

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

import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.EventItem;
import com.melsavia.bankpocztowy.network.pojo.request.EventListRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.EventListResultData;
import com.melsavia.bankpocztowy.network.request.GetEventListRequest;
import com.melsavia.bankpocztowy.network.response.GetEventListResponse;
import com.melsavia.bankpocztowy.ui.activity.AddEventActivity;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.ui.fragment.calendar.CalendarMonthlyFragment;
import com.melsavia.bankpocztowy.utils.CalendarUtils;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.widget.FullLengthListView;
import com.melsavia.bankpocztowy.widget.WrapContentHeightViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import app.ui.adapters.EventListAdapter;
import app.ui.adapters.SummaryPagerAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

import org.joda.time.LocalDate;

import pl.envelobank.aplikacja.R;

import ui.fragments.BaseNetworkFragment;

public class CalendarListFragment extends BaseNetworkFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener
{
    private View rootView;
    private View dividerList;
    private View dividerDescription;

    private FullLengthListView listView;
    private TextView monthYearView;
    private ImageView leftArrow, rightArrow;
    private WrapContentHeightViewPager summaryPager;
    private CirclePageIndicator pageIndicator;
    /**
     * date is the month on screen and moves one month per arrow click; clickedDate is only read
     * from the arguments and passed on to the other views.
     */
    private LocalDate date, clickedDate;
    /**
     * Counts month steps from the first month shown: left adds -1, right adds +1. After two left
     * clicks it is -2, so a reply from a request made at -1 no longer matches and is dropped.
     */
    private int currentPosition = 0;
    private LinearLayout noContentContainer;
    private LinearLayout eventsDescriptionContainer;
    private View progressBar;
    private ErrorView errorView;
    private Button retryButton;
    /**
     * The list last given to the adapter, so that onItemClick can map a row position back to its
     * EventItem.
     */
    private List events;
    private final androidx.activity.result.ActivityResultLauncher intentLauncher;

    public CalendarListFragment()
    {
        // The callback runs retry(), which fetches the shown month again.
        intentLauncher = CalendarUtils.registerResultListener(this, () -> retry());
    }

    /**
     * Builds a new adapter for each list rather than updating the old one. The list is also kept
     * in events so that row positions and list indexes stay the same.
     */
    private void showEvents(List events)
    {
        this.events = events;

        EventListAdapter adapter = new EventListAdapter(getActivity(), events, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The divider is shown only when there are rows. An empty list, as passed in by
        // clearEvents, hides it.
        dividerList.setVisibility((events.isEmpty()) ? View.GONE : View.VISIBLE);
    }

    /**
     * page is -1 or +1. The counter is moved before loadEvents so that the new callback carries
     * the new value and any reply still in flight for the old month fails the position check.
     */
    private void changeMonth(final int page)
    {
        currentPosition += page;
        date = date.plusMonths(page);
        updateMonthYearText();

        // The day pager is reset with null data so that nothing from the old month stays on screen
        // before the new reply arrives.
        CalendarUtils.setupDayPager(getActivity(), null, date, summaryPager, pageIndicator);
        errorView.hide();
        clearEvents();
        loadEvents(date);
    }

    private void clearEvents()
    {
        showEvents(new ArrayList());
    }

    /**
     * Asks for the first to the last day of the month that holds dateSelected. For example, any
     * day in a 30-day month gives day 1 to day 30, and February in a leap year gives day 1 to day
     * 29.
     */
    private void loadEvents(LocalDate dateSelected)
    {
        Date startDate = dateSelected.dayOfMonth().withMinimumValue().toDate();
        Date endDate = dateSelected.dayOfMonth().withMaximumValue().toDate();
        EventListRequestData data = new EventListRequestData(startDate, endDate);
        GetEventListRequest request = new GetEventListRequest(data);

        // The screen switches to the loading state only when execute returns true. When it returns
        // false, the views are left as they were.
        if (getSpiceManager().execute(request, new EventListCallback(currentPosition), true))
        {
            showContent(false);
            setLoading(true);
        }
    }

    /**
     * Hiding uses INVISIBLE, not GONE, so the progress bar keeps its layout space and the screen
     * does not jump when loading ends.
     */
    void setLoading(boolean value)
    {
        progressBar.setVisibility(value ? View.VISIBLE : View.INVISIBLE);

        if (value)
        {
            // While loading, the summary pager gets an adapter with null data and the indicator is
            // updated with null, so no figures are shown until onSuccess sets up the pager with
            // the reply.
            SummaryPagerAdapter snapshotPagerAdapter = new SummaryPagerAdapter(getActivity(),
                    date, null);
            summaryPager.setAdapter(snapshotPagerAdapter);
            CalendarUtils.updatePagerIndicator(null, pageIndicator);
        }
    }

    private void setupSummaryPager()
    {
        SummaryPagerAdapter snapshotPagerAdapter = new SummaryPagerAdapter(getActivity(), date, null);
        summaryPager.setAdapter(snapshotPagerAdapter);
        summaryPager.setCurrentItem(0);
        // Keeps up to four pages on each side of the current one alive, so swiping through the
        // summary does not rebuild them.
        summaryPager.setOffscreenPageLimit(4);
        // pageIndicator is first set here. changeMonth and setLoading both use it, so this method
        // must run before either of them.
        pageIndicator = rootView.findViewById(R.id.titles);
        pageIndicator.setViewPager(summaryPager);
    }

    private void onAddEventClick(View view)
    {
        Intent intent = new Intent(getActivity(), AddEventActivity.class);
        // Opens the add-event screen through the launcher, so that a result from it leads to
        // retry().
        intentLauncher.launch(intent);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if (id == R.id.leftArrow)
        {
            previousMonth();
        }
        else if (id == R.id.rightArrow)
        {
            nextMonth();
        }
        else if (id == R.id.retryButton)
        {
            retry();
        }
        else if (id == R.id.floatingActionButton)
        {
            Intent intent = new Intent(getActivity(), AddEventActivity.class);
            intentLauncher.launch(intent);
        }
        else
        {
            Timber.e("Unknown id");
        }
    }

    private void previousMonth()
    {
        changeMonth(-1);
    }

    private void nextMonth()
    {
        changeMonth(1);
    }

    /**
     * Shows the spinner and hides any earlier error before requesting the same month again. The
     * list is cleared afterwards, so the old rows are gone while the request runs.
     */
    private void retry()
    {
        setLoading(true);
        errorView.hide();
        loadEvents(date);
        clearEvents();
    }

    /**
     * true shows the "no events" container and hides the list and its description. false does the
     * reverse. Both branches set dividerList, which showEvents may set again afterwards.
     */
    private void showContent(boolean fromNoData)
    {
        if (fromNoData)
        {
            noContentContainer.setVisibility(View.VISIBLE);
            dividerList.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            eventsDescriptionContainer.setVisibility(View.GONE);
            dividerDescription.setVisibility(View.GONE);
        }
        else
        {
            noContentContainer.setVisibility(View.GONE);
            dividerList.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            eventsDescriptionContainer.setVisibility(View.VISIBLE);
            dividerDescription.setVisibility(View.VISIBLE);
        }
    }

    private void updateMonthYearText()
    {
        // The header is formatted from date, so it must be refreshed after every change to date.
        monthYearView.setText(Formatter.formatDateStyleL(date.toDate()));
    }

    /**
     * With no events, only the empty state is shown and showEvents is not called. The list keeps
     * the empty list that clearEvents gave it before the request.
     */
    void onEventsLoaded(ArrayList events)
    {
        if (!events.isEmpty())
        {
            showContent(false);
            showEvents(events);
        }
        else
        {
            showContent(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The keys "Date" and "ClickedDate" are the ones the weekly and monthly views write before
        // switching here. Missing arguments or missing keys both fall back to today.
        Bundle args = getArguments();
        if (args != null)
        {
            date = (LocalDate) args.getSerializable("Date");
            clickedDate = (LocalDate) args.getSerializable("ClickedDate");
        }

        if (date == null)
        {
            date = new LocalDate();
        }

        if (clickedDate == null)
        {
            clickedDate = new LocalDate();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_calendar_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // bindViews must run first, because bindListeners and setupSummaryPager use the fields it
        // fills.
        rootView = inflater.inflate(R.layout.fragment_calendar_list, container, false);
        setTitle(R.string.title_calendar);

        bindViews();
        bindListeners();
        setupSummaryPager();

        listView.setFocusable(false);
        setHasOptionsMenu(true);
        updateMonthYearText();
        // The first fetch for date starts as soon as the view exists. currentPosition is still 0,
        // so its reply is accepted unless the user changes month first.
        loadEvents(date);

        return rootView;
    }

    public void bindListeners()
    {
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        // The floating action button belongs to the host activity. Its listener is replaced each
        // time this view is created, and it opens the add-event screen with no date.
        getBaseActivity().getFloatingActionButton().setOnClickListener(view -> onAddEventClick(view));
    }

    public void bindViews()
    {
        listView = rootView.findViewById(R.id.listView);
        dividerList = rootView.findViewById(R.id.dividerList);
        summaryPager = rootView.findViewById(R.id.summaryViewPager);
        leftArrow = rootView.findViewById(R.id.leftArrow);
        rightArrow = (ImageView) rootView.findViewById(R.id.rightArrow);
        monthYearView = rootView.findViewById(R.id.monthYearValue);
        eventsDescriptionContainer = rootView.findViewById(R.id.eventsDescriptionContainer);
        noContentContainer = rootView.findViewById(R.id.noContentContainer);
        dividerDescription = rootView.findViewById(R.id.dividerDescription);
        progressBar = rootView.findViewById(R.id.progressBar);

        errorView = new ErrorView((ViewGroup) rootView.findViewById(R.id.dataErrorContainer),
                                  (TextView) rootView.findViewById(R.id.dataErrorText));
        retryButton = rootView.findViewById(R.id.retryButton);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The index into events matches the adapter's list, because showEvents set both from the
        // same list.
        EventItem eventItem = (EventItem) events.get(position);
        CalendarUtils.openEventDetails(getContext(), eventItem, intentLauncher);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.monthlyItem)
        {
            CalendarMonthlyFragment fragment = new CalendarMonthlyFragment();

            Bundle args = new Bundle();
            args.putSerializable("Date", date);
            args.putSerializable("ClickedDate", clickedDate);
            fragment.setArguments(args);
            ((MainScreenActivity) getActivity()).showSecondaryFragment(fragment);
        }
        else if (id == R.id.weeklyItem)
        {
            CalendarWeeklyFragment fragment = new CalendarWeeklyFragment();

            Bundle args = new Bundle();
            args.putSerializable("Date", date);
            args.putSerializable("ClickedDate", clickedDate);
            fragment.setArguments(args);
            ((MainScreenActivity) getActivity()).showSecondaryFragment(fragment);
        }
        else
        {
            Timber.e("Unknown id");
        }

        // Returns the superclass result even after handling the item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the reply to one month request. Every path first checks that the fragment is still
     * added and that position still equals currentPosition; if either check fails, it returns
     * without touching the views.
     */
    private class EventListCallback extends BaseResponseHandler<GetEventListResponse>
    {
        /**
         * The value of currentPosition when this request was sent.
         */
        private final int position;

        EventListCallback(int position)
        {
            super(getNetworkDelegate());
            this.position = position;
        }

        @Override
        public void onSuccess(GetEventListResponse result)
        {
            Timber.i("Result: " + position + " " + result.getData() + ", " +
                      "currentPosition: " + currentPosition);

            if (!isAdded())
            {
                Timber.w("onSuccess: fragment not attached, listener should not be called");
                return;
            }

            // A different month was requested in the meantime
            if (position != currentPosition)
            {
                Timber.i("onSuccess: ignore results");
                return;
            }

            Timber.i("showProgressBar - false: %s", position);
            // Loading ends before the day pager and list are filled. A reply that holds no events
            // leads to the empty state.
            setLoading(false);
            EventListResultData calendarData = result.getData();
            ArrayList<EventItem> events = new ArrayList<>();

            // Flattens months, then days, then each day's events into one list, in the order that
            // the values() of each map returns them.
            for (EventListResultData.MonthItem monthItem : calendarData.getMonths().values())
            {
                for (EventListResultData.DayItem dayItem : monthItem.getDays().values())
                {
                    for (EventItem eventItem : dayItem.getAllEvents().getEvents())
                    {
                        Timber.d("eventItem: %s", eventItem.getEventId());
                        events.add(eventItem);
                    }
                }
            }

            // The day pager gets the reply's data here, replacing the null data that was set while
            // loading.
            CalendarUtils.setupDayPager(getActivity(), calendarData, date, summaryPager, pageIndicator);
            onEventsLoaded(events);
        }

        @Override
        public void onException(final WsException exception)
        {
            if (!isAdded())
            {
                Timber.w("onFailure: fragment not attached, listener should not be called");
                return;
            }

            if (position != currentPosition)
            {
                Timber.i("onException: ignore results");
                return;
            }

            // A failure hides the spinner, shows the exception in the error view and hides the
            // floating action button. retry() does not show the button again.
            setLoading(false);
            errorView.showException(exception);
            getBaseActivity().setFloatingActionButtonVisibility(false);
        }

        @Override
        public void handleError(GetEventListResponse result)
        {
            if (!isAdded())
            {
                Timber.w("onError: fragment not attached, listener should not be called");
                return;
            }

            if (position != currentPosition)
            {
                Timber.i("handleError: ignore results");
                return;
            }

            setLoading(false);
            // Unlike onException, this path reports the server's error code with this class's
            // name.
            errorView.showUnexpectedError("CalendarListFragment", result.getErrorCode());
            getBaseActivity().setFloatingActionButtonVisibility(false);
        }
    }
}
