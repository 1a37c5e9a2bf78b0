/*
 * CrossEditText variant whose init inflates a white-styled layout, fills the inherited view fields
 * and registers this view as the clear icon's click listener and as the text watcher. setError
 * toggles the error line and recolors the underline.
 */
package com.melsavia.bankpocztowy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import pl.envelobank.aplikacja.R;

public class EventNameWhiteEditText extends CrossEditText {
    public EventNameWhiteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_eventname_white_edittext, this, true);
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
            errorView.setVisibility(View.INVISIBLE);
            underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
        } else {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(errorText);
            // In the error state both message and underline turn white instead of taking the error
            // color; clearing still returns the underline to the divider color.
            errorView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }
}
