/*
 * Holds a single visibility flag that starts as true, is switched by disable and enable, and is
 * read through getAfterLoginVisibility.
 */
package com.melsavia.bankpocztowy.view;

public final class AfterLoginVisibility {
    private boolean isVisible = true;
    public final void disable() {
        this.isVisible = false;
    }
    public final void enable() {
        this.isVisible = true;
    }
    public final boolean getAfterLoginVisibility() {
        return this.isVisible;
    }
}
