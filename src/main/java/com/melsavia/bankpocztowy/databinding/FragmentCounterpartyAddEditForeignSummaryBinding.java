/*
 * Binds the foreign counterparty add/edit summary layout, rooted at a ScrollView, into typed
 * fields. inflate produces the tree and delegates to bind. bind searches an id array in order and
 * throws at the first id that has no view. The private constructor then casts each found view by
 * position, and wraps the channels and foreign-data includes in their own bindings.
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
import app.binding.EvneZaInfoBinding;
import com.melsavia.bankpocztowy.view.PinConfirmView;
import pl.envelobank.aplikacja.R;

/**
 * Typed references for R.layout.fragment_counterparty_add_edit_foreign_summary. All fields are
 * non-null after bind.
 */
public final class FragmentCounterpartyAddEditForeignSummaryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ChannelsDescriptionBinding channelsContainer;

  @NonNull
  public final EvneZaInfoBinding evneZaDataContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nrb;

  @NonNull
  public final PinConfirmView pinConfirmView;

  @NonNull
  public final TextView shortName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView trusted;

  /**
   * The views array is read by position and must match the ids order in bind. It holds eleven
   * entries, with the two includes at indexes 2 and 3; shifting either would send a plain TextView
   * to a nested binding or the reverse.
   */
  private FragmentCounterpartyAddEditForeignSummaryBinding(@NonNull ScrollView rootView,
      @NonNull View[] views) {
    this.rootView = rootView;
    this.address = (TextView) views[0];
    this.addressLabel = (TextView) views[1];
    // Both include roots are passed to their own bind methods here, so a problem inside either
    // nested binding is raised from this constructor, after bind's own lookups have all succeeded.
    this.channelsContainer = ChannelsDescriptionBinding.bind(views[2]);
    this.evneZaDataContainer = EvneZaInfoBinding.bind(views[3]);
    this.name = (TextView) views[4];
    this.nrb = (TextView) views[5];
    this.pinConfirmView = (PinConfirmView) views[6];
    this.shortName = (TextView) views[7];
    this.title = (TextView) views[8];
    this.titleLabel = (TextView) views[9];
    this.trusted = (TextView) views[10];
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCounterpartyAddEditForeignSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCounterpartyAddEditForeignSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; the returned view is always the
    // layout's root. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_counterparty_add_edit_foreign_summary, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id, in field order. */
  @NonNull
  public static FragmentCounterpartyAddEditForeignSummaryBinding bind(@NonNull View rootView) {
    // The ids differ from the domestic summary (name, nrb, shortName, trusted instead of the
    // ...View forms) and add R.id.evneZaDataContainer. This order also decides which missing id is
    // reported first.
    int[] ids = {R.id.address, R.id.addressLabel, R.id.channelsContainer,
        R.id.evneZaDataContainer, R.id.name, R.id.nrb, R.id.pinConfirmView, R.id.shortName,
        R.id.title, R.id.titleLabel, R.id.trusted};
    View[] views = new View[ids.length];
    // The first null ends the search with an exception. If name and everything before it is
    // present but nrb is absent, the message names nrb.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root must be a ScrollView, or this cast throws ClassCastException.
    return new FragmentCounterpartyAddEditForeignSummaryBinding((ScrollView) rootView, views);
  }
}
