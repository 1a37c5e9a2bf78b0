/*
 * Shows a single address line. The constructor inflates the layout first so that textView exists
 * before setFormattedText runs. setFormattedText can be called again later to replace the text,
 * and blank input goes through Formatter.emptyIfBlank.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melsavia.bankpocztowy.utils.Formatter;

import pl.envelobank.aplikacja.R;

public class InvoiceMailItemView extends FrameLayout {
    private TextView textView;
    public InvoiceMailItemView(Context context, String address) {
        super(context);
        init();
        setFormattedText(address);
    }
    private void init() {
        inflate(getContext(), R.layout.view_invoice_mail_item, this);
        textView = findViewById(R.id.text);
    }

    public void setFormattedText(String address) {
        textView.setText(Formatter.emptyIfBlank(address));
    }
}
