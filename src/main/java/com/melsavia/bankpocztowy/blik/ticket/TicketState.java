/*
 * Holds four observable fields for data binding: whether the code is active, whether the generate
 * control is visible, a float progress, and the remaining seconds. Each setter returns early when
 * the value is unchanged. Otherwise it stores the value and calls
 * BaseObservable.notifyPropertyChanged with a fixed field id, so bound views re-read the matching
 * getter.
 */
package com.melsavia.bankpocztowy.blik.ticket;

import androidx.databinding.BaseObservable;

/**
 * Screen holds a state to support fast binding
 */
public final class TicketState extends BaseObservable {
    private boolean codeActive;
    private boolean generateCodeVisibility;
    private float progress;
    private int remainingTimeInSeconds;

    public final boolean getGenerateCodeVisibility() {
        return generateCodeVisibility;
    }

    public final boolean getCodeActive() {
        return codeActive;
    }

    public final float getProgress() {
        return progress;
    }

    public final int getRemainingTimeInSeconds() {
        return remainingTimeInSeconds;
    }

    public final void setCodeActive(boolean visible) {
        // The early return keeps a repeated write from notifying observers; setting true twice in
        // a row fires one notification.
        if (codeActive == visible) {
            return;
        }
        codeActive = visible;
        notifyPropertyChanged(9);
    }

    public final void setGenerateCodeVisibility(boolean visible) {
        if (generateCodeVisibility == visible) {
            return;
        }
        generateCodeVisibility = visible;
        notifyPropertyChanged(20);
    }

    public final void setProgress(float progress) {
        // Float == comparison: NaN never equals itself, so writing NaN notifies every time, while
        // 0.0f and -0.0f compare equal and the second write is skipped.
        if (this.progress == progress) {
            return;
        }
        this.progress = progress;
        notifyPropertyChanged(33);
    }

    public final void setRemainingTimeInSeconds(int remainingTimeInSeconds) {
        if (this.remainingTimeInSeconds == remainingTimeInSeconds) {
            return;
        }
        this.remainingTimeInSeconds = remainingTimeInSeconds;
        notifyPropertyChanged(40);
    }
}
