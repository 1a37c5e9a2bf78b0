/*
 * Registers StartActivityForResult launchers for an activity or fragment and forwards the returned
 * Intent to a ResultCallback. The callback fires only when the launched screen returns RESULT_OK,
 * and other result codes are dropped without notice. Callers must keep the returned launcher and
 * use it to start the Intent.
 */
package com.melsavia.bankpocztowy.helpers;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public abstract class ActivityResultHelper {
  /**
   * AndroidX requires this registration before the activity reaches STARTED, such as during field
   * initialization or onCreate; registering later throws IllegalStateException.
   */
  public static ActivityResultLauncher<Intent> registerActivityResult(AppCompatActivity activity, ResultCallback resultCallback) {
    return activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        activityResult -> deliverActivityResult(resultCallback, activityResult)
    );
  }

  /**
   * The same lifecycle rule applies here: register before the fragment is started.
   */
  public static ActivityResultLauncher<Intent> registerFragmentResult(Fragment fragment, ResultCallback resultCallback) {
    return fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        activityResult -> deliverFragmentResult(resultCallback, activityResult)
    );
  }

  private static void deliverActivityResult(ResultCallback resultCallback, ActivityResult activityResult) {
    // Any code other than RESULT_OK, such as RESULT_CANCELED, skips the callback entirely.
    if (activityResult.getResultCode() == Activity.RESULT_OK) {
      resultCallback.onResult(activityResult.getData());
    }
  }

  private static void deliverFragmentResult(ResultCallback resultCallback, ActivityResult activityResult) {
    // Mirrors deliverActivityResult: only RESULT_OK reaches the callback.
    if (activityResult.getResultCode() == Activity.RESULT_OK) {
      resultCallback.onResult(activityResult.getData());
    }
  }

  /**
   * data is the Intent returned by the launched screen and may be null if that screen set none.
   */
  public interface ResultCallback {
    void onResult(Intent data);
  }
}
