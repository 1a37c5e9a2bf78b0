/*
 * Binds a layout whose ConstraintLayout root holds four LinearLayout containers, found by id and
 * exposed as final fields. bind is the only way to build an instance. It takes an already inflated
 * view and looks up the containers in the order blik, savings, scan-and-pay, top-up. The first id
 * it cannot find ends the lookup with a NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class BlikContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout blikContainer;

  @NonNull
  public final LinearLayout savingsContainer;

  @NonNull
  public final LinearLayout scanAndPayContainer;

  @NonNull
  public final LinearLayout topUpContainer;

  /**
   * Private; reached only from bind after every container has been found.
   */
  private BlikContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout blikContainer, @NonNull LinearLayout savingsContainer,
      @NonNull LinearLayout scanAndPayContainer, @NonNull LinearLayout topUpContainer) {
    this.rootView = rootView;
    this.blikContainer = blikContainer;
    this.savingsContainer = savingsContainer;
    this.scanAndPayContainer = scanAndPayContainer;
    this.topUpContainer = topUpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout because it is cast after the lookups; a missing container
   * is reported before that cast is ever tried.
   */
  @NonNull
  public static BlikContainerBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.blikContainer;
      LinearLayout blikContainer = ViewBindings.findChildViewById(rootView, id);
      if (blikContainer == null) {
        break missingId;
      }

      id = R.id.savingsContainer;
      LinearLayout savingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (savingsContainer == null) {
        break missingId;
      }

      id = R.id.scanAndPayContainer;
      LinearLayout scanAndPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanAndPayContainer == null) {
        break missingId;
      }

      id = R.id.topUpContainer;
      LinearLayout topUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (topUpContainer == null) {
        break missingId;
      }

      return new BlikContainerBinding((ConstraintLayout) rootView, blikContainer, savingsContainer,
          scanAndPayContainer, topUpContainer);
    }
    // id still holds the last value assigned before the break, which is the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
