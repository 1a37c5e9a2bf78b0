/*
 * Shows the tax office accounts passed in the launching intent, lets the user narrow them with a
 * search field in the toolbar, and returns the tapped entry to the caller under "STRING" with
 * RESULT_OK. onCreate loads the list and shows it unfiltered. onCreateOptionsMenu then opens the
 * search field and attaches the listeners. Each query change rebuilds filteredPlaces and the
 * adapter, and collapsing the search restores the full list. The click handler relies on
 * filteredPlaces always matching the list the adapter was last built from.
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
import app.ui.adapters.TaxFormOfficeAccountAdapter;

import com.melsavia.bankpocztowy.network.pojo.TaxFormOfficeAccount;
import com.melsavia.bankpocztowy.utils.KeyboardUtils;

import java.io.Serializable;
import java.util.ArrayList;

import pl.envelobank.aplikacja.R;

public class ChooseTaxFormPlaceActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView listView;
    RelativeLayout noResultContainer;
    /**
     * Full list from the intent, held as a raw ArrayList and cast to TaxFormOfficeAccount elements
     * only inside filterPlaces.
     */
    ArrayList places;
    /**
     * Null until the first query and again after the search collapses.
     */
    ArrayList filteredPlaces;
    SearchView searchView;
    private MenuItem searchMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: bindViews must run before showList, which uses listView, and
        // readIntentData must fill places before it is shown.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_string);
        bindViews();
        readIntentData();
        showList(places);
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        searchMenuItem = menu.findItem(R.id.search);
        searchView = (SearchView) androidx.core.view.MenuItemCompat.getActionView(searchMenuItem);
        searchMenuItem.setVisible(true);

        // Without this the SearchView keeps its default maximum width instead of spanning the
        // toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // Expands the search before setupSearch attaches MenuCollapseListener, so this first
        // expansion never reaches that listener.
        androidx.core.view.MenuItemCompat.expandActionView(searchMenuItem);

        setupSearch();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent resultData = new Intent();
        // The position belongs to whichever list the adapter was last built from. With no active
        // filter that is the full list. An empty filter result hides the list, so no click arrives
        // then.
        if (filteredPlaces == null || filteredPlaces.isEmpty()) {
            resultData.putExtra("STRING", (Serializable) places.get(position));
        } else {
            resultData.putExtra("STRING", (Serializable) filteredPlaces.get(position));
        }

        KeyboardUtils.hideKeyboard(this);
        setResult(Activity.RESULT_OK, resultData);
        finish();
    }

    void showList(ArrayList places) {
        // Each call builds a new adapter, so list positions always index the list passed in here.
        TaxFormOfficeAccountAdapter adapter = new TaxFormOfficeAccountAdapter(this, places);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Matches by substring against the lowercased place, so the caller must pass a lowercased
     * query; for example "war" matches "Warszawa". An empty query matches every entry, because any
     * string contains "".
     */
    ArrayList filterPlaces(String query) {
        ArrayList filteredModeList = new ArrayList();

        for(TaxFormOfficeAccount tfoa : (ArrayList<TaxFormOfficeAccount>) places) {
            final String text = tfoa.getPlace().toLowerCase();
            if (text.contains(query)) {
                filteredModeList.add(tfoa);
            }
        }
        return filteredModeList;
    }

    public void setupSearch() {
        searchView.setOnQueryTextListener(new SearchQueryListener());
        androidx.core.view.MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuCollapseListener());
    }

    private void readIntentData() {
        // Uses the same "TAX_FORM_LIST" key as ChooseTaxFormSymbol.
        places = (ArrayList) getIntent().getSerializableExtra("TAX_FORM_LIST");
    }

    private void initView() {
        setupToolbar();
        setNavigationUpDefault();
        setTitle(R.string.title_tax_place);
    }

    private void bindViews() {
        listView = findViewById(R.id.list);
        noResultContainer = findViewById(R.id.noResultContainer);
    }

    class SearchQueryListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String s) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // Lowercased here so the comparison in filterPlaces ignores case on both sides.
            filteredPlaces = filterPlaces(s.toLowerCase());
            if (filteredPlaces.isEmpty()) {
                // The old adapter is left in place but hidden, which keeps clicks from reaching
                // stale positions.
                listView.setVisibility(View.GONE);
                noResultContainer.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.VISIBLE);
                noResultContainer.setVisibility(View.GONE);
                showList(filteredPlaces);
            }

            // Returning false leaves the event unconsumed by this listener.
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
            // The full list is restored and the filter cleared only while the search view is not
            // iconified.
            if (!searchView.isIconified()) {
                noResultContainer.setVisibility(View.GONE);
                showList(places);
                listView.setVisibility(View.VISIBLE);
                // Cleared after the adapter is rebuilt over places, so onItemClick indexes the
                // full list again.
                filteredPlaces = null;
            }
            return true;
        }
    }
}
