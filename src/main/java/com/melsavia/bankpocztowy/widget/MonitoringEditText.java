/*
 * TextInputEditText that reports paste actions from its text context menu to an optional listener
 * before the paste itself happens.
 */
package com.melsavia.bankpocztowy.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class MonitoringEditText extends TextInputEditText {

    private OnTextPasteListener onTextPasteListener;

    public MonitoringEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Only android.R.id.paste is matched; other ids, including paste as plain text, go
        // straight through.
        if (id == android.R.id.paste) {

            if (onTextPasteListener != null) {
                // Called before super runs the paste, so the field still holds its old text here.
                onTextPasteListener.onTextPasted();
            }

        }
        // The superclass still performs every action, so the listener can't cancel a paste.
        return super.onTextContextMenuItem(id);
    }

    public void setOnTextPasteListener(OnTextPasteListener onTextPasteListener) {
        this.onTextPasteListener = onTextPasteListener;
    }

    public interface OnTextPasteListener {

        void onTextPasted();

    }

}
