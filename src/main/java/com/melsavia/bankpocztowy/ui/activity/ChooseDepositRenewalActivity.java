/*
 * Lists deposit renewal options and returns the chosen one to the caller. Two lists come from the
 * intent and are matched by index: RENEWAL_TYPE_LIST holds the values that are returned and
 * RENEWAL_TYPE_LIST_DICT holds the labels that are shown. Each row's tag holds that index. A tap
 * puts the renewalTypes entry at that index into the RENEWAL_TYPE extra, sets RESULT_OK and
 * finishes.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.base.BaseActivity;
import com.melsavia.bankpocztowy.view.RenewalTypeView;
import pl.envelobank.aplikacja.R;

import java.io.Serializable;
import java.util.ArrayList;

public class ChooseDepositRenewalActivity extends BaseActivity {

    private ArrayList renewalTypes;
    private ArrayList renewalTypeLabels;

    private LinearLayout itemContainer;

    private void addRenewalItems() {

        // The row count comes from renewalTypes, so renewalTypeLabels must have at least as many
        // entries; label i is shown for value i.
        int size = renewalTypes.size();

        for (int i = 0; i < size; i++) {

            RenewalTypeView renewalView = new RenewalTypeView(this);
            renewalView.setHeader((String) renewalTypeLabels.get(i));

            // The tag is the loop index itself. For example, the second row stores 1 and returns
            // renewalTypes.get(1).
            renewalView.getContentContainer().setTag(R.id.POSITION, i);

            renewalView.getContentContainer().setOnClickListener(view -> onRenewalSelected(view));

            itemContainer.addView(renewalView);
        }

    }

    private void readRenewalExtras() {

        if (getIntent().getExtras() != null) {
            renewalTypes = (ArrayList) getIntent().getSerializableExtra("RENEWAL_TYPE_LIST");
            renewalTypeLabels = (ArrayList) getIntent().getSerializableExtra("RENEWAL_TYPE_LIST_DICT");
        }

    }

    private void setupViews() {

        setupToolbar();
        setNavigationUpDefault();

    }

    private void bindContainer() {

        itemContainer = (LinearLayout) findViewById(R.id.depositRenewalContainer);

    }

    private void onRenewalSelected(View view) {

        Intent dataIntent = new Intent();

        int position = (int) view.getTag(R.id.POSITION);
        dataIntent.putExtra("RENEWAL_TYPE", (Serializable) renewalTypes.get(position));

        setResult(RESULT_OK, dataIntent);

        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_deposit_renewal);

        setupViews();
        bindContainer();

        // Must run before addRenewalItems, which reads both lists.
        readRenewalExtras();

        setTitle(getString(R.string.deposit_break_renewal_type_title));

        addRenewalItems();

    }

}
