/*
 * Shows the payment types passed as DictionaryItem entries in the PAYMENT_LIST extra and returns
 * the tapped item in the PAYMENT extra with RESULT_OK. The tag and click listener are set on the
 * row view itself, not on an inner content container. The list is read without first checking for
 * extras.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.base.BaseActivity;
import com.melsavia.bankpocztowy.dictionary.frames.DictionaryItem;
import com.melsavia.bankpocztowy.view.PaymentTypeItemView;
import pl.envelobank.aplikacja.R;

import java.io.Serializable;
import java.util.List;

public class ChoosePaymentTypeActivity extends BaseActivity {

    private List payments;

    private LinearLayout itemContainer;

    private void addPaymentItems() {

        int position = 0;

        for (DictionaryItem item : (List<DictionaryItem>) payments) {

            PaymentTypeItemView paymentItem = new PaymentTypeItemView(this);
            // Each row shows the item's value, but the whole DictionaryItem is what gets returned.
            paymentItem.setHeader(item.getValue());

            // The tag holds the row's index in payments; for example, the first row stores 0 and
            // returns payments.get(0).
            paymentItem.setTag(R.id.POSITION, position);

            paymentItem.setOnClickListener(view -> onPaymentSelected(view));

            itemContainer.addView(paymentItem);

            position++;
        }

    }

    private void readPaymentList() {

        payments = (List) getIntent().getSerializableExtra("PAYMENT_LIST");

    }

    private void setupViews() {

        setupToolbar();
        setNavigationUpDefault();

    }

    private void bindContainer() {

        itemContainer = (LinearLayout) findViewById(R.id.listContainer);

    }

    private void onPaymentSelected(View view) {

        Intent dataIntent = new Intent();

        int position = (int) view.getTag(R.id.POSITION);
        dataIntent.putExtra("PAYMENT", (Serializable) payments.get(position));

        setResult(RESULT_OK, dataIntent);

        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_account);

        // Must run before addPaymentItems, which iterates the list.
        readPaymentList();

        setupViews();
        bindContainer();

        setTitle(R.string.choose_payment_type_title);

        addPaymentItems();

    }

}
