/*
 * Lists the strings passed in the STRINGS_LIST extra under the title taken from ACTIVITY_NAME, and
 * returns the tapped string in the STRING extra with RESULT_OK. Each row reuses the invoice type
 * row view and stores its list index as the tag on its clickable container. onOptionsItemSelected
 * makes the toolbar home button act as back.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import app.base.BaseActivity;
import com.melsavia.bankpocztowy.view.InvoiceTypeItemView;
import pl.envelobank.aplikacja.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseStringActivity extends BaseActivity {

    private List strings;

    private String title;

    private LinearLayout itemContainer;

    private void addStringItems() {

        int position = 0;

        // Rows follow list order, so the tag index matches strings.get(position).
        for (String string : (List<String>) strings) {

            InvoiceTypeItemView invoiceTypeItem = new InvoiceTypeItemView(this);
            invoiceTypeItem.setTypeText(string);

            invoiceTypeItem.getContentContainer().setTag(R.id.POSITION, position);

            invoiceTypeItem.getContentContainer().setOnClickListener(view -> onStringSelected(view));

            itemContainer.addView(invoiceTypeItem);

            position++;
        }

    }

    private void readExtras() {

        if (getIntent().getExtras() != null) {
            strings = (ArrayList) getIntent().getExtras().getSerializable("STRINGS_LIST");
            title = getIntent().getExtras().getString("ACTIVITY_NAME");
        }

    }

    private void setupViews() {

        setupToolbar();
        setNavigationUpDefault();

    }

    private void bindContainer() {

        itemContainer = (LinearLayout) findViewById(R.id.listContainer);

    }

    private void onStringSelected(View view) {

        Intent dataIntent = new Intent();

        int position = (int) view.getTag(R.id.POSITION);
        // Returns the string value itself, not its index, so the caller cannot tell equal strings
        // apart.
        dataIntent.putExtra("STRING", (String) strings.get(position));

        setResult(RESULT_OK, dataIntent);

        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_account);

        setupViews();
        bindContainer();

        readExtras();

        addStringItems();

        // Set after the rows are added; a missing ACTIVITY_NAME extra leaves title null.
        setTitle(title);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button acts as back. The method returns true for every item, so no item
                // reaches the base handling.
                onBackPressed();
                break;
            default:
                break;
        }
        return true;
    }

}
