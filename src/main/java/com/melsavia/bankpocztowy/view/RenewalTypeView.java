/*
 * A titled section for a renewal choice. init inflates the layout once in the constructor,
 * setHeader sets the heading text, and getContentContainer returns the LinearLayout into which
 * callers insert child views themselves.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.envelobank.aplikacja.R;

public class RenewalTypeView extends FrameLayout {
    private TextView headerView;
    private LinearLayout contentContainer;
    public RenewalTypeView(Context context) {
        super(context);
        init();
    }
    private void init() {
        inflate(getContext(), R.layout.choose_renewal_type_item, this);
        headerView = findViewById(R.id.renewalTypeHeaderTextView);
        contentContainer = findViewById(R.id.contentContainer);
    }
    public void setHeader(String header) {
        headerView.setText(header);
    }
    public LinearLayout getContentContainer() {
        return contentContainer;
    }
}
