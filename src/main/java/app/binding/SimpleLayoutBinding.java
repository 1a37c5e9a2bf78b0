/*
 * Binds a RelativeLayout root and the ImageButton found under R.id.add_to_gpay_button. Unlike the
 * bindings above, it checks the root for null itself and finds the button with View.findViewById.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root (also bound as layout) and its add-to-wallet button.
 */
public final class SimpleLayoutBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; both fields come from the root passed to bind.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageButton addToGpayButton;

  private SimpleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
      @NonNull ImageButton addToGpayButton) {
    this.rootView = rootView;
    this.layout = layout;
    this.addToGpayButton = addToGpayButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail with the message rootView rather than later
    // at the cast or lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    RelativeLayout layout = (RelativeLayout) rootView;

    // View.findViewById also tests the root itself, so a root carrying this id would match instead
    // of a child.
    ImageButton addToGpayButton = rootView.findViewById(pl.envelobank.aplikacja.R.id.add_to_gpay_button);
    // A missing button ends the call with its resource name in the message.
    if (addToGpayButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(pl.envelobank.aplikacja.R.id.add_to_gpay_button)));
    }

    return new SimpleLayoutBinding((RelativeLayout) rootView, layout, addToGpayButton);
  }
}
