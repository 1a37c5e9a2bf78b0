/*
 * Loads one calendar event by its id together with accounts, configuration and dictionary data,
 * then shows the event in a two-tab pager for editing as a notification or as a transfer. loadData
 * starts all four loads without waiting for any of them. Each completion callback, including the
 * event-details listener, re-checks areAllDataLoaded, and a callback that finds every flag set
 * hides the progress indicator and builds the pager. A tab switch saves the name and amount from
 * the tab being left into event and loads them into the tab being shown. The retry button hides
 * the error view and repeats loadData.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.view.View;

import app.ui.adapters.ModifyEventPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.request.EventDetailsRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.EventDetailsResultData;
import com.melsavia.bankpocztowy.network.request.EventDetailsRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.EventDetailsResponse;
import com.melsavia.bankpocztowy.ui.fragment.calendar.ModifyEventFragment;
import pl.envelobank.aplikacja.R;
import timber.log.Timber;

public class CalendarEventModifyActivity extends BaseDataActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    //DATA
    EventDetailsResultData eventDetails;

    //INTENT
    private String eventId;

    //UI
    //VIEW PAGER STUFF
    private ModifyEventFragment notificationFragment;
    private ModifyEventFragment transferFragment;

    //internal values
    private boolean eventLoaded;

    /**
     * True only when the event details and the three inherited loads (violation messages,
     * configuration and accounts) have all completed; eventLoaded is the only one of these flags
     * declared here.
     */
    private boolean areAllDataLoaded() {
        return eventLoaded && violationMessagesLoaded && configurationLoaded && accountsLoaded;
    }

    //REQUESTS
    private void loadEventDetails() {
        // The progress indicator stays visible until the last of the loads completes or the
        // details request fails.
        setProgressVisible(true);

        EventDetailsRequestData requestData = new EventDetailsRequestData(eventId);
        EventDetailsRequest request = new EventDetailsRequest(requestData);
        // Runs asynchronously, and the result arrives in EventDetailsListener.
        getSpiceManager().execute(request, new EventDetailsListener(), true);
    }

    //LISTENERS AND CALLBACKS

    @Override
    void onAccountsLoaded() {
        // Accounts may finish before or after the other loads, so each completion callback repeats
        // the same check and only the one that finds everything loaded builds the pager.
        if (areAllDataLoaded()) {
            setProgressVisible(false);
            setupViewPager();
        }
    }

    @Override
    void onConfigurationLoaded() {
        if (areAllDataLoaded()) {
            setProgressVisible(false);
            setupViewPager();
        }
    }

    @Override
    void onViolationMessagesLoaded() {
        if (areAllDataLoaded()) {
            setProgressVisible(false);
            setupViewPager();
        }
    }

    @Override
    void loadData() {
        // The four loads are started one after another, so they can complete in any order; this is
        // why every callback checks areAllDataLoaded.
        requestAccounts();
        requestConfiguration();
        loadEventDetails();
        loadDictionaries();
    }


    @Override
    void setupContent() {
        setTitle(getString(R.string.details_event_title));
    }

    void setupViewPager() {
        // Both tabs receive the same eventDetails object. Index 0 is the notification tab and
        // index 1 is the transfer tab, which matches the cases in onTabSelected.
        notificationFragment = ModifyEventFragment.newInstance(ModifyEventFragment.EventType.NOTIFICATION, eventDetails);
        transferFragment = ModifyEventFragment.newInstance(ModifyEventFragment.EventType.TRANSFER, eventDetails);

        ModifyEventPagerAdapter adapter = new ModifyEventPagerAdapter(this, getSupportFragmentManager(), notificationFragment, transferFragment);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setOnTabSelectedListener(this);
        tabLayout.setVisibility(View.VISIBLE);
        // A USER_TRANSFER event opens on the transfer tab at index 1; any other type stays on the
        // notification tab at index 0.
        if (eventDetails.getEventType().equals("USER_TRANSFER")) {
            viewPager.setCurrentItem(1);
        }
    }

    //SETUP
    @Override
    protected void onPrepareViews() {
        // Both checks keep a missing extras bundle or a missing key from overwriting eventId.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("EVENT_ID") != null) {
            eventId = getIntent().getExtras().getString("EVENT_ID");
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
    }

    @Override
    void setupViews() {
        retryButton.setOnClickListener(this);
    }

    //LISTENERS
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager itself, then passes the name and amount from one fragment to the other
        // through event.
        viewPager.setCurrentItem(tab.getPosition());
        switch (tab.getPosition()) {
            case 0:
                // When leaving the transfer tab, its values are saved only if accounts exist;
                // without accounts that tab never loaded them, as case 1 shows.
                if (hasAccounts()) {
                    transferFragment.saveNameAndAmount(event);
                }
                notificationFragment.loadNameAndAmount(event);
                break;
            case 1:
                notificationFragment.saveNameAndAmount(event);
                if (!hasAccounts()) {
                    transferFragment.showMainContent();
                } else {
                    transferFragment.loadNameAndAmount(event);
                }
                break;
            default:
                Timber.d("onTabSelected: unknown tab");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retryButton) {
            // A retry restarts all four loads, not only the one that failed.
            errorView.hide();
            setProgressVisible(true);
            loadData();
        }
    }

    /**
     * Routes the details response. Success stores the data and may build the pager; an error
     * response or an exception hides progress and shows the error view.
     */
    private class EventDetailsListener extends BaseResponseHandler {

        EventDetailsListener() {
            super(CalendarEventModifyActivity.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse baseResponse) {
            // Casts the response and hands it to the EventDetailsResponse overload below.
            handleError((EventDetailsResponse) baseResponse);
        }

        @Override
        public void onException(WsException ex) {
            setProgressVisible(false);
            errorView.showException(ex);
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            handleEventDetails((EventDetailsResponse) baseResponse);
        }

        public void handleError(EventDetailsResponse response) {
            setProgressVisible(false);
            errorView.showUnexpectedError("CalendarEventDetails", response.getErrorCode());
        }

        public void handleEventDetails(EventDetailsResponse response) {
            eventDetails = response.getData();
            // The flag is set after the data is stored, so the check below, and any later
            // callback, finds eventDetails filled.
            eventLoaded = true;

            if (areAllDataLoaded()) {
                setProgressVisible(false);
                setupViewPager();
            }
        }

    }
}
