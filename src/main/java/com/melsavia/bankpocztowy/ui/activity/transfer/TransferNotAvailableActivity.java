/*
 * Shows a screen with a warning taken from the transfer_no_products_warning string and a button
 * that opens the list of account offers. onCreate sets the layout, reads the toolbar title from
 * the TITLE extra, binds the views, fills the warning text and attaches the click handler, in that
 * order, because each step uses what an earlier one set.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.domain.commons.data.Group;
import com.melsavia.bankpocztowy.offers.OffersForGroupListActivity;
import com.melsavia.bankpocztowy.utils.Formatter;

import pl.envelobank.aplikacja.R;

public class TransferNotAvailableActivity extends BaseActivity {

    private String title;
    private TextView infoTextView;
    private Button offerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_not_available);

        // The title must be read before setupToolbar puts it on the toolbar, and the views must be
        // bound before text and a listener are set on them.
        readTitle();
        setupToolbar();
        bindViews();
        showNoProductsWarning();
        bindClickListener();
    }

    private void bindClickListener() {
        offerButton.setOnClickListener((view -> openAccountOffers(view)));
    }

    private void showNoProductsWarning() {
        // The resource string is converted to a Spanned by Formatter before it is shown.
        infoTextView.setText(Formatter.toSpanned(getResources().getString(R.string.transfer_no_products_warning)));
    }

    private void readTitle() {
        // getExtras is used directly, so this screen must be started with an intent that carries
        // extras.
        title = getIntent().getExtras().getString("TITLE");
    }

    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(title);
    }

    private void bindViews() {
        infoTextView = findViewById(R.id.infoTextView);
        offerButton = findViewById(R.id.offerButton);
    }

    private void openAccountOffers(View view) {
        Intent intent = new Intent(this, OffersForGroupListActivity.class);
        // The cast makes putExtra use its Parcelable overload, so the offer list receives
        // Group.ACCOUNT under the extraOfferGroup key.
        intent.putExtra("extraOfferGroup", (Parcelable) Group.ACCOUNT);
        startActivity(intent);
    }
}
