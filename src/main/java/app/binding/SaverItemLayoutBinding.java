/*
 * Binds the saver_item_layout layout, a FrameLayout holding one BaseSelectionView. inflate builds
 * the view tree and passes its root to bind. bind finds the selection view by ID or throws an
 * exception naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsavia.bankpocztowy.view.BaseSelectionView;

import pl.envelobank.aplikacja.R;

public final class SaverItemLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseSelectionView selectionView;

  private SaverItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BaseSelectionView selectionView) {
    this.rootView = rootView;
    this.selectionView = selectionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaverItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating so that bind receives the inflated root, not the
    // parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.saver_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaverItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selection_view;
      BaseSelectionView selectionView = (BaseSelectionView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectionView == null) {
        break missingId;
      }

      // The root is cast only after the child is found; a root that is not a FrameLayout throws
      // ClassCastException.
      return new SaverItemLayoutBinding((FrameLayout) rootView, selectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
