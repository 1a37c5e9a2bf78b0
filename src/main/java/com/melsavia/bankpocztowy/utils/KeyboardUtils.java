/*
 * Hides and shows the soft keyboard through the system InputMethodManager. Hiding uses a window
 * token, taken either from the activity's focused view or from a given view. Showing requests
 * focus at once and then posts a ShowKeyboardRunnable to the view 200 ms later, which shows the
 * keyboard only if the activity and view still exist.
 */
package com.melsavia.bankpocztowy.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

public abstract class KeyboardUtils {

  public static void hideKeyboard(Activity activity) {
    View view = activity.getCurrentFocus();

    // With no focused view there is no window token, so nothing is hidden.
    if (view != null) {
      InputMethodManager imm =
          (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      // HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED open, while hideKeyboardFrom
      // passes 0 and makes no such exception.
      imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  public static void hideKeyboardFrom(Context context, View view) {
    InputMethodManager imm =
        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  public static void showKeyboard(Activity activity, View view) {
    view.requestFocus();
    // Show the keyboard after a short delay.
    view.postDelayed(new ShowKeyboardRunnable(activity, view), 200);
  }

  public static class ShowKeyboardRunnable implements Runnable {

    /**
     * Weak references let the activity and view be collected if they are destroyed before the
     * delayed run, instead of the queued task keeping them alive.
     */
    private final WeakReference<Activity> activityRef;
    private final WeakReference<View> viewRef;

    public ShowKeyboardRunnable(Activity activity, View view) {
      this.activityRef = new WeakReference<>(activity);
      this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void run() {
      Activity activity = activityRef.get();
      View view = viewRef.get();
      if (activity != null && view != null) {
        // Focus is requested again because it may have moved during the delay.
        view.requestFocus();
        InputMethodManager imm =
            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
      }
    }
  }
}
