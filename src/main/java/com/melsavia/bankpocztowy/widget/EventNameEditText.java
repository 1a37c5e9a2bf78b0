/*
 * CrossEditText variant whose init inflates its layout, fills the inherited view fields and
 * registers this view as the clear icon's click listener and as the text watcher. setError toggles
 * the error line and switches the underline between the divider and error colors.
 */
package com.melsavia.bankpocztowy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import pl.envelobank.aplikacja.R;

public class EventNameEditText extends CrossEditText {
    public EventNameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_eventname_edittext, this, true);
        errorView = findViewById(R.id.error);
        clearIcon = findViewById(R.id.cross);
        inputLayout = findViewById(R.id.textInputLayout);
        editText = findViewById(R.id.editText);
        clearIcon.setOnClickListener(this);
        underline = findViewById(R.id.divider);
        editText.addTextChangedListener(this);
    }

    @Override
    public void setError(String errorText) {
        if (errorText == null) {
            // INVISIBLE rather than GONE keeps the line's space, so the layout doesn't jump.
            errorView.setVisibility(View.INVISIBLE);
            underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
        } else {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(errorText);
            errorView.setTextColor(ContextCompat.getColor(getContext(), R.color.invoice_error));
            underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.invoice_error));
        }
    }
}
