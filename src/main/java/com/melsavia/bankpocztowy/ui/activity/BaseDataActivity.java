/*
 * Base screen that loads account lists, configuration and dictionaries from the server, then hands
 * each result to abstract hooks that subclasses implement. onCreate runs a fixed setup sequence,
 * inflates one shared layout, shows the progress view and calls loadData. Network replies arrive
 * through the two inner listeners, which store the data, set the matching loaded flag and call the
 * hook. Dictionary results arrive as EventBus events on the main thread. Any error path hides the
 * progress view and shows the message in errorView.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

import com.google.android.material.tabs.TabLayout;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.dictionary.DictionaryService;
import com.melsavia.bankpocztowy.event.DictionaryReceivedErrorEvent;
import com.melsavia.bankpocztowy.model.Event;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.request.GetAccountsRequestData;
import com.melsavia.bankpocztowy.network.pojo.request.GetConfigurationRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.GetAccountsResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.GetConfigurationResponseData;
import com.melsavia.bankpocztowy.network.request.GetAccountsRequest;
import com.melsavia.bankpocztowy.network.request.GetConfigurationRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetAccountsResponse;
import com.melsavia.bankpocztowy.network.response.GetConfigurationResponse;
import com.melsavia.bankpocztowy.utils.ErrorView;

import events.DictionaryLoadedEvent;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;
import kotlin.Lazy;

public abstract class BaseDataActivity extends BaseActivity {

    /**
     * Koin resolves the dictionary service lazily, on the first getValue call in loadDictionaries.
     */
    private final Lazy dictionaryManager = KoinJavaComponent.inject(DictionaryService.class);
    /**
     * Set by a configuration reply, or restored from the saved state bundle in onCreate.
     */
    protected GetConfigurationResponseData configurationData;
    protected Event event;
    /**
     * Raw list holding the accounts from the last successful accounts reply; it stays null until
     * then.
     */
    protected List accounts;
    /**
     * The three flags are only set to true, each by its own success path, so a subclass can check
     * whether every request it started has finished.
     */
    protected boolean accountsLoaded = false;
    protected boolean configurationLoaded = false;
    protected boolean violationMessagesLoaded = false;

    protected Button retryButton;
    protected ViewGroup progressContainer;
    protected ViewPager viewPager;
    protected ErrorView errorView;
    protected TabLayout tabLayout;

    private void createEvent() {
        event = new Event();
    }

    private void initToolbar() {
        setupToolbar();
        setupActionBar();
    }

    /**
     * Asks for the account list with LIST details and shows the progress view first; the result
     * goes to AccountsListener. Returns whatever the spice manager's execute returns.
     */
    protected boolean requestAccounts() {
        GetAccountsRequest request = new GetAccountsRequest(new GetAccountsRequestData(
                GetAccountsRequestData.Details.LIST));
        setProgressVisible(true);
        return getSpiceManager().execute(request, new AccountsListener(),true);
    }

    /**
     * Asks for the configuration with an empty details set; the reply is handled by
     * ConfigurationListener.
     */
    protected boolean requestConfiguration() {
        GetConfigurationRequest request = new GetConfigurationRequest(new GetConfigurationRequestData(Collections.<GetConfigurationRequestData.Details>emptySet()));
        setProgressVisible(true);
        return getSpiceManager().execute(request, new ConfigurationListener(), true);
    }

    /**
     * Subscribes this activity to two dictionaries; their completion comes back through the
     * DictionaryLoadedEvent and DictionaryReceivedErrorEvent handlers.
     */
    protected void loadDictionaries() {
        ((DictionaryService) dictionaryManager.getValue()).observeDictionary(DictionaryName.VIOLATION_MESSAGES, this);
        ((DictionaryService) dictionaryManager.getValue()).observeDictionary(DictionaryName.CYCLE_UNIT, this);
    }

    /**
     * Returns the raw list as List<Account>; the result is null before the accounts load.
     */
    public List<Account> getAccounts() {
        return accounts;
    }

    public Event getEvent() {
        return event;
    }

    public GetConfigurationResponseData getGetConfigurationResponseData() {
        return configurationData;
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Requires bindViews to have run, because progressContainer is null before that.
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_calendar_event);

        if(savedInstanceState!=null)
        {
            // After recreation only the configuration data comes back; configurationLoaded stays
            // false and the accounts are not saved.
            configurationData = (GetConfigurationResponseData) savedInstanceState.getSerializable("GET_CONFIGURATION_RESPONSE_DATA");
        }

        // Order matters: onPrepareViews runs before any view is bound, and bindViews must come
        // before setupViews, setupContent and setProgressVisible, all of which may use the bound
        // fields.
        onPrepareViews();
        createEvent();
        bindViews();
        setupViews();
        initToolbar();
        setupContent();
        // The progress view stays visible until a subclass hook or an error path hides it; the
        // success listeners never hide it.
        setProgressVisible(true);
        loadData();

	}

    /**
     * EventBus picks the onEventMainThread overload by event type and runs it on the main thread,
     * so the UI can be touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DictionaryLoadedEvent event) {
        // Only the violation-messages dictionary has a hook; a loaded event for CYCLE_UNIT is
        // ignored here.
        if (event.getDictionaryName() == DictionaryName.VIOLATION_MESSAGES) {
            violationMessagesLoaded = true;
            onViolationMessagesLoaded();
        }
    }
    /**
     * Empty hook that subclasses can override to work before views are bound.
     */
    protected void onPrepareViews() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped when the configuration never loaded, so the restore in onCreate leaves the field
        // null.
        if (configurationData != null) {
            outState.putSerializable("GET_CONFIGURATION_RESPONSE_DATA", configurationData);
        }
    }

    protected void bindViews()
    {
        progressContainer = (ViewGroup) findViewById(R.id.progressContainer);
        viewPager = (ViewPager) findViewById(R.id.container);
        tabLayout = (TabLayout) findViewById(R.id.slidingTabs);
        retryButton = (Button) findViewById(R.id.retryButton);
        // ErrorView wraps the error container and its text view; all of the error paths below
        // report through it.
        errorView = new ErrorView((ViewGroup) findViewById(R.id.dataErrorContainer), (TextView) findViewById(R.id.dataErrorText));

    }

    protected boolean hasAccounts() {
        // False both when the accounts have not loaded (null) and when the server returned an
        // empty list.
        return accounts != null && accounts.size() > 0;
    }

    /**
     * The hooks are package-private, so only subclasses in this package can implement them.
     */
    abstract void setupViews();

    abstract void setupContent();

    abstract void loadData();

    abstract void onAccountsLoaded();

    abstract void onViolationMessagesLoaded();

    abstract void onConfigurationLoaded();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DictionaryReceivedErrorEvent event) {
        setProgressVisible(false);
        errorView.showErrorOrException("BaseEventActivity", event.getSpiceException(), event.getErrorCode());
    }


    /**
     * Turns configuration replies into state changes on the enclosing activity; it is built with
     * the activity's network delegate.
     */
    private class ConfigurationListener extends BaseResponseHandler {

        ConfigurationListener() {
            super(BaseDataActivity.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse res) {
            onConfigurationError((GetConfigurationResponse) res);
        }

        @Override
        public void onException(WsException e) {
            setProgressVisible(false);
            errorView.showException(e);
        }

        @Override
        public void onSuccess(BaseResponse res) {
            onConfigurationSuccess((GetConfigurationResponse) res);
        }

        public void onConfigurationError(GetConfigurationResponse res) {
            setProgressVisible(false);
            errorView.showUnexpectedError("BaseEventActivity", res.getErrorCode());
        }

        public void onConfigurationSuccess(GetConfigurationResponse res) {
            // The data is stored and the flag set before the hook runs, so onConfigurationLoaded
            // can read both.
            configurationData = res.getData();
            configurationLoaded = true;
            onConfigurationLoaded();
        }
    }

    /**
     * Handles account replies in the same way as ConfigurationListener, writing to accounts and
     * accountsLoaded.
     */
    private class AccountsListener extends BaseResponseHandler {

        public AccountsListener() {
            super(BaseDataActivity.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse res) {
            onAccountsError((GetAccountsResponse) res);
        }

        @Override
        public void onException(WsException e) {
            setProgressVisible(false);
            errorView.showException(e);
        }

        @Override
        public void onSuccess(BaseResponse res) {
            onAccountsSuccess((GetAccountsResponse) res);
        }

        public void onAccountsSuccess(GetAccountsResponse res) {
            // Replaces any earlier list; a second successful reply overwrites the first.
            accounts = res.getData().getAccounts();
            accountsLoaded = true;
            onAccountsLoaded();
        }

        public void onAccountsError(GetAccountsResponse res) {
            // The progress view is hidden only on failure; success leaves hiding it to
            // onAccountsLoaded.
            setProgressVisible(false);
            errorView.showUnexpectedError("BaseEventActivity", res.getErrorCode());
        }
    }
}
