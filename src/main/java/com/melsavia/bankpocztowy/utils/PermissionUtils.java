/*
 * Handles runtime permission requests through a single pending request kept in a static field.
 * requestPermission answers at once when the permission is already granted; otherwise it stores
 * the permission with its callback and asks the system under REQUEST_CODE. The result reaches the
 * callback only when the host's permission-result handler passes it to onRequestPermissionsResult,
 * which matches the code and clears the pending request after use. A second request made before
 * the first is answered replaces it, and the first callback then never fires.
 * displayPermissionSnackbar points the user to the app's settings screen for storage and camera
 * permissions.
 */
package com.melsavia.bankpocztowy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import timber.log.Timber;

import pl.envelobank.aplikacja.R;

public abstract class PermissionUtils {

  private static final int REQUEST_CODE = 69;

  private static PendingPermissionRequest pendingRequest;

  public static void requestPermission(
      final Activity activity, final PermissionCallback callback, final String permission) {
    // A null callback makes the call do nothing at all, not even the system request.
    if (callback == null) {
      return;
    }
    if (hasPermission(activity, permission)) {
      callback.onPermissionGranted(permission);
      return;
    }
    pendingRequest = new PendingPermissionRequest(permission, callback);
    ActivityCompat.requestPermissions(activity, new String[] {permission}, REQUEST_CODE);
  }

  public static void displayPermissionSnackbar(
      final String permission, final View view, final Context context) {
    // Both storage permissions share one message, and each action opens the app details settings
    // screen.
    switch (permission) {
      case android.Manifest.permission.WRITE_EXTERNAL_STORAGE:
      case android.Manifest.permission.READ_EXTERNAL_STORAGE:
        Snackbar.make(view, R.string.permission_storage, 0)
            .setAction(R.string.permission_settings, v -> openSettingsForStorage(context, v))
            .show();
        break;
      case android.Manifest.permission.CAMERA:
        Snackbar.make(view, R.string.permission_camera, 0)
            .setAction(R.string.permission_settings, v -> openSettingsForCamera(context, v))
            .show();
        break;
      default:
        Timber.tag("PermissionUtils").d("displaySnackbar: unhandled permission");
        break;
    }
  }

  public static boolean hasPermission(final Context context, final String permission) {
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  private static void openSettingsForStorage(final Context context, final View view) {
    openAppSettings(context);
  }

  private static void openSettingsForCamera(final Context context, final View view) {
    openAppSettings(context);
  }

  public static void onRequestPermissionsResult(
      final int requestCode, final String[] permissions, final int[] grantResults) {
    if (requestCode == REQUEST_CODE) {
      dispatchPermissionResult(permissions, grantResults);
    }
  }

  private static void openAppSettings(final Context context) {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    // The "package:" URI carrying this app's package name tells the settings screen which app to
    // show.
    Uri uri = Uri.parse("package:" + context.getPackageName());
    intent.setData(uri);
    context.startActivity(intent);
  }

  /**
   * Walks the parallel permission and result arrays, and only the entry matching the pending
   * permission acts. Clearing pendingRequest right after means its callback runs at most once.
   * Empty arrays leave the request pending.
   */
  private static void dispatchPermissionResult(String[] permissions, int[] grantResults) {
    for (int i = 0; i < permissions.length; i++) {
      final String permission = permissions[i];
      final int grantResult = grantResults[i];
      if (pendingRequest != null && pendingRequest.getPermission().equals(permission)) {
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
          pendingRequest.getPermissionCallback().onPermissionGranted(permission);
        } else {
          pendingRequest.getPermissionCallback().onPermissionDenied(permission);
        }
        pendingRequest = null;
      }
    }
  }

  public enum PermissionResult {
    PERMISSION_GRANTED,
    PERMISSION_DENIED
  }

  public interface PermissionCallback {
    void onPermissionGranted(String permission);

    void onPermissionDenied(String permission);
  }

  /**
   * Pairs the requested permission with the callback that should hear its result.
   */
  private static class PendingPermissionRequest {

    private String permission;
    private PermissionCallback permissionCallback;

    public PendingPermissionRequest(String permission, PermissionCallback permissionCallback) {
      this.permission = permission;
      this.permissionCallback = permissionCallback;
    }

    public String getPermission() {
      return permission;
    }

    public PermissionCallback getPermissionCallback() {
      return permissionCallback;
    }
  }
}
