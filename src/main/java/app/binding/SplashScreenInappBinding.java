/*
 * Holds typed references to the views of the in-app splash screen layout. inflate creates the
 * layout and passes its root to bind, which looks up each required child by id and throws if any
 * is absent. Every public field is therefore non-null after a successful call. The toolbar is an
 * included layout and is exposed as its own ToolbarBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class SplashScreenInappBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button goToButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToolbarBinding toolbar;

  private SplashScreenInappBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull Button goToButton, @NonNull ImageView logo,
      @NonNull Button skipButton, @NonNull TextView title, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.goToButton = goToButton;
    this.logo = logo;
    this.skipButton = skipButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent.
   */
  @NonNull
  public static SplashScreenInappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenInappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params for the root,
    // and attaching is done separately below. parent must be non-null when attachToParent is true,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_inapp_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order; the first absent id ends the block and is the one named in the
   * exception.
   */
  @NonNull
  public static SplashScreenInappBinding bind(@NonNull View rootView) {
    // On a failed lookup, id names the missing view in the error below.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.goToButton;
      Button goToButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goToButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View and then bound with ToolbarBinding.bind, whose own
      // lookups can throw as well.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast to ConstraintLayout without a check, so another root type throws
      // ClassCastException.
      return new SplashScreenInappBinding((ConstraintLayout) rootView, description, goToButton,
          logo, skipButton, title, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
