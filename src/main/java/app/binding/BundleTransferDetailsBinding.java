/*
 * Inflates R.layout.activity_bundle_transfer_details and gives typed access to seven of its views:
 * two RecyclerViews, two CardView containers, a ProgressBar, a warning TextView and an included
 * toolbar wrapped in ToolbarBinding. Both inflate overloads end in bind. bind looks the ids up in
 * a fixed order and throws NullPointerException naming the first one missing. bind can also be
 * called on a tree inflated elsewhere, as long as its root is a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class BundleTransferDetailsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView abtdContent;

  @NonNull
  public final RecyclerView abtdOptions;

  @NonNull
  public final CardView abtdOptionsContainer;

  @NonNull
  public final ProgressBar abtdProgress;

  @NonNull
  public final CardView abtdWarningContainer;

  @NonNull
  public final TextView abtdWarningText;

  @NonNull
  public final ToolbarBinding toolbar;

  private BundleTransferDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView abtdContent, @NonNull RecyclerView abtdOptions,
      @NonNull CardView abtdOptionsContainer, @NonNull ProgressBar abtdProgress,
      @NonNull CardView abtdWarningContainer, @NonNull TextView abtdWarningText,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.abtdContent = abtdContent;
    this.abtdOptions = abtdOptions;
    this.abtdOptionsContainer = abtdOptionsContainer;
    this.abtdProgress = abtdProgress;
    this.abtdWarningContainer = abtdWarningContainer;
    this.abtdWarningText = abtdWarningText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The root stays detached and gets no LayoutParams
   * derived from a parent.
   */
  @NonNull
  public static BundleTransferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundleTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's own root instead
    // of parent, which is the view bind needs. parent is still used to build the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_bundle_transfer_details, parent, false);
    // Attaching is done by hand here. attachToParent true requires a non-null parent, otherwise
    // addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and each one sets id first. If abtd_progress and abtd_warning_text
   * are both missing, the exception names abtd_progress.
   */
  @NonNull
  public static BundleTransferDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.abtd_content;
      RecyclerView abtdContent = ViewBindings.findChildViewById(rootView, id);
      if (abtdContent == null) {
        break missingId;
      }

      id = R.id.abtd_options;
      RecyclerView abtdOptions = ViewBindings.findChildViewById(rootView, id);
      if (abtdOptions == null) {
        break missingId;
      }

      id = R.id.abtd_options_container;
      CardView abtdOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (abtdOptionsContainer == null) {
        break missingId;
      }

      id = R.id.abtd_progress;
      ProgressBar abtdProgress = ViewBindings.findChildViewById(rootView, id);
      if (abtdProgress == null) {
        break missingId;
      }

      id = R.id.abtd_warning_container;
      CardView abtdWarningContainer = ViewBindings.findChildViewById(rootView, id);
      if (abtdWarningContainer == null) {
        break missingId;
      }

      id = R.id.abtd_warning_text;
      TextView abtdWarningText = ViewBindings.findChildViewById(rootView, id);
      if (abtdWarningText == null) {
        break missingId;
      }

      // The toolbar is an included layout, so the raw view is found first and then handed to
      // ToolbarBinding.bind.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only after all seven lookups succeed; the cast requires a LinearLayout root.
      return new BundleTransferDetailsBinding((LinearLayout) rootView, abtdContent, abtdOptions,
          abtdOptionsContainer, abtdProgress, abtdWarningContainer, abtdWarningText,
          binding_toolbar);
    }
    // Reached only through a break; id still holds the first missing view's id, resolved here to
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
