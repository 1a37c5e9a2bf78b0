/*
 * Binds the activity_name_change_confirmation layout to typed fields: a LinearLayout root with a
 * Button, an ImageView, two TextViews and a toolbar. Both inflate overloads end in bind, which
 * resolves five ids in order and throws on the first missing one. The toolbar field holds a
 * ToolbarBinding built from the view found for R.id.toolbar, not that view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class NameChangeConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textBottom;

  @NonNull
  public final ToolbarBinding toolbar;

  private NameChangeConfirmationBinding(@NonNull LinearLayout rootView, @NonNull Button button,
                                        @NonNull ImageView icon, @NonNull TextView text,
                                        @NonNull TextView textBottom,
                                        @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.text = text;
    this.textBottom = textBottom;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameChangeConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NameChangeConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It inflates with attachToRoot false so bind gets the layout root, not parent. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_name_change_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameChangeConfirmationBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, for the error message below.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        break missingId;
      }

      id = R.id.textBottom;
      TextView textBottom = ViewBindings.findChildViewById(rootView, R.id.textBottom);
      if (textBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped before the object is built, so anything ToolbarBinding.bind
      // throws stops construction.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new NameChangeConfirmationBinding((LinearLayout) rootView, button, icon, text,
          textBottom, binding_toolbar);
    }
    // This line is reached only by break, with id naming the first absent view; for example, it is
    // R.id.textBottom when button, icon and text were found but textBottom was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
