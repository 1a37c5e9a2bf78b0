/*
 * Binds the bundle transfer summary screen. inflate creates the layout without attaching it,
 * optionally adds it to the parent by hand, and passes the root to bind. bind looks up each
 * required child in a fixed order and wraps three included sub-layouts in their own bindings. It
 * then either returns one object holding all of them or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class BundleTransferSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout plnContainer;

  @NonNull
  public final LinearLayout sepaContainer;

  @NonNull
  public final TextView sepaValue;

  @NonNull
  public final TextView standardValue;

  @NonNull
  public final TextView transferCount;

  /**
   * Binding for the included PIN-confirmation layout, built by ConfirmPinBinding.bind from the
   * included root view.
   */
  @NonNull
  public final ConfirmPinBinding pinConfirmation;

  @NonNull
  public final ProgressViewBinding progressIndicator;

  @NonNull
  public final ToolbarBinding toolbar;

  private BundleTransferSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button confirmButton, @NonNull LinearLayout plnContainer,
      @NonNull LinearLayout sepaContainer, @NonNull TextView sepaValue,
      @NonNull TextView standardValue, @NonNull TextView transferCount,
      @NonNull ConfirmPinBinding pinConfirmation, @NonNull ProgressViewBinding progressIndicator,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.plnContainer = plnContainer;
    this.sepaContainer = sepaContainer;
    this.sepaValue = sepaValue;
    this.standardValue = standardValue;
    this.transferCount = transferCount;
    this.pinConfirmation = pinConfirmation;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BundleTransferSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, so the root
    // comes back with none set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundleTransferSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the layout's own root, not the parent, is
    // returned and can be handed to bind; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_bundle_transfer_summary, parent, false);
    // Attachment is done by hand here; a true attachToParent with a null parent throws a
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundleTransferSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and each failure breaks out with id set to the missing view,
    // so the exception names only the first one missing. For example, if both sepa views are
    // absent, the message names abts_sepa_container.
    missingId: {
      id = R.id.abts_no_pin_accept;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.abts_pln_container;
      LinearLayout plnContainer = ViewBindings.findChildViewById(rootView, id);
      if (plnContainer == null) {
        break missingId;
      }

      id = R.id.abts_sepa_container;
      LinearLayout sepaContainer = ViewBindings.findChildViewById(rootView, id);
      if (sepaContainer == null) {
        break missingId;
      }

      id = R.id.abts_sepa_value;
      TextView sepaValue = ViewBindings.findChildViewById(rootView, id);
      if (sepaValue == null) {
        break missingId;
      }

      id = R.id.abts_standard_value;
      TextView standardValue = ViewBindings.findChildViewById(rootView, id);
      if (standardValue == null) {
        break missingId;
      }

      id = R.id.abts_transfer_count;
      TextView transferCount = ViewBindings.findChildViewById(rootView, id);
      if (transferCount == null) {
        break missingId;
      }

      id = R.id.pinConfirmationContainer;
      View pinConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (pinConfirmation == null) {
        break missingId;
      }
      // The nested bind can itself throw if the included layout lacks its own required views,
      // before the remaining lookups here run.
      ConfirmPinBinding binding_pinConfirmation = ConfirmPinBinding.bind(pinConfirmation);

      id = R.id.progress;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      ProgressViewBinding binding_progressIndicator = ProgressViewBinding.bind(progressIndicator);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root cast fails with ClassCastException unless the layout's top element is a
      // RelativeLayout.
      return new BundleTransferSummaryBinding((RelativeLayout) rootView, confirmButton,
          plnContainer, sepaContainer, sepaValue, standardValue, transferCount, binding_pinConfirmation,
          binding_progressIndicator, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
