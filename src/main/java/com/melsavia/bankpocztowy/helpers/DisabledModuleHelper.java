/*
 * Asks ModuleAccess whether a module is disabled and, if so, replaces normal behavior with a gray
 * tint and a click handler that opens an OK dialog. applyDisabledState and setModuleClickListener
 * both branch on the same isDisabled check. That check runs only when they are called, so a view
 * keeps the state it had at that moment. Color helpers return disabled_module_color or red, and
 * callers can apply a grayscale filter themselves.
 */
package com.melsavia.bankpocztowy.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.melsavia.bankpocztowy.domain.modules.Module;
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccess;
import com.melsavia.bankpocztowy.utils.DialogUtils;

import pl.envelobank.aplikacja.R;

/**
 * Handles view interaction for modules that are not accessible by the user.
 *
 */
public abstract class DisabledModuleHelper {

  public static int getDisabledColor(Context context) {
    return ContextCompat.getColor(context, R.color.disabled_module_color);
  }

  public static ColorStateList getDisabledColorStateList(Context context) {
    // A single state spec holding only 0 matches every state, so the disabled color applies
    // whether the view is pressed, focused or idle.
    return new ColorStateList(new int[][]{new int[]{0}}, new int[]{getDisabledColor(context)});
  }

  /**
   * Does nothing for accessible modules, leaving the view's existing tint and click listener as
   * they were.
   */
  public static void applyDisabledState(Module module, View view) {
    if (ModuleAccess.INSTANCE.isDisabled(module)) {
      ViewCompat.setBackgroundTintList(view, getDisabledColorStateList(view.getContext()));
      // Replaces any listener set earlier, so the view of a disabled module only opens the dialog.
      view.setOnClickListener(DisabledModuleHelper::onDisabledClick);
    }
  }

  public static ColorMatrixColorFilter getSaturationFilter() {
    ColorMatrix matrix = new ColorMatrix();
    // Saturation 0 removes all color, so drawn content becomes shades of gray.
    matrix.setSaturation(0f);
    return new ColorMatrixColorFilter(matrix);
  }

  public static void setModuleClickListener(Module module, View view, View.OnClickListener clickListener) {
    // A disabled module never receives clickListener; taps open the disabled dialog instead.
    if (ModuleAccess.INSTANCE.isDisabled(module)) {
      view.setOnClickListener(DisabledModuleHelper::onDisabledClick);
    } else {
      view.setOnClickListener(clickListener);
    }
  }

  private static void onDisabledClick(View view) {
    showDisabledDialog(view.getContext());
  }

  public static void showDisabledDialog(Context context) {
    // The OK button's listener only dismisses the dialog, and nothing else happens on close.
    DialogUtils.showOkDialog(context, R.string.module_disabled_dialog_text, R.string.ok_text, DisabledModuleHelper::dismissDialog);
  }

  private static void dismissDialog(DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
  }

  public static int getModuleColor(Resources resources, boolean moduleUnavailable) {
    // True selects disabled_module_color and false selects red, matching getDisabledColor for the
    // unavailable case.
    return resources.getColor(moduleUnavailable ? R.color.disabled_module_color : R.color.red);
  }
}
