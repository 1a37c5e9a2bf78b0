/*
 * Binds a ConstraintLayout toolbar layout that holds a plain background View, an included language
 * container wrapped in SpinnerBinding, and two ImageViews. bind looks the ids up in order and
 * turns the included container into its own binding before going on. It throws
 * NullPointerException naming the first id missing. There is no inflate method, so the caller must
 * already hold the view tree.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class IosToolbarBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View iosToolbarBackground;

  /**
   * Holds the nested binding built from the view at R.id.language_container, not that view itself.
   */
  @NonNull
  public final SpinnerBinding languageContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView testSettings;

  private IosToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View iosToolbarBackground, @NonNull SpinnerBinding languageContainer,
      @NonNull ImageView logo, @NonNull ImageView testSettings) {
    this.rootView = rootView;
    this.iosToolbarBackground = iosToolbarBackground;
    this.languageContainer = languageContainer;
    this.logo = logo;
    this.testSettings = testSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IosToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ios_toolbar_background;
      View iosToolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (iosToolbarBackground == null) {
        break missingId;
      }

      id = R.id.language_container;
      View languageContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageContainer == null) {
        break missingId;
      }
      // Runs before logo is looked up, so a failure inside SpinnerBinding.bind surfaces before a
      // later missing id.
      SpinnerBinding binding_languageContainer = SpinnerBinding.bind(languageContainer);

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.test_settings;
      ImageView testSettings = ViewBindings.findChildViewById(rootView, id);
      if (testSettings == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires a ConstraintLayout root.
      return new IosToolbarBinding((ConstraintLayout) rootView, iosToolbarBackground,
          binding_languageContainer, logo, testSettings);
    }
    // Reached only through a break; id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
