/*
 * EditText that remembers its most recently added text watcher and listens to its own key events.
 * Pressing delete in an empty field lets a FocusAdvanceTextWatcher move focus elsewhere.
 * focusSuppressingDelete lets one delete event pass through untouched after focus is requested
 * from code.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class TextWatcherEditText extends EditText implements View.OnKeyListener {
    /**
     * Only the last added watcher is kept. removeWatcher detaches that one, and any earlier
     * watchers stay attached to the field.
     */
    private TextWatcher watcher;
    private boolean suppressDelete = false;

    public TextWatcherEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerKeyListener();
    }

    private void registerKeyListener() {
        this.setOnKeyListener(this);
    }

    @Override
    public void addTextChangedListener(TextWatcher textWatcher) {
        watcher = textWatcher;
        super.addTextChangedListener(textWatcher);
    }

    public void removeWatcher(){
        removeTextChangedListener(watcher);
        watcher = null;
    }

    public void focusSuppressingDelete() {
        suppressDelete = true;
        requestFocus();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // The first delete key event after focusSuppressingDelete clears the flag and falls
            // through to default handling without moving focus.
            if (suppressDelete) {
                suppressDelete = false;
                return false;
            }

            Editable text = getText();
            // Only an empty field whose tracked watcher is a FocusAdvanceTextWatcher moves focus.
            // Returning true consumes the key event.
            if (text.length() == 0 && watcher != null && watcher instanceof FocusAdvanceTextWatcher) {
                ((FocusAdvanceTextWatcher) watcher).moveFocus();
                return true;
            }
        }
        return false;
    }
}
