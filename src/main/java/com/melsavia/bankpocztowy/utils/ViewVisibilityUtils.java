package com.melsavia.bankpocztowy.utils;

import android.view.View;

/**
 * Shows or hides several views at once; hidden views take no space.
 */
public abstract class ViewVisibilityUtils {

    public static void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }
}
