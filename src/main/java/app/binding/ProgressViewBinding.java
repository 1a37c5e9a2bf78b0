/*
 * Binds a ConstraintLayout that has no required children. Both public layout fields and getRoot
 * refer to the root view itself.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout progressContainer;

  private ProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
    // progressContainer and layout are the same object.
    this.progressContainer = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this explicit check keeps a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgressViewBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView);
  }
}
