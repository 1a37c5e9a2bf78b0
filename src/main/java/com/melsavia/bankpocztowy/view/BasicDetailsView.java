/*
 * Label-and-value row: the constructor inflates view_basic_details_view, and the setters put plain
 * strings into the two text views.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import pl.envelobank.aplikacja.R;

public class BasicDetailsView extends FrameLayout {
    private TextView labelText;
    private TextView valueText;

    public BasicDetailsView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.view_basic_details_view, this);
        labelText = findViewById(R.id.detailsLabel);
        valueText = findViewById(R.id.detailsValue);
    }

    /**
     * Exposes the value TextView itself, so callers can style it or attach behavior beyond setting
     * its text.
     */
    public TextView getValue() {
        return valueText;
    }

    public void setLabel(String label) {
        labelText.setText(label);
    }

    public void setValue(String value) {
        valueText.setText(value);
    }


}
