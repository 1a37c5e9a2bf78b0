/*
 * Wraps a LinearLayout-rooted layout holding one button. bind finds the button, exposes the root
 * both as rootView and as layoutRoot, and throws a NullPointerException naming the id when the
 * button is absent.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class BackToDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backToDashboardButton;

  @NonNull
  public final LinearLayout layoutRoot;

  private BackToDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull Button backToDashboardButton, @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.backToDashboardButton = backToDashboardButton;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackToDashboardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, so the
    // code after it can report that id by resource name.
    missingId: {
      id = R.id.backToDashboardButton;
      Button backToDashboardButton = ViewBindings.findChildViewById(rootView, id);
      if (backToDashboardButton == null) {
        break missingId;
      }

      // layoutRoot and rootView are the same object; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new BackToDashboardBinding((LinearLayout) rootView, backToDashboardButton, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
