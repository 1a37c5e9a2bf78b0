/*
 * Compound view that shows a bank's name, SWIFT/BIC code and address, inflated from
 * bank_data_layout into itself. setLoading switches between the data block and a progress
 * container. setBankData fills the texts, including the address joined into a single line.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsavia.bankpocztowy.network.pojo.EvneZaAddress;

import pl.envelobank.aplikacja.R;

public class BankDataView extends FrameLayout {

    private TextView bankNameText;
    private TextView swiftBicText;
    private TextView addressText;

    private LinearLayout dataLayout;
    private ViewGroup progressContainer;


    public BankDataView(Context context) {
        super(context);
        initViews();
    }

    public BankDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // attachToRoot true makes the inflated layout a child of this FrameLayout, so the
        // findViewById calls below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.bank_data_layout, this, true);

        // The cast requires the progress container in the layout to be a RelativeLayout, or
        // construction throws ClassCastException.
        progressContainer = (RelativeLayout) findViewById(R.id.bankDataProgressContainer);
        dataLayout = findViewById(R.id.dataLayout);

        bankNameText = findViewById(R.id.bankName);
        swiftBicText = findViewById(R.id.swiftBicCode);
        addressText = findViewById(R.id.addressText);
    }

    /**
     * The address renders as "street, zip city, country (countryCode)"; address must not be null.
     */
    public void setBankData(String name, String bic, EvneZaAddress address) {
        bankNameText.setText(name);
        swiftBicText.setText(bic);
        addressText.setText(String.format("%s, %s %s, %s (%s)",
                address.getStreet(),
                address.getZipCode(),
                address.getCity(),
                address.getBankCountry(),
                address.getBankCountryCode()));
    }

    /**
     * Exactly one of the two blocks is visible at a time; GONE also frees the hidden block's
     * space.
     */
    public void setLoading(boolean isLoading) {
        dataLayout.setVisibility(isLoading ? GONE : VISIBLE);
        progressContainer.setVisibility(isLoading ? VISIBLE : GONE);
    }


}
