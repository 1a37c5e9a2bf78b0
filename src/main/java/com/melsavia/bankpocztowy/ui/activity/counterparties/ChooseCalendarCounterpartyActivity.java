/*
 * Lets the user pick a counterparty from a list loaded from the server, or ask for a new one, and
 * returns the choice as the activity result. The display type from the intent decides which
 * counterparty types the request asks for. The list is built by hand in a LinearLayout: a header
 * row for a new counterparty, then one row per counterparty with separators between them, and each
 * row is tagged with its position. A search menu item, shown only after a non-empty list has
 * loaded, filters the rows by name as the query changes, and collapsing the search brings back the
 * full list.
 */
package com.melsavia.bankpocztowy.ui.activity.counterparties;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Counterparty;
import com.melsavia.bankpocztowy.network.pojo.request.CounterpartiesRequestData;
import com.melsavia.bankpocztowy.network.request.CounterpartiesRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetCounterpartiesResponse;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.view.SeparatorView;
import com.melsavia.bankpocztowy.view.ReceiverItemView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import pl.envelobank.aplikacja.R;

public class ChooseCalendarCounterpartyActivity extends BaseActivity {

    /**
     * Decides which counterparty types loadCounterparties asks for.
     */
    public enum CounterpartyDisplayType implements Serializable {ALL, PAYER, DOMESTIC}

    /**
     * Sent back under COUNTERPARTY_TYPE to tell the caller whether an existing counterparty was
     * picked or a new one is wanted.
     */
    public enum CounterpartyChooseType implements Serializable {NEW, EXISTING}

    /**
     * The full list from the last successful response, and null until then.
     */
    ArrayList<Counterparty> counterparties;
    LinearLayout listContainer;
    RelativeLayout noResultContainer;
    SearchView searchView;
    ErrorView errorView;
    ScrollView mainContainer;
    CardView cardContainer;

    private MenuItem searchMenuItem;
    private View headerView;
    private ViewGroup progressContainer;
    private Button retryButton;
    private CounterpartyDisplayType displayType;

    private void readDisplayType() {
        // This is null when the extra is missing, and loadCounterparties then treats it like ALL.
        displayType = (CounterpartyDisplayType) getIntent().getSerializableExtra("COUNTERPARTY_DISPLAY_TYPE");
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUpDefault();
        setTitle(R.string.title_choose_calendar_counterparty);
    }

    private void bindViews() {
        listContainer = findViewById(R.id.listView);
        noResultContainer = findViewById(R.id.noResultContainer);
        progressContainer = findViewById(R.id.progressContainer);
        mainContainer = findViewById(R.id.mainContainer);
        cardContainer = findViewById(R.id.cardContainer);
        retryButton = findViewById(R.id.retryButton);

        final ViewGroup dataErrorContainer = findViewById(R.id.dataErrorContainer);
        final TextView dataErrorText = findViewById(R.id.dataErrorText);
        errorView = new ErrorView(dataErrorContainer, dataErrorText);

        // Inflated once and added again on every refreshList, so the click listener set in
        // setupListeners stays in place.
        headerView = getLayoutInflater().inflate(R.layout.calendar_choose_counterparty_header, null);
    }

    private void onCounterpartySelected(ArrayList<Counterparty> items, View view) {
        final Intent data = new Intent();

        // The position tag indexes the list the row was built from, which is the filtered list
        // during a search. For example, with matches [B, D], tapping the second row reads tag 1
        // and returns D.
        data.putExtra("COUNTERPARTY", items.get((Integer) view.getTag(R.id.POSITION)));
        data.putExtra("COUNTERPARTY_TYPE", CounterpartyChooseType.EXISTING);

        setResult(Activity.RESULT_OK, data);

        finish();
    }

    private void onRetryClicked(View view) {
        errorView.hide();
        showLoading(true);
        // The retry shows progress again because afterResult hid it after the failed load.
        loadCounterparties(true);
    }

    private void onNewCounterpartyClicked(View view) {
        final Intent data = new Intent();
        // No counterparty is attached; the caller only learns that a new one is wanted.
        data.putExtra("COUNTERPARTY_TYPE", CounterpartyChooseType.NEW);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private boolean loadCounterparties(boolean ignoreCache) {
        CounterpartiesRequestData.CounterpartyFilter filter;
        // PAYER and DOMESTIC each ask for that single type. ALL, or a missing display type, asks
        // for domestic, foreign, payer and prepaid counterparties.
        if (displayType == CounterpartyDisplayType.PAYER) {
            filter = new CounterpartiesRequestData.CounterpartyFilter(null, Arrays.asList(CounterpartyType.PAYER));
        } else if (displayType == CounterpartyDisplayType.DOMESTIC) {
            filter = new CounterpartiesRequestData.CounterpartyFilter(null, Arrays.asList(CounterpartyType.DOMESTIC));
        } else {
            filter = new CounterpartiesRequestData.CounterpartyFilter(null, Arrays.asList(
                    CounterpartyType.DOMESTIC,
                    CounterpartyType.FOREIGN,
                    CounterpartyType.PAYER,
                    CounterpartyType.PREPAID
            ));
        }
        CounterpartiesRequest request = new CounterpartiesRequest(new CounterpartiesRequestData(filter));
        return getSpiceManager().execute(request, new CounterpartiesCallback(), ignoreCache);
    }

    private void setupListeners() {
        retryButton.setOnClickListener(this::onRetryClicked);
        headerView.setOnClickListener(this::onNewCounterpartyClicked);
    }

    ArrayList<Counterparty> filterCounterparties(String searchString) {
        ArrayList<Counterparty> counterpartySearch = new ArrayList<>();
        // Needs counterparties to be loaded already; the search item that leads here becomes
        // visible only after a non-empty list has arrived.
        for (Counterparty counterparty : counterparties) {
            // The caller lowercases the query and both names are lowercased here, so this is a
            // case-insensitive substring match, and an empty query matches every counterparty.
            if ((counterparty.getShortName().toLowerCase().contains(searchString)) ||
                    (counterparty.getFullName().toLowerCase().contains(searchString))) {
                counterpartySearch.add(counterparty);
            }
        }
        return counterpartySearch;
    }

    public void setupSearch() {
        searchView.setOnQueryTextListener(new SearchQueryListener());
        searchView.setOnSearchClickListener(new SearchCloseListener());
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new SearchMenuCallback());
    }

    @Override
    public void showLoading(boolean ignoreCache) {
        // true shows the progress container and false hides it; the request callback hides it in
        // its afterResult.
        progressContainer.setVisibility(ignoreCache ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_counterparty);

        // bindViews must come first, because setupListeners and showLoading use the views it looks
        // up.
        bindViews();
        setupListeners();
        showLoading(true);
        setupToolbar();

        // The display type must be read before loadCounterparties builds its filter from it.
        readDisplayType();

        loadCounterparties(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        searchMenuItem = menu.findItem(R.id.search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        // Stays hidden until updateSearchVisibility finds a non-empty list.
        searchMenuItem.setVisible(false);
        // Lets the expanded search view take the full width of the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        setupSearch();
        return true;
    }

    void updateSearchVisibility() {
        searchMenuItem.setVisible(!(counterparties == null || counterparties.isEmpty()));
    }

    public void addCounterpartyViews(ArrayList<Counterparty> filteredCounterparties) {

        // Each row except the last is followed by a separator, so three counterparties add row,
        // separator, row, separator, row: five views in all.
        for (int i = 0; i < filteredCounterparties.size(); i++) {
            final ReceiverItemView receiverItemView = new ReceiverItemView(this);
            // The tag holds the row's index in filteredCounterparties, which
            // onCounterpartySelected reads back.
            receiverItemView.setTag(R.id.POSITION, i);
            receiverItemView.setOnClickListener(view -> onCounterpartySelected(filteredCounterparties, view));
            receiverItemView.bind(filteredCounterparties.get(i));
            listContainer.addView(receiverItemView);
            if (i != filteredCounterparties.size() - 1) {
                listContainer.addView(new SeparatorView(this));
            }
        }
    }

    private class CounterpartiesCallback extends BaseResponseHandler {

        public CounterpartiesCallback() {
            super(ChooseCalendarCounterpartyActivity.this.getNetworkDelegate());
        }

        @Override
        public void handleError(BaseResponse baseResponse) {
            handleErrorResponse((GetCounterpartiesResponse) baseResponse);
        }

        public void handleErrorResponse(GetCounterpartiesResponse response) {
            errorView.showUnexpectedError("ChooseCounterpartyActivity", response.getErrorCode());
        }

        @Override
        public void onException(WsException ex) {
            errorView.showException(ex);
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
            handleCounterparties((GetCounterpartiesResponse) baseResponse);
        }

        public void handleCounterparties(GetCounterpartiesResponse response) {
            // Copies the returned list into a new ArrayList, which search filtering and
            // refreshList then read.
            counterparties = new ArrayList<>(response.getData().getCounterparties());
            mainContainer.setVisibility(View.VISIBLE);
            refreshList();
            updateSearchVisibility();
        }

        @Override
        public void afterResult() {
            showLoading(false);
        }
    }

    public void refreshList() {
        listContainer.removeAllViews();
        listContainer.addView(headerView);
        // A separator follows the header only when rows come after it. SearchCloseListener relies
        // on the header and this separator being the first two children.
        if (counterparties.size() > 0) {
            listContainer.addView(new SeparatorView(this));
        }
        addCounterpartyViews(counterparties);
    }

    class SearchQueryListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit handling to the search view's default behaviour.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Each change rebuilds the rows from the full list, without the header row.
            ArrayList<Counterparty> filteredCounterparties = filterCounterparties(newText.toLowerCase());
            if (!filteredCounterparties.isEmpty()) {
                listContainer.setVisibility(View.VISIBLE);
                noResultContainer.setVisibility(View.GONE);
                cardContainer.setVisibility(View.VISIBLE);
                listContainer.removeAllViews();
                addCounterpartyViews(filteredCounterparties);
            } else {
                // With no match, the no-result container takes the place of both the card and the
                // list.
                noResultContainer.setVisibility(View.VISIBLE);
                cardContainer.setVisibility(View.GONE);
                listContainer.setVisibility(View.GONE);
            }
            return false;
        }
    }

    class SearchCloseListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Runs when the search view is opened and removes the header and the separator after
            // it, the first two children that refreshList adds. The separator is there because the
            // search item is visible only when the list is non-empty.
            listContainer.removeViewAt(0);
            listContainer.removeViewAt(0);
        }
    }

    class SearchMenuCallback implements MenuItemCompat.OnActionExpandListener {

        @Override
        public boolean onMenuItemActionExpand(MenuItem item) {
            // Returning true lets the menu item expand.
            return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {
            // If the search view is still expanded, the containers are reset and refreshList puts
            // back the header and the full list; returning true lets the item collapse.
            if (!searchView.isIconified()) {
                noResultContainer.setVisibility(View.GONE);
                cardContainer.setVisibility(View.VISIBLE);
                listContainer.setVisibility(View.VISIBLE);
                refreshList();
            }
            return true;
        }
    }
}
