/*
 * BaseCrossEditText variant that inflates its layout, fills the inherited view fields and attaches
 * the base class's click, focus, text and editor listeners, then reads its XML attributes through
 * a fixed sequence of read helpers. setCrossEnabled swaps click handling on the field and its
 * action icon; the other methods expose the field or set its hint and date listener.
 */
package com.melsavia.bankpocztowy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.google.android.material.textfield.TextInputEditText;
import com.melsavia.bankpocztowy.StyleableAttrIds;

import pl.envelobank.aplikacja.R;

public class NewCrossEditText extends BaseCrossEditText {

    public NewCrossEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initViews runs first so the inherited view fields are set before the attributes are
        // read.
        initViews();
        applyAttributes(attrs);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_new_cross_edittext, this, true);
        editText = findViewById(R.id.editText);
        errorView = findViewById(R.id.error);
        actionIcon = findViewById(R.id.actionIcon);
        inputLayout = findViewById(R.id.textInputLayout);
        dividerView = findViewById(R.id.divider);

        actionIcon.setOnClickListener(clickListener);
        editText.setOnFocusChangeListener(focusListener);
        editText.addTextChangedListener(amountWatcher);
        editText.setOnEditorActionListener(editorListener);
    }

    /**
     * Enabling gives the field and the icon two separate new ActionClickListener instances in
     * place of the clickListener set in initViews; disabling removes both listeners.
     */
    public void setCrossEnabled(boolean enabled) {
        if (enabled) {
            editText.setOnClickListener(new ActionClickListener());
            actionIcon.setOnClickListener(new ActionClickListener());
            actionIcon.setClickable(true);
        } else {
            editText.setOnClickListener(null);
            actionIcon.setOnClickListener(null);
            // Set after the null listener because View.setOnClickListener makes a view clickable
            // even when given null.
            actionIcon.setClickable(false);
        }
    }

    protected void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrIds.NewCrossEditText);

        readHint(a);
        readDateFlags(a);
        readInputType(a);
        readSaveEnabled(a);
        readTooShortError(a);
        readPasteNrbError(a);
        readHideErrorView(a);
        readPasteListener(a);
        readTextSize(a);
        readMaxLength(a);

        // Recycled only after every read helper has used the array.
        a.recycle();
    }

    public void requestEditTextFocus() {
        editText.requestFocus();
    }

    @Override
    public TextInputEditText getEditText() {
        return editText;
    }

    public void setHint(String hint) {
        inputLayout.setHint(hint);
    }

    /**
     * Replaces the inherited dateListener; any earlier listener is dropped.
     */
    public void setOnDateChangeListener(DateSelectionListener listener) {
        this.dateListener = listener;
    }
}
