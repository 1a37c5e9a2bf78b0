/*
 * Binds the domestic counterparty add/edit summary layout, whose root is a ScrollView, into typed
 * fields. inflate builds the tree and passes its root to bind. bind walks an id array in order,
 * stops with an exception at the first id it cannot find, and otherwise hands the collected views
 * to the private constructor. The constructor casts each view to its field type by position and
 * turns the channels include into its own binding.
 */
package com.melsavia.bankpocztowy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ChannelsDescriptionBinding;
import com.melsavia.bankpocztowy.view.PinConfirmView;
import pl.envelobank.aplikacja.R;

/**
 * Typed references for R.layout.fragment_counterparty_add_edit_domestic_summary. All fields are
 * non-null after bind.
 */
public final class FragmentCounterpartyAddEditDomesticSummaryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ChannelsDescriptionBinding channelsContainer;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView nrbView;

  @NonNull
  public final PinConfirmView pinConfirmView;

  @NonNull
  public final TextView shortNameView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView trustedView;

  /**
   * Field assignment is purely positional, so views[i] must match the i-th id in bind. For
   * example, views[5] has to be the view found for R.id.pinConfirmView, or the cast to
   * PinConfirmView fails.
   */
  private FragmentCounterpartyAddEditDomesticSummaryBinding(@NonNull ScrollView rootView,
      @NonNull View[] views) {
    this.rootView = rootView;
    this.address = (TextView) views[0];
    this.addressLabel = (TextView) views[1];
    // The include's root view, found under R.id.channelsContainer, is handed to
    // ChannelsDescriptionBinding.bind, so any failure inside that binding surfaces from the
    // constructor rather than from the loop in bind.
    this.channelsContainer = ChannelsDescriptionBinding.bind(views[2]);
    this.nameView = (TextView) views[3];
    this.nrbView = (TextView) views[4];
    this.pinConfirmView = (PinConfirmView) views[5];
    this.shortNameView = (TextView) views[6];
    this.title = (TextView) views[7];
    this.titleLabel = (TextView) views[8];
    this.trustedView = (TextView) views[9];
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCounterpartyAddEditDomesticSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCounterpartyAddEditDomesticSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the layout's root;
    // attachToParent true then calls addView on the parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_counterparty_add_edit_domestic_summary, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id, in field order. */
  @NonNull
  public static FragmentCounterpartyAddEditDomesticSummaryBinding bind(@NonNull View rootView) {
    // The order here fixes both which missing id is reported first and the indexes the constructor
    // reads.
    int[] ids = {R.id.address, R.id.addressLabel, R.id.channelsContainer, R.id.nameView,
        R.id.nrbView, R.id.pinConfirmView, R.id.shortNameView, R.id.title, R.id.titleLabel,
        R.id.trustedView};
    View[] views = new View[ids.length];
    // Lookups stop at the first null. With address found and addressLabel absent, the message
    // names addressLabel and nothing after it is searched.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // This cast throws ClassCastException if the root is not a ScrollView.
    return new FragmentCounterpartyAddEditDomesticSummaryBinding((ScrollView) rootView, views);
  }
}
