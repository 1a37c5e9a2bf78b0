/*
 * Lists the two ways a load can be shared, own amounts or equal parts, and gives each one a
 * localized label.
 */
package com.melsavia.bankpocztowy.ui.activity.savings.view.secondstep;

import android.content.Context;

import pl.envelobank.aplikacja.R;

public enum LoadSplitType {
    OWN {
        @Override
        public String getText(Context context) {
            return context.getText(R.string.savings_load_share_custom).toString();
        }
    },
    EQUAL {
        @Override
        public String getText(Context context) {
            return context.getText(R.string.savings_load_share_equal).toString();
        }
    };

    /**
     * Each constant reads its own string resource through the given Context.
     */
    public abstract String getText(Context context);
}
