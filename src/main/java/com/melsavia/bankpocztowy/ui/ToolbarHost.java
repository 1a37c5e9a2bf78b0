/*
 * Contract for a host that can set a listener on the toolbar's up navigation or hide it.
 */
package com.melsavia.bankpocztowy.ui;

import android.view.View;

public interface ToolbarHost {

       void setToolbarNavigationUp(View.OnClickListener listener);
       void hideNavigationUp();
}
