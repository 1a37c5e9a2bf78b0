/*
 * Watches text edits in one field and, 200 ms after each change, moves focus to a neighbouring
 * field chosen by whether the edit added or removed characters, then reports the outcome to a
 * FocusListener. onTextChanged records the net length change. afterTextChanged then posts a
 * DelayedFocusRunnable that holds the neighbours and the listener only weakly and acts on that
 * recorded delta. A delta of zero does nothing.
 */
package com.melsavia.bankpocztowy.view;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import java.lang.ref.WeakReference;

public class FocusAdvanceTextWatcher implements TextWatcher {
    private final TextWatcherEditText previousEditText;
    private final TextWatcherEditText nextEditText;
    private final FocusListener listener;
    private int lengthChange;
    /**
     * Either neighbour may be null, which marks this field as the first or last in the chain.
     */
    public FocusAdvanceTextWatcher(TextWatcherEditText previousEditText, TextWatcherEditText nextEditText, FocusListener listener) {
        this.previousEditText = previousEditText;
        this.nextEditText = nextEditText;
        this.listener = listener;
    }
    void moveFocus() {
        if (nextEditText != null) {
            nextEditText.focusSuppressingDelete();
            listener.onCleared();
        } else {
            listener.onEdgeReached();
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Handler() binds to the calling thread's Looper, so the runnable runs on the thread that
        // delivered the text event; each change posts its own runnable with the delta captured at
        // that moment.
        new Handler().postDelayed(new DelayedFocusRunnable(nextEditText, previousEditText, listener, lengthChange), 200);
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Net characters added by this edit: pasting 3 characters over 1 selected gives 3 - 1 = 2,
        // and deleting one gives 0 - 1 = -1.
        lengthChange = count - before;
    }
    private static class DelayedFocusRunnable implements Runnable {
        /**
         * Weak references keep the posted runnable from holding the fields and listener strongly
         * during the 200 ms wait; a cleared neighbour is treated like a missing one.
         */
        private final WeakReference nextRef;
        private final WeakReference previousRef;
        private final WeakReference listenerRef;
        private final Integer delta;
        DelayedFocusRunnable(TextWatcherEditText nextEditText, TextWatcherEditText previousEditText, FocusListener listener, int lengthChange) {
            nextRef = new WeakReference<>(nextEditText);
            previousRef = new WeakReference<>(previousEditText);
            listenerRef = new WeakReference<>(listener);
            delta = lengthChange;
        }

        /**
         * Requests focus on the field passed in as previousEditText and reports onMovedForward, or
         * reports onEdgeReached when there is no such field.
         */
        private void focusPrevious() {
            if (previousRef.get() != null) {
                ((TextWatcherEditText) previousRef.get()).requestFocus();
                ((FocusListener) listenerRef.get()).onMovedForward();
            } else {
                ((FocusListener) listenerRef.get()).onEdgeReached();
            }
        }
        /**
         * Moves to the field passed in as nextEditText via focusSuppressingDelete and reports
         * onCleared, or reports onEdgeReached when there is no such field.
         */
        private void clearNext() {
            if (nextRef.get() != null) {
                ((TextWatcherEditText) nextRef.get()).focusSuppressingDelete();
                ((FocusListener) listenerRef.get()).onCleared();
            } else {
                ((FocusListener) listenerRef.get()).onEdgeReached();
            }
        }
        // Positive delta: characters were typed; negative: characters were deleted
        @Override
        public void run() {
            if (delta > 0) {
                focusPrevious();
            } else if (delta < 0) {
                clearNext();
            }
        }
    }
    /**
     * Callbacks fired after a move: onMovedForward for a positive delta, onCleared for a negative
     * one, and onEdgeReached when the target neighbour is absent.
     */
    public interface FocusListener {
        void onMovedForward();
        void onEdgeReached();
        void onCleared();
    }
}
