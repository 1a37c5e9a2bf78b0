/*
 * Wraps a layout that consists of a lone Spinner: bind casts the given root to Spinner and exposes
 * it both as getRoot and as the spinner field.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;

public final class SpinnerBinding implements ViewBinding {
  private final Spinner rootView;

  public final Spinner spinner;

  private SpinnerBinding(Spinner rootView,
      Spinner spinner) {
    this.rootView = rootView;
    this.spinner = spinner;
  }

  @Override
  public Spinner getRoot() {
    return rootView;
  }

  public static SpinnerBinding bind(View rootView) {
    // Without this check a null root would pass both casts and yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Spinner spinner = (Spinner) rootView;

    return new SpinnerBinding((Spinner) rootView, spinner);
  }
}
