/*
 * Shows the tax form symbols passed in the launching intent, under a title also taken from the
 * intent, and filters them by the text typed in a toolbar search field. The tapped symbol goes
 * back to the caller under "TAX_FORM" with RESULT_OK. Each query change recomputes filteredSymbols
 * and rebuilds the adapter over it, or hides the list when nothing matches. Collapsing the search,
 * like the back key, only finishes the screen. No result is set in that case, so the caller
 * receives the activity's default cancelled result.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;

import app.base.BaseActivity;
import app.ui.adapters.TaxFormSymbolAdapter;

import com.melsavia.bankpocztowy.network.pojo.TaxFormSymbol;
import com.melsavia.bankpocztowy.utils.KeyboardUtils;

import java.io.Serializable;
import java.util.ArrayList;

import pl.envelobank.aplikacja.R;

public class ChooseTaxFormSymbol extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView listView;
    /**
     * Full list from the intent, held as a raw ArrayList and cast to TaxFormSymbol elements only
     * while filtering.
     */
    ArrayList symbols;
    ArrayList filteredSymbols;
    SearchView searchView;
    RelativeLayout noResultContainer;
    private MenuItem searchMenuItem;
    /**
     * Read from the "TITLE" extra. It is null when the caller does not pass one.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_string);
        // The views must be bound and the list read before showList uses both.
        bindViews();
        readIntentData();
        showList(symbols);
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        searchMenuItem = menu.findItem(R.id.search);
        searchView = (SearchView) androidx.core.view.MenuItemCompat.getActionView(searchMenuItem);
        searchMenuItem.setVisible(true);
        // Lets the expanded search field take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // Opens the search at once. MenuCollapseListener is attached afterwards, so it never sees
        // this expansion.
        androidx.core.view.MenuItemCompat.expandActionView(searchMenuItem);

        setupSearch();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent resultData = new Intent();
        // Any non-null filter result is used, even an empty one. The position must come from the
        // adapter built over that same list, so showList and filteredSymbols have to change
        // together.
        if (filteredSymbols == null) {
            resultData.putExtra("TAX_FORM", (Serializable) symbols.get(position));
        } else {
            resultData.putExtra("TAX_FORM", (Serializable) filteredSymbols.get(position));
        }

        KeyboardUtils.hideKeyboard(this);
        setResult(Activity.RESULT_OK, resultData);
        finish();
    }

    void showList(ArrayList symbols) {
        TaxFormSymbolAdapter adapter = new TaxFormSymbolAdapter(this, symbols);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Lowercases each symbol, and the caller lowercases the query, so "pit" matches "PIT-37". An
     * empty query keeps every symbol.
     */
    ArrayList filterSymbols(String query) {
        ArrayList filteredModeList = new ArrayList();

        for(TaxFormSymbol tfs : (ArrayList<TaxFormSymbol>) symbols) {
            final String text = tfs.getSymbol().toLowerCase();
            if (text.contains(query)) {
                filteredModeList.add(tfs);
            }
        }
        return filteredModeList;
    }

    public void setupSearch() {
        searchView.setOnQueryTextListener(new SearchQueryListener());
        androidx.core.view.MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuCollapseListener());
    }

    private void readIntentData() {
        symbols = (ArrayList) getIntent().getSerializableExtra("TAX_FORM_LIST");
        // The title comes from the caller rather than a fixed string resource.
        title = getIntent().getStringExtra("TITLE");
    }

    private void initView() {
        setupToolbar();
        setNavigationUpDefault();
        setTitle(title);
    }

    private void bindViews() {
        listView = findViewById(R.id.list);
        noResultContainer = findViewById(R.id.noResultContainer);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    class SearchQueryListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String s) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // Stored even when empty. onItemClick checks only for null, but an empty result hides
            // the list, so no click can index it.
            filteredSymbols = filterSymbols(s.toLowerCase());
            if (filteredSymbols.isEmpty()) {
                listView.setVisibility(View.GONE);
                noResultContainer.setVisibility(View.VISIBLE);
            } else {
                noResultContainer.setVisibility(View.GONE);
                // The adapter is rebuilt before the list becomes visible, so it never shows
                // positions from the previous filter.
                showList(filteredSymbols);
                listView.setVisibility(View.VISIBLE);
            }

            return false;
        }
    }

    class MenuCollapseListener implements androidx.core.view.MenuItemCompat.OnActionExpandListener {

        @Override
        public boolean onMenuItemActionExpand(MenuItem item) {
            return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {
            // Collapsing the search closes the screen
            onBackPressed();
            // finish() only schedules the close, so this restore block still runs after
            // onBackPressed.
            if (!searchView.isIconified()) {
                noResultContainer.setVisibility(View.GONE);
                showList(symbols);
                listView.setVisibility(View.VISIBLE);
                // Cleared together with the showList(symbols) call so that click positions index
                // the full list.
                filteredSymbols = null;
            }
            // Returning true lets the collapse proceed.
            return true;
        }
    }
}
