/*
 * Wraps a layout whose root is itself the single CardView. bind needs no child lookup and exposes
 * that root twice, through getRoot and cardView.
 */
package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class NoResultsBinding implements ViewBinding {
  private final CardView rootView;

  public final CardView cardView;

  private NoResultsBinding(CardView rootView,
      CardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static NoResultsBinding bind(View rootView) {
    // Without this check the casts below would accept null and build a binding holding null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CardView cardView = (CardView) rootView;

    return new NoResultsBinding((CardView) rootView, cardView);
  }
}
