/*
 * Lets the user pick a counterparty from a list loaded from the server, or ask for a new one, and
 * returns the choice to the calling activity. onCreate binds the views, reads the display type
 * from the intent, shows progress and starts a request whose filter depends on that type.
 * CounterpartiesCallback stores the result in the shared counterparties field, builds the rows and
 * enables search. Search queries filter that stored list by name and rebuild the rows without the
 * header, and collapsing the search view restores the full list. Tapping a row returns EXISTING
 * with that counterparty, while tapping the header returns NEW without one.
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

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Counterparty;
import com.melsavia.bankpocztowy.network.pojo.request.CounterpartiesRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.CounterpartiesResponseData;
import com.melsavia.bankpocztowy.network.request.CounterpartiesRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.GetCounterpartiesResponse;
import com.melsavia.bankpocztowy.utils.ErrorView;
import com.melsavia.bankpocztowy.view.SeparatorView;
import com.melsavia.bankpocztowy.view.ReceiverItemView;

import pl.envelobank.aplikacja.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ChooseCounterpartyActivity extends BaseActivity {

    /**
     * Sent back under the "COUNTERPARTY_TYPE" extra to tell the caller whether a stored
     * counterparty was picked or a new one is wanted.
     */
    public enum CounterpartyChooseType implements Serializable {
        NEW, EXISTING
    }

    /**
     * Read from the "COUNTERPARTY_DISPLAY_TYPE" extra; loadCounterparties uses it to choose which
     * counterparty types to request.
     */
    public enum CounterpartyDisplayType implements Serializable {
        ALL, PAYER, DOMESTIC
    }

    /**
     * Top row of the full list, which returns NEW when tapped; refreshCounterpartyList adds it
     * again after each clear.
     */
    private View headerView;

    LinearLayout listContainer;
    RelativeLayout noResultContainer;
    private MenuItem searchMenuItem;
    ScrollView mainScrollView;
    CardView cardContainer;

    private Button retryButton;
    ErrorView errorStateView;

    private CounterpartyDisplayType displayType;

    private ViewGroup progressContainer;
    SearchView searchView;

    /**
     * Full list from the last successful response, and null until then. filterCounterparties and
     * refreshCounterpartyList read it, and updateMenuVisibility shows search only when it is
     * non-empty.
     */
    ArrayList<Counterparty> counterparties;


    private void readDisplayType() {
        // If the extra is absent, displayType is null, and loadCounterparties then uses the filter
        // that requests all four types.
        displayType = (CounterpartyDisplayType) getIntent().getSerializableExtra("COUNTERPARTY_DISPLAY_TYPE");
    }


    protected void setupActionBar() {
        super.setupToolbar();
        setNavigationUpDefault();
        setTitle(R.string.title_choose_counterparty);
    }

    private void bindViews() {
        listContainer = findViewById(R.id.listView);
        noResultContainer = findViewById(R.id.noResultContainer);
        progressContainer = findViewById(R.id.progressContainer);
        mainScrollView = findViewById(R.id.mainContainer);
        cardContainer = findViewById(R.id.cardContainer);
        retryButton = findViewById(R.id.retryButton);
        errorStateView = new ErrorView(findViewById(R.id.dataErrorContainer), findViewById(R.id.dataErrorText));
        // Inflated with no parent so that refreshCounterpartyList can add it to listContainer
        // later.
        headerView = getLayoutInflater().inflate(R.layout.transfer_external_header, null);
    }

    private void onCounterpartySelected(ArrayList counterpartyList, View row) {
        Intent intent = new Intent();
        // The R.id.POSITION tag holds the index set in addCounterpartyRows for the list the row
        // was built from, which may be the full or the filtered list; for example, tapping the
        // third row of a three-entry filtered list returns filtered.get(2).
        intent.putExtra("COUNTERPARTY", (Serializable) counterpartyList.get(((Integer) row.getTag(R.id.POSITION))));
        intent.putExtra("COUNTERPARTY_TYPE", CounterpartyChooseType.EXISTING);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Repeats the request with forceReload true, while onCreate passes false.
     */
    private void onRetryClicked(View view) {
        errorStateView.hide();
        setProgressVisible(true);
        loadCounterparties(true);
    }

    private void onHeaderClicked(View view) {
        Intent intent = new Intent();
        // No "COUNTERPARTY" extra is set here, so the caller gets only the NEW type.
        intent.putExtra("COUNTERPARTY_TYPE", CounterpartyChooseType.NEW);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * PAYER requests only PAYER, DOMESTIC requests only DOMESTIC, and anything else, including ALL
     * or a null type, requests DOMESTIC, FOREIGN, PAYER and PREPAID. The filter's first argument
     * is null in every case. Callers ignore the boolean from execute.
     */
    private boolean loadCounterparties(boolean forceReload) {
        CounterpartiesRequestData.CounterpartyFilter payerFilter;
        if (this.displayType == CounterpartyDisplayType.PAYER) {
            payerFilter = new CounterpartiesRequestData.CounterpartyFilter(null, Collections.singletonList(CounterpartyType.PAYER));
        } else {
            payerFilter = this.displayType == CounterpartyDisplayType.DOMESTIC ? new CounterpartiesRequestData.CounterpartyFilter(null, Collections.singletonList(CounterpartyType.DOMESTIC)) : new CounterpartiesRequestData.CounterpartyFilter(null, Arrays.asList(CounterpartyType.DOMESTIC, CounterpartyType.FOREIGN, CounterpartyType.PAYER, CounterpartyType.PREPAID));
        }
        // The result arrives later through CounterpartiesCallback, not through this return value.
        return getSpiceManager().execute(new CounterpartiesRequest(new CounterpartiesRequestData(payerFilter)), new CounterpartiesCallback(), forceReload);
    }

    private void setupClickListeners() {
        retryButton.setOnClickListener(this::onRetryClicked);
        headerView.setOnClickListener(this::onHeaderClicked);
    }

    /**
     * Expects query already in lower case, because only the names are lower-cased here. An empty query
     * matches every entry, since contains("") is true. Results keep the list order.
     */
    ArrayList<Counterparty> filterCounterparties(String query) {
        ArrayList<Counterparty> filtered = new ArrayList<>();
        ArrayList<Counterparty> counterparties = this.counterparties;
        for (Counterparty counterparty: counterparties) {
            if (counterparty.getShortName().toLowerCase().contains(query) || counterparty.getFullName().toLowerCase().contains(query)) {
                filtered.add(counterparty);
            }
        }

        return filtered;
    }

    /**
     * Needs searchView and searchMenuItem, so it is called from onCreateOptionsMenu after both are
     * assigned.
     */
    public void setupSearchListeners() {
        searchView.setOnQueryTextListener(new SearchQueryListener());
        searchView.setOnSearchClickListener(new SearchClickListener());
        searchMenuItem.setOnActionExpandListener(new SearchCollapseListener());
    }

    @Override
    public void setProgressVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        progressContainer.setVisibility(visibility);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_counterparty);

        bindViews();
        setupClickListeners();

        // Progress is shown before the request starts and stays visible until
        // CounterpartiesCallback.afterResult hides it.
        setProgressVisible(true);
        setupActionBar();
        // Must run before loadCounterparties, because the request filter depends on displayType.
        readDisplayType();
        loadCounterparties(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        searchMenuItem = menu.findItem(R.id.search);
        searchView = ((SearchView) this.searchMenuItem.getActionView());
        // Hidden until the list has come and is not empty (it may come before the menu).
        updateMenuVisibility();

        // Integer.MAX_VALUE lets the expanded search view take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        setupSearchListeners();

        return true;
    }

    void updateMenuVisibility() {
        // searchMenuItem is assigned in onCreateOptionsMenu, which sets it from a list come before it.
        if (searchMenuItem != null) {
            searchMenuItem.setVisible(this.counterparties != null && !this.counterparties.isEmpty());
        }
    }

    /**
     * Adds one ReceiverItemView per entry, with separators only between rows; three entries give
     * row, separator, row, separator, row. Each row's tag is its index in the given list, and its
     * click listener captures that same list, so the tag and the list stay paired. The container
     * is not cleared here.
     */
    public void addCounterpartyRows(ArrayList counterparties) {
        for (int i = 0; i < counterparties.size(); i++) {
            final ReceiverItemView receiverItemView = new ReceiverItemView(this);
            receiverItemView.setTag(R.id.POSITION, i);
            receiverItemView.setOnClickListener(view -> onCounterpartySelected(counterparties, view));
            receiverItemView.bind((Counterparty) counterparties.get(i));

            listContainer.addView(receiverItemView);
            if (i != counterparties.size() - 1) {
                listContainer.addView(new SeparatorView(this));
            }
        }
    }

    /**
     * Rebuilds the full list as the header, a separator if the list is non-empty, then the rows.
     * Two counterparties give header, separator, row, separator, row, and an empty list gives the
     * header alone. counterparties must already be loaded.
     */
    public void refreshCounterpartyList() {
        listContainer.removeAllViews();
        listContainer.addView(headerView);
        if (counterparties.size() > 0) {
            listContainer.addView(new SeparatorView(this));
        }
        addCounterpartyRows(counterparties);
    }

    /**
     * Handles the counterparty request. afterResult hides the progress shown by onCreate or
     * onRetryClicked.
     */
    private class CounterpartiesCallback extends BaseResponseHandler {
        public CounterpartiesCallback() {
            super(ChooseCounterpartyActivity.this.getNetworkDelegate());
        }


        @Override
        public void handleError(BaseResponse getCounterpartiesResponse) {
            handleErrorResponse((GetCounterpartiesResponse) getCounterpartiesResponse);
        }


        @Override
        public void onException(WsException wsException) {
            errorStateView.showException(wsException);
        }


        @Override
        public void onSuccess(BaseResponse getCounterpartiesResponse) {
            handleSuccessResponse((GetCounterpartiesResponse) getCounterpartiesResponse);
        }


        @Override
        public void afterResult() {
            setProgressVisible(false);
        }


        public void handleErrorResponse(GetCounterpartiesResponse getCounterpartiesResponse) {
            // Shows the response's error code, with this activity's name as the tag.
            errorStateView.showUnexpectedError("ChooseCounterpartyActivity", getCounterpartiesResponse.getErrorCode());
        }


        public void handleSuccessResponse(GetCounterpartiesResponse getCounterpartiesResponse) {
            // Copies the response's list into a new ArrayList that belongs to this activity.
            counterparties = new ArrayList<>(((CounterpartiesResponseData) getCounterpartiesResponse.getData()).getCounterparties());

            // The main scroll view becomes visible only after a successful load.
            mainScrollView.setVisibility(View.VISIBLE);
            refreshCounterpartyList();
            updateMenuVisibility();
        }
    }

    // Removes the header and the divider below it while searching
    class SearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // After the first removal the separator shifts to index 0, so the second call removes
            // it.
            listContainer.removeViewAt(0);
            listContainer.removeViewAt(0);
        }
    }

    class SearchCollapseListener implements MenuItem.OnActionExpandListener {
        @Override
        public boolean onMenuItemActionExpand(MenuItem menuItem) {
            return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem menuItem) {
            // Only when the search view is not iconified: this undoes the visibility changes an
            // empty result made and rebuilds the full list with its header.
            if (!searchView.isIconified()) {
                noResultContainer.setVisibility(View.GONE);
                cardContainer.setVisibility(View.VISIBLE);
                listContainer.setVisibility(View.VISIBLE);
                refreshCounterpartyList();
            }
            return true;
        }
    }

    class SearchQueryListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returns false so SearchView handles submit itself, because filtering already happens
            // on every text change.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Lower-cased here to match the precondition of filterCounterparties. With no matches,
            // the list and card are hidden and the no-result view is shown. Otherwise the list is
            // rebuilt without the header, so row tags index the filtered list; a query matching
            // two of five entries gives rows tagged 0 and 1.
            ArrayList filteredCounterparties = filterCounterparties(newText.toLowerCase());
            if (filteredCounterparties.isEmpty()) {
                noResultContainer.setVisibility(View.VISIBLE);
                cardContainer.setVisibility(View.GONE);
                listContainer.setVisibility(View.GONE);
            } else {
                listContainer.setVisibility(View.VISIBLE);
                noResultContainer.setVisibility(View.GONE);
                cardContainer.setVisibility(View.VISIBLE);
                listContainer.removeAllViews();
                addCounterpartyRows(filteredCounterparties);
            }
            return false;
        }
    }
}
