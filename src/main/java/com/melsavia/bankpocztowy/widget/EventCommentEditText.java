/*
 * CrossEditText variant whose init inflates a comment layout, fills the inherited view fields and
 * registers this view as both the clear icon's click listener and the text watcher. setError
 * switches between a hidden error line with the normal divider color and a visible message with
 * the error color on both text and underline.
 */
package com.melsavia.bankpocztowy.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.ContextCompat;

import pl.envelobank.aplikacja.R;

public class EventCommentEditText extends CrossEditText {

    public EventCommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_event_comment_edittext, this, true);
        errorView = findViewById(R.id.error);
        clearIcon = findViewById(R.id.cross);
        inputLayout = findViewById(R.id.textInputLayout);
        editText = findViewById(R.id.editText);
        clearIcon.setOnClickListener(this);
        underline = findViewById(R.id.divider);
        editText.addTextChangedListener(this);
        // The keyboard offers a Done action; setRawInputType only changes the type reported to the
        // keyboard, not the field's key listener or transformation.
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void setError(String errorText) {
        if (errorText == null) {
            // INVISIBLE rather than GONE keeps the error line's space, so the field doesn't shift
            // when an error appears or clears.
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
