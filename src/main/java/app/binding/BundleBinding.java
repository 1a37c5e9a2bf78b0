/*
 * Inflates the fragment_bundle layout, whose root is a MotionLayout, and collects typed references
 * to its views: three floating action buttons with text labels, a toggle button, a RecyclerView, a
 * selected-item text, a shade view, and three included sub-layouts wrapped in their own binding
 * classes. inflate creates the tree and hands it to bind. bind finds every required view in a
 * fixed order and either returns a filled binding or throws NullPointerException naming the first
 * missing id. Callers then read the public final fields, which are never reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.envelobank.aplikacja.R;

public final class BundleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as MotionLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * bundleEmpty, errorContainer and noProduct hold nested bindings rather than raw views, and the
   * views inside each included layout are reached through those bindings' own fields.
   */
  @NonNull
  public final FilterEntryBinding bundleEmpty;

  @NonNull
  public final ErrorBinding errorContainer;

  @NonNull
  public final FloatingActionButton fbAddDomestic;

  @NonNull
  public final TextView fbAddDomesticLabel;

  @NonNull
  public final FloatingActionButton fbAddMenuToggle;

  @NonNull
  public final FloatingActionButton fbAddSepa;

  @NonNull
  public final TextView fbAddSepaLabel;

  @NonNull
  public final FloatingActionButton fbAddTax;

  @NonNull
  public final TextView fbAddTaxLabel;

  @NonNull
  public final RecyclerView fbContent;

  @NonNull
  public final TextView fbSelectedText;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View fbShade;

  @NonNull
  public final OfferCardBinding noProduct;

  private BundleBinding(@NonNull MotionLayout rootView, @NonNull FilterEntryBinding bundleEmpty,
      @NonNull ErrorBinding errorContainer, @NonNull FloatingActionButton fbAddDomestic,
      @NonNull TextView fbAddDomesticLabel, @NonNull FloatingActionButton fbAddMenuToggle,
      @NonNull FloatingActionButton fbAddSepa, @NonNull TextView fbAddSepaLabel,
      @NonNull FloatingActionButton fbAddTax, @NonNull TextView fbAddTaxLabel,
      @NonNull RecyclerView fbContent, @NonNull TextView fbSelectedText, @NonNull View fbShade,
      @NonNull OfferCardBinding noProduct) {
    this.rootView = rootView;
    this.bundleEmpty = bundleEmpty;
    this.errorContainer = errorContainer;
    this.fbAddDomestic = fbAddDomestic;
    this.fbAddDomesticLabel = fbAddDomesticLabel;
    this.fbAddMenuToggle = fbAddMenuToggle;
    this.fbAddSepa = fbAddSepa;
    this.fbAddSepaLabel = fbAddSepaLabel;
    this.fbAddTax = fbAddTax;
    this.fbAddTaxLabel = fbAddTaxLabel;
    this.fbContent = fbContent;
    this.fbSelectedText = fbSelectedText;
    this.fbShade = fbShade;
    this.noProduct = noProduct;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToParent false, so the parent only supplies layout
   * parameters. When the flag is true, the root is added afterwards with addView, so parent must
   * be non-null in that case or addView throws NullPointerException.
   */
  @NonNull
  public static BundleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree, so a layout that lacks any required id fails here rather than
    // later on first use.
    return bind(root);
  }

  @NonNull
  public static BundleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its resource id in id.
    int id;
    // Each step assigns id before the lookup, so at every break id names the view that was just
    // found missing.
    missingId: {
      id = R.id.bundle_empty;
      View bundleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (bundleEmpty == null) {
        break missingId;
      }
      // The included view is wrapped at once. If a later lookup fails, this nested binding is
      // dropped along with everything else found so far.
      FilterEntryBinding binding_bundleEmpty = FilterEntryBinding.bind(bundleEmpty);

      id = R.id.error_container;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      ErrorBinding binding_errorContainer = ErrorBinding.bind(errorContainer);

      id = R.id.fb_add_domestic;
      FloatingActionButton fbAddDomestic = ViewBindings.findChildViewById(rootView, id);
      if (fbAddDomestic == null) {
        break missingId;
      }

      id = R.id.fb_add_domestic_label;
      TextView fbAddDomesticLabel = ViewBindings.findChildViewById(rootView, id);
      if (fbAddDomesticLabel == null) {
        break missingId;
      }

      id = R.id.fb_add_menu_toggle;
      FloatingActionButton fbAddMenuToggle = ViewBindings.findChildViewById(rootView, id);
      if (fbAddMenuToggle == null) {
        break missingId;
      }

      id = R.id.fb_add_sepa;
      FloatingActionButton fbAddSepa = ViewBindings.findChildViewById(rootView, id);
      if (fbAddSepa == null) {
        break missingId;
      }

      id = R.id.fb_add_sepa_label;
      TextView fbAddSepaLabel = ViewBindings.findChildViewById(rootView, id);
      if (fbAddSepaLabel == null) {
        break missingId;
      }

      id = R.id.fb_add_tax;
      FloatingActionButton fbAddTax = ViewBindings.findChildViewById(rootView, id);
      if (fbAddTax == null) {
        break missingId;
      }

      id = R.id.fb_add_tax_label;
      TextView fbAddTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (fbAddTaxLabel == null) {
        break missingId;
      }

      id = R.id.fb_content;
      RecyclerView fbContent = ViewBindings.findChildViewById(rootView, id);
      if (fbContent == null) {
        break missingId;
      }

      id = R.id.fb_selected_text;
      TextView fbSelectedText = ViewBindings.findChildViewById(rootView, id);
      if (fbSelectedText == null) {
        break missingId;
      }

      id = R.id.fb_shade;
      View fbShade = ViewBindings.findChildViewById(rootView, id);
      if (fbShade == null) {
        break missingId;
      }

      id = R.id.no_product;
      View noProduct = ViewBindings.findChildViewById(rootView, id);
      if (noProduct == null) {
        break missingId;
      }
      OfferCardBinding binding_noProduct = OfferCardBinding.bind(noProduct);

      // Reaching here means all thirteen lookups succeeded. The cast to MotionLayout throws
      // ClassCastException if rootView is of another type.
      return new BundleBinding((MotionLayout) rootView, binding_bundleEmpty, binding_errorContainer,
          fbAddDomestic, fbAddDomesticLabel, fbAddMenuToggle, fbAddSepa, fbAddSepaLabel, fbAddTax,
          fbAddTaxLabel, fbContent, fbSelectedText, fbShade, binding_noProduct);
    }
    // Example: for a layout lacking fb_shade, every earlier lookup passes and the block breaks
    // with id equal to R.id.fb_shade. The thrown message then ends with that id's full name, of
    // the form package:id/fb_shade.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
