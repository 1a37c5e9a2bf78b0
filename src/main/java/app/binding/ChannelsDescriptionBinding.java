/*
 * Binds a layout whose LinearLayout root holds a TextView with id channelsDescription. bind has
 * only one required lookup, so it checks it inline and throws with that id's resource name when it
 * is missing. There is no inflate method, so callers pass a view they already have.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ChannelsDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelsDescription;

  @NonNull
  public final LinearLayout wrapper;

  private ChannelsDescriptionBinding(@NonNull LinearLayout rootView,
                                     @NonNull TextView channelsDescription,
                                     @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.channelsDescription = channelsDescription;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelsDescriptionBinding bind(@NonNull View rootView) {
    TextView channelsDescription = ViewBindings.findChildViewById(rootView, R.id.channelsDescription);
    if (channelsDescription == null) {
      String missingId = rootView.getResources().getResourceName(R.id.channelsDescription);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup is needed: wrapper and rootView are the same object, so the constructor receives
    // it twice. A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout wrapper = (LinearLayout) rootView;

    return new ChannelsDescriptionBinding(wrapper, channelsDescription, wrapper);
  }
}
