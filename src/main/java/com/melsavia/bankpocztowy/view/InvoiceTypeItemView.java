/*
 * A section view with a heading and a LinearLayout that callers fill with their own child rows
 * through getContentContainer. init inflates the layout and binds both views once in the
 * constructor, so the setter and getter work right after construction.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.envelobank.aplikacja.R;

public class InvoiceTypeItemView extends FrameLayout {
    private TextView textView;
    private LinearLayout contentContainer;
    public InvoiceTypeItemView(Context context) {
        super(context);
        init();
    }
    private void init() {
        inflate(getContext(), R.layout.invoice_type_item, this);
        textView = findViewById(R.id.textView);
        contentContainer = findViewById(R.id.contentContainer);
    }
    public void setTypeText(String text) {
        textView.setText(text);
    }
    public LinearLayout getContentContainer() {
        return contentContainer;
    }
}
