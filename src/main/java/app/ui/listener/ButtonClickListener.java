/*
 * Callback for up to four buttons; each click passes the clicked View.
 */
package app.ui.listener;

import android.view.View;

public interface ButtonClickListener {
    void onPrimaryClick(View v);

    void onSecondaryClick(View v);

    void onTertiaryClick(View v);

    void onQuaternaryClick(View v);
}
