/*
 * Gives typed access to the views of the activity_trip layout: an info TextView, a RecyclerView
 * and the included toolbar. inflate builds the tree and calls bind. bind looks up the three IDs in
 * order, wraps the toolbar in a ToolbarBinding and returns the filled object, or throws naming the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

/**
 * A view binding class for the layout file R.layout.activity_trip
 */
public final class ActivityTripBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout; bind casts to it only after every child lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ActivityTripBinding(@NonNull LinearLayout rootView, @NonNull TextView infoText,
      @NonNull RecyclerView recycler, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.recycler = recycler;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root manually when asked; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is recorded before each lookup so the error path can name it. For example, if
      // infoText is found but recycler is not, the block is left with id equal to R.id.recycler
      // and the toolbar is never searched.
      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The toolbar comes from an included layout, so it is found as a View and its children are
      // bound by ToolbarBinding.bind, which can throw on its own missing IDs.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityTripBinding((LinearLayout) rootView, infoText, recycler,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
