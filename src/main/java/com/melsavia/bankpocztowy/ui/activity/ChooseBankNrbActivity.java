/*
 * Lists the BankNrb accounts passed in the FROM_ACCOUNT_LIST extra and returns the tapped one as
 * the FROM_ACCOUNT result with RESULT_OK. onCreate binds the container before it reads the list
 * and builds rows into it. Each row's click target carries its list index as a tag, and
 * onItemClicked uses that index to look up the account.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.base.BaseActivity;
import com.melsavia.bankpocztowy.network.pojo.BankNrb;
import com.melsavia.bankpocztowy.view.BankNrbItemView;
import pl.envelobank.aplikacja.R;

import java.io.Serializable;
import java.util.ArrayList;

public class ChooseBankNrbActivity extends BaseActivity {

    /**
     * A raw list whose items are cast to BankNrb when the rows are built.
     */
    private ArrayList accounts;

    private LinearLayout itemContainer;

    private void addBankItems() {

        int size = accounts.size();
        int position = 0;

        for (int i = 0; i < size; i++) {

            BankNrb account = (BankNrb) accounts.get(i);
            BankNrbItemView bankItem = new BankNrbItemView(this);
            bankItem.bind(account);

            // position always equals i, so the tag is the account's index in accounts. For
            // example, the third row is tagged 2 and returns accounts.get(2).
            bankItem.getContentContainer().setTag(R.id.POSITION, position);

            bankItem.getContentContainer().setOnClickListener(view -> onItemClicked(view));

            itemContainer.addView(bankItem);

            position++;
        }

    }

    private void readAccountList() {

        if (getIntent().getExtras() != null) {
            accounts = (ArrayList) getIntent().getExtras().getSerializable("FROM_ACCOUNT_LIST");
        }

    }

    private void setupViews() {

        setupToolbar();
        setNavigationUpDefault();

    }

    private void bindListContainer() {

        itemContainer = (LinearLayout) findViewById(R.id.listContainer);

    }

    private void onItemClicked(View view) {

        Intent dataIntent = new Intent();

        // Reads back the index stored in addBankItems; the Integer tag is unboxed here.
        int position = (int) view.getTag(R.id.POSITION);
        dataIntent.putExtra("FROM_ACCOUNT", (Serializable) accounts.get(position));

        // The result is set only when a row is tapped; leaving the screen any other way sets no
        // result here.
        setResult(RESULT_OK, dataIntent);

        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bank_nrb);

        setupViews();
        bindListContainer();

        setTitle(getString(R.string.choose_bank_nrb_title));

        readAccountList();
        addBankItems();

    }

}
