/*
 * Binds an offer types screen with a RelativeLayout root: a RecyclerView list plus two included
 * sections, an error view and a no-offers information view, each wrapped in its own binding. bind
 * looks up the three ids in that order and throws a NullPointerException naming the first one
 * absent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class OfferTypesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ErrorBinding includedDataErrorView;

  /**
   * Holds the InformationBinding built from the view at included_view_no_offers, not the view
   * itself.
   */
  @NonNull
  public final InformationBinding includedViewNoOffers;

  @NonNull
  public final RecyclerView offerTypesList;

  private OfferTypesBinding(@NonNull RelativeLayout rootView,
      @NonNull ErrorBinding includedDataErrorView,
      @NonNull InformationBinding includedViewNoOffers, @NonNull RecyclerView offerTypesList) {
    this.rootView = rootView;
    this.includedDataErrorView = includedDataErrorView;
    this.includedViewNoOffers = includedViewNoOffers;
    this.offerTypesList = offerTypesList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferTypesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.included_data_error_view;
      View includedDataErrorView = ViewBindings.findChildViewById(rootView, id);
      if (includedDataErrorView == null) {
        break missingId;
      }
      // Wrapped at once; this happens before the other two ids are searched.
      ErrorBinding binding_includedDataErrorView = ErrorBinding.bind(includedDataErrorView);

      id = R.id.included_view_no_offers;
      View includedViewNoOffers = ViewBindings.findChildViewById(rootView, id);
      if (includedViewNoOffers == null) {
        break missingId;
      }
      InformationBinding binding_includedViewNoOffers = InformationBinding.bind(includedViewNoOffers);

      id = R.id.offerTypesList;
      RecyclerView offerTypesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (offerTypesList == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout fails with
      // ClassCastException only after all three ids are found.
      return new OfferTypesBinding((RelativeLayout) rootView, binding_includedDataErrorView,
          binding_includedViewNoOffers, offerTypesList);
    }
    // id still holds the failed lookup, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
