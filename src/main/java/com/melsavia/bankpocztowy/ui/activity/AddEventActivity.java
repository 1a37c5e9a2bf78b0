/*
 * Creates a calendar event through two EventFragmentNew forms, notification and transfer, shown as
 * tabs in a ViewPager. loadData starts the loads, and the base class reports them through three
 * callbacks; each callback checks the other two flags, so the pager is set up when the last result
 * arrives, whatever the order. Switching tabs copies the shared event's name and amount out of the
 * form being left and into the form being shown. An optional date from the "EVENT_DATE" extra is
 * kept for getReceivedDate.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.melsavia.bankpocztowy.ui.fragment.calendar.EventFragmentNew;

import java.util.Date;

import app.ui.adapters.EventPagerAdapter;
import pl.envelobank.aplikacja.R;

public class AddEventActivity extends BaseDataActivity implements
        View.OnClickListener, TabLayout.OnTabSelectedListener {

    private EventFragmentNew transferFragment;
    private EventFragmentNew notificationFragment;

    private Date receivedDate;

    @Override
    void onAccountsLoaded() {
        // If accounts arrive last, the other two flags are already true and this call hides the
        // progress and builds the pager; arriving earlier does nothing.
        if (configurationLoaded && violationMessagesLoaded) {
            setProgressVisible(false);
            setupPager();
        }
    }

    @Override
    void onConfigurationLoaded() {
        if (accountsLoaded && violationMessagesLoaded) {
            setProgressVisible(false);
            setupPager();
        }
    }

    @Override
    void onViolationMessagesLoaded() {
        if (configurationLoaded && accountsLoaded) {
            setProgressVisible(false);
            setupPager();
        }
    }

    @Override
    void loadData() {
        requestAccounts();
        requestConfiguration();
        loadDictionaries();
    }

    @Override
    void setupContent() {
        setTitle(getString(R.string.add_event_title));
    }

    void setupPager() {
        // The adapter takes the fragment instances made in bindViews, notification first, which
        // puts notification at tab 0 and transfer at tab 1.
        EventPagerAdapter adapter = new EventPagerAdapter(this, getSupportFragmentManager(), notificationFragment, transferFragment);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(this);
        tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retryButton:
                errorView.hide();
                // Clearing these flags makes the accounts and configuration callbacks wait for
                // each other again before the pager is rebuilt.
                configurationLoaded = false;
                accountsLoaded = false;
                setProgressVisible(true);
                loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the intent extras are read into receivedDate once the
        // activity is created.
        onPrepareViews();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
        // Selecting tab 0 saves name and amount from the transfer form into event, when accounts
        // exist, and loads them into the notification form; tab 1 does the reverse. Without
        // accounts the transfer form shows its sign-later layout and is neither loaded nor saved.
        switch (tab.getPosition()) {
            case 0:
                if (hasAccounts())
                    transferFragment.saveNameAndAmount(event);
                notificationFragment.loadNameAndAmount(event);
                break;
            case 1:
                notificationFragment.saveNameAndAmount(event);
                if (!hasAccounts())
                    transferFragment.showSignLaterLayout();
                else
                    transferFragment.loadNameAndAmount(event);
                break;
        }
    }

    public Date getReceivedDate() {
        return receivedDate;
    }

    @Override
    protected void onPrepareViews() {
        super.onPrepareViews();
        if (getIntent().getExtras() != null) {
            // Stays null when the extra is absent; a value of another type would throw
            // ClassCastException at the cast.
            receivedDate = (Date) getIntent().getSerializableExtra("EVENT_DATE");
        }
    }

    @Override
    void setupViews() {
        retryButton.setOnClickListener(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Both fragments are made here, before any data loads, so the pager and the tab handler
        // always get the same two instances.
        notificationFragment = EventFragmentNew.newInstance(EventFragmentNew.EventType.NOTIFICATION);
        transferFragment = EventFragmentNew.newInstance(EventFragmentNew.EventType.TRANSFER);
    }
}
