/*
 * Shows one week of a calendar in a swipeable pager of week pages and lists the events of the day
 * in clickedDate. WeekPagerAdapter reports each week page through WeekLoadListener. That listener
 * stores the page in dayViews under its pager position and sends a request through
 * CalendarUtils.sendRequest, tracked in weekViews. When a WeeklyResponseCallback succeeds, it
 * stores the data on its page and, if that page is current, shows the clicked day. Arrow clicks
 * and swipes both lead to changePage, and ignorePageSelect makes sure an arrow click is handled
 * only once. reloadPending keeps onResume from calling cancelPendingRequest straight after a
 * reload.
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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.EventItem;
import com.melsavia.bankpocztowy.network.response.GetEventListResponse;
import com.melsavia.bankpocztowy.ui.activity.AddEventActivity;
import com.melsavia.bankpocztowy.ui.activity.MainScreenActivity;
import com.melsavia.bankpocztowy.ui.fragment.calendar.CalendarMonthlyFragment;
import com.melsavia.bankpocztowy.utils.CalendarUtils;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.widget.FullLengthListView;
import com.melsavia.bankpocztowy.widget.WrapContentHeightViewPager;

import app.event.calendar.DayInfo;
import app.ui.adapters.BaseCalendarPagerAdapter;
import app.ui.adapters.EventListAdapter;
import app.ui.adapters.WeekPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

import org.joda.time.LocalDate;

import pl.envelobank.aplikacja.R;

import ui.fragments.BaseNetworkFragment;

public class CalendarWeeklyFragment extends BaseNetworkFragment implements View.OnClickListener,
        ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener
{
    private View rootView;
    private View dividerList;
    private View progressBar;
    private View dividerDescription;

    private ImageView leftArrow, rightArrow;
    private WrapContentHeightViewPager calendarPager;
    private LocalDate date, clickedDate;
    /**
     * The current pager index. It starts at the adapter's default position and must equal
     * calendarPager's current item, because swipes are turned into a step of newPosition minus
     * position.
     */
    private int position;
    /**
     * Maps a pager position to the week page registered by loadWeek. Entries are added or
     * replaced, never removed, so a page stays reachable after it is hidden.
     */
    private final Map dayViews = new HashMap<>();
    /**
     * Passed to CalendarUtils.sendRequest and cancelPendingRequest. It is never read or written
     * directly in this class.
     */
    private final Map weekViews = new HashMap();
    private LinearLayout noContentContainer;
    private LinearLayout eventsDescriptionContainer;
    private Button retryButton;
    private ErrorView errorView;
    private FullLengthListView listView;
    private TextView weekNameView;
    private WeekPagerAdapter pagerAdapter;
    private final CalendarUtils.DaySelectionCallback dayListener = new DayListener();
    private final CalendarUtils.CalendarMonthListener weekLoadListener = new WeekLoadListener();
    /**
     * Set by the arrow handlers just before they move the pager, so that the onPageSelected call
     * this causes does not change the page a second time.
     */
    private boolean ignorePageSelect = false;
    /**
     * Set by reload. When set, the next onResume skips its cancelPendingRequest call, and the flag
     * is cleared there.
     */
    private boolean reloadPending = false;
    private final androidx.activity.result.ActivityResultLauncher intentLauncher;

    public CalendarWeeklyFragment()
    {
        // The callback runs reload().
        intentLauncher = CalendarUtils.registerResultListener(this, () -> reload());
    }

    private void showEvents(List events)
    {
        EventListAdapter adapter = new EventListAdapter(getActivity(), events, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        dividerList.setVisibility(events.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * page is the number of weeks to move, which may be more than one after a fast swipe. The mark
     * is cleared on the old page before position changes, because after the change the lookup
     * finds the new page.
     */
    private void changePage(final int page)
    {
        if (dayViews.get(position) != null)
        {
            ((CalendarUtils.CalendarMonthContract) dayViews.get(position)).clearSelection();
        }

        // position and date move together, so that date stays in the week that position points to.
        position += page;
        date = date.plusWeeks(page);
        updateWeekName();
        CalendarUtils.CalendarMonthContract calendar =
                (CalendarUtils.CalendarMonthContract) dayViews.get(position);

        // If the target page has not been registered through loadWeek, the header is already
        // updated but the list and spinner are left as they were.
        if (calendar == null)
        {
            Timber.e("null calendar");
            return;
        }

        // clickedDate stays the same across weeks. It is marked only on a week that contains it.
        if (calendar.isDayVisible(clickedDate))
        {
            calendar.markDayAsClicked(clickedDate);
        }

        // If the week's data has already arrived, it is shown at once and no spinner appears. If
        // it has not, the spinner stays on until onSuccess for this position.
        if (calendar.getModel() != null)
        {
            if (calendar.isDayVisible(clickedDate))
            {
                showDay(calendar.findDay(clickedDate));
            }
            else
            {
                // The clicked day is outside this week, so the list area is shown, empty because
                // the caller cleared the events first.
                showContent(false);
            }
            setLoading(false);
        }
        else
        {
            setLoading(true);
            showContent(false);
        }
    }

    private void clearEvents()
    {
        showEvents(new ArrayList());
    }

    private void bindListeners()
    {
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        getBaseActivity().getFloatingActionButton().setOnClickListener(view -> onAddEventClick(view));
    }

    private void setupPager()
    {
        calendarPager.setAdapter(pagerAdapter);
        // The pager starts at position, which the adapter reports as its default index, so later
        // page steps line up with position.
        calendarPager.setCurrentItem(position);
        calendarPager.addOnPageChangeListener(this);
        // Keeps only the next and previous week pages alive. Those pages also go through loadWeek
        // and are loaded ahead of time.
        calendarPager.setOffscreenPageLimit(1);
    }

    private void bindViews()
    {
        dividerList = rootView.findViewById(R.id.dividerList);
        weekNameView = rootView.findViewById(R.id.weekName);
        listView = rootView.findViewById(R.id.listView);
        calendarPager = rootView.findViewById(R.id.calendarViewPager);
        leftArrow = rootView.findViewById(R.id.leftArrow);
        rightArrow = (ImageView) rootView.findViewById(R.id.rightArrow);
        noContentContainer = rootView.findViewById(R.id.noContentContainer);
        eventsDescriptionContainer = rootView.findViewById(R.id.eventsDescriptionContainer);
        dividerDescription = rootView.findViewById(R.id.dividerDescription);
        progressBar = rootView.findViewById(R.id.progressBar);

        errorView = new ErrorView((ViewGroup) rootView.findViewById(R.id.dataErrorContainer),
                                  (TextView) rootView.findViewById(R.id.dataErrorText));
        retryButton = rootView.findViewById(R.id.retryButton);
    }

    private void onAddEventClick(View view)
    {
        Intent intent = new Intent(getActivity(), AddEventActivity.class);

        // The date is sent to the add-event screen only when clickedDate is today or later. For a
        // past day, isBefore is true and no EVENT_DATE extra is added.
        if (!clickedDate.isBefore(new LocalDate()))
        {
            intent.putExtra("EVENT_DATE", clickedDate.toDate());
        }

        intentLauncher.launch(intent);
    }

    private BaseResponseHandler<GetEventListResponse> createWeekCallback(Fragment fragment, int position)
    {
        return new WeeklyResponseCallback(fragment, position);
    }

    /**
     * The order matters: the flag is set and changePage runs before setCurrentItem, whose
     * onPageSelected call then only resets the flag.
     */
    private void previousWeek()
    {
        ignorePageSelect = true;
        clearEvents();
        changePage(-1);
        calendarPager.setCurrentItem(calendarPager.getCurrentItem() - 1, true);
    }

    private void nextWeek()
    {
        ignorePageSelect = true;
        clearEvents();
        changePage(1);
        calendarPager.setCurrentItem(calendarPager.getCurrentItem() + 1, true);
    }

    /**
     * A reload does not send requests itself. It shows the spinner, hides the error, shows the
     * floating action button and asks the adapter to refresh its pages. The list is cleared until
     * data for the current page arrives.
     */
    private void reload()
    {
        Timber.d("reload");
        reloadPending = true;
        setLoading(true);
        errorView.hide();
        getBaseActivity().setFloatingActionButtonVisibility(true);
        pagerAdapter.notifyDataSetChanged();
        clearEvents();
    }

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

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageSelected( int newPosition)
    {
        // Page changes started by the arrow buttons are already handled there
        if (!ignorePageSelect)
        {
            clearEvents();
            // Turns an absolute page index into a step. For example, moving from 500 to 502 in one
            // swipe gives changePage(2).
            changePage(newPosition - position);
        }

        ignorePageSelect = false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    /**
     * A day with no day item shows the empty state; otherwise its events are listed.
     */
    void showDay(DayInfo day)
    {
        if (day.getDayItem() != null)
        {
            showContent(false);
            showEvents(day.getDayItem().getAllEvents().getEvents());
        }
        else
        {
            showContent(true);
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if (id == R.id.leftArrow)
        {
            previousWeek();
        }
        else if (id == R.id.rightArrow)
        {
            nextWeek();
        }
        else if (id == R.id.retryButton)
        {
            reload();
            // The screen is already resumed here, so no onResume follows to consume the flag.
            reloadPending = false;
        }
        else if (id == R.id.floatingActionButton)
        {
            Intent intent = new Intent(getActivity(), AddEventActivity.class);
            intentLauncher.launch(intent);
        }
        else
        {
            Timber.e("Unknown item");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null)
        {
            // The same keys the list and monthly views write. Missing values fall back to today.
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
        inflater.inflate(R.menu.menu_calendar_weekly, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_calendar_weekly, container, false);
        setTitle(R.string.title_calendar);

        bindViews();
        bindListeners();

        listView.setFocusable(false);
        setHasOptionsMenu(true);
        updateWeekName();
        // The adapter is built from date and both listeners, so date must already be set by
        // onCreate.
        pagerAdapter = new WeekPagerAdapter(getActivity(), date, dayListener, weekLoadListener);
        // Must be set before setupPager, which moves the pager to this index.
        position = BaseCalendarPagerAdapter.getDefaultPosition();
        setupPager();

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The row is read back from the adapter, because this class keeps no list of its own.
        EventItem eventItem = (EventItem) listView.getAdapter().getItem(position);
        CalendarUtils.openEventDetails(getContext(), eventItem, intentLauncher);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.listItem)
        {
            CalendarListFragment fragment = new CalendarListFragment();
            Bundle args = new Bundle();
            // The list view receives the selected day as date and opens on the month that contains
            // it.
            args.putSerializable("Date", date);
            args.putSerializable("ClickedDate", clickedDate);
            fragment.setArguments((args));
            ((MainScreenActivity) getActivity()).showSecondaryFragment(fragment);
        }
        else if (id == R.id.monthlyItem)
        {
            CalendarMonthlyFragment fragment = new CalendarMonthlyFragment();
            Bundle args = new Bundle();
            args.putSerializable("Date", date);
            args.putSerializable("ClickedDate", clickedDate);
            fragment.setArguments(args);
            ((MainScreenActivity) getActivity()).showSecondaryFragment(fragment);
        }
        else
        {
            Timber.w("Unknown id");
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (!reloadPending)
        {
            // Runs unless a reload is pending. The boolean returned by cancelPendingRequest
            // decides whether the spinner shows. The factory builds a WeeklyResponseCallback for
            // whichever position the helper asks for.
            setLoading(CalendarUtils.cancelPendingRequest(weekViews,
                                                          this,
                                                          (fragment, position) -> createWeekCallback(fragment, position), this.position));
        }

        reloadPending = false;
    }

    void setLoading(boolean value)
    {
        progressBar.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    }

    public void updateWeekName()
    {
        // Joda's ISO week starts on Monday, so the header shows the Monday of the week that
        // contains date.
        weekNameView.setText(Formatter.formatDateStyleL(date.dayOfWeek().withMinimumValue().toDate()));
    }

    class DayListener implements CalendarUtils.DaySelectionCallback
    {
        @Override
        public void onDaySelected(DayInfo day)
        {
            // Selecting a day moves both dates to it. Later week steps keep that weekday, and the
            // menu hands the day on to the other views.
            clickedDate = day.getDate();
            date = day.getDate();
            showDay(day);
        }
    }

    /**
     * Both the shown event and the data-loaded event lead to loadWeek; hiding a page does nothing.
     */
    class WeekLoadListener implements CalendarUtils.CalendarMonthListener
    {
        @Override
        public void onMonthShown(CalendarUtils.CalendarMonthContract month)
        {
            loadWeek(month);
        }

        @Override
        public void onMonthHidden(CalendarUtils.CalendarMonthContract month)
        {
        }

        @Override
        public void onMonthDataLoaded(CalendarUtils.CalendarMonthContract calendar)
        {
            loadWeek(calendar);
        }

        private void loadWeek(CalendarUtils.CalendarMonthContract calendar)
        {
            // Registers the page before sending its request, so the page can be found in dayViews
            // when the reply arrives.
            dayViews.put(calendar.getPosition(), calendar);
            if (calendar.isDayVisible(clickedDate))
            {
                calendar.markDayAsClicked(clickedDate);
            }

            // The spinner is shown only if sendRequest returns true and this page is the current
            // one. Neighbour pages load without it.
            if (CalendarUtils.sendRequest(CalendarWeeklyFragment.this,
                    (fragment, position) -> createCallback(fragment, position),
                    calendar,
                    weekViews) && calendar.getPosition() == position)
            {
                setLoading(true);
            }
        }

        private BaseResponseHandler<GetEventListResponse> createCallback(Fragment fragment,
                int position)
        {
            return new WeeklyResponseCallback(fragment, position);
        }
    }

    /**
     * position is the pager index of the week this reply belongs to. Stored data is applied to
     * that page, whichever page is current.
     */
    private class WeeklyResponseCallback extends BaseResponseHandler<GetEventListResponse>
    {
        private final int position;

        WeeklyResponseCallback(Fragment fragment, int position)
        {
            super(getNetworkDelegate());
            this.position = position;
        }

        @Override
        public void onSuccess(GetEventListResponse result)
        {
            // Only a reply for the current page turns off the spinner, hides the error and shows
            // the floating action button again.
            if (position == CalendarWeeklyFragment.this.position)
            {
                setLoading(false);
                errorView.hide();
                getBaseActivity().setFloatingActionButtonVisibility(true);
            }

            CalendarUtils.CalendarMonthContract calendar =
                    (CalendarUtils.CalendarMonthContract) dayViews.get(position);

            if (calendar != null)
            {
                // Storing the data lets a later changePage to this week find getModel non-null and
                // show it at once.
                calendar.setModel(result.getData());

                if (CalendarWeeklyFragment.this.position == position)
                {
                    if (calendar.isDayVisible(clickedDate))
                    {
                        DayInfo dayInfo = calendar.findDay(clickedDate);
                        showDay(dayInfo);
                    }
                }
            }
        }

        @Override
        public void onException(final WsException exception)
        {
            if (!isAdded())
            {
                Timber.w("onFailure: fragment not attached, listener should not be called");
                return;
            }

            // No position check is made here, so a failed request for any registered week shows
            // the error and hides the floating action button.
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

            setLoading(false);
            errorView.showUnexpectedError("CalendarWeeklyFragment", result.getErrorCode());
            getBaseActivity().setFloatingActionButtonVisibility(false);
        }
    }
}
