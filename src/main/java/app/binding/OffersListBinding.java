/*
 * Binds the activity_offers_list screen, a RelativeLayout root with a RecyclerView of offers, a
 * toolbar and two included layouts. One included layout shows data errors and the other is used
 * for the no-offers state. The inflate overloads inflate the layout and delegate to bind, which
 * resolves each id and hands the included views to ErrorBinding, InformationBinding and
 * ToolbarBinding. A failure inside one of those nested bind calls is raised by that class rather
 * than here. All nested bindings are built before the constructor runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import pl.envelobank.aplikacja.R;

public final class OffersListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with id included_data_error_view; the field name and the id differ.
   */
  @NonNull
  public final ErrorBinding errorLayout;

  /**
   * Filled from included_view_no_offers. InformationBinding.bind requires that view to be a
   * LinearLayout that holds backToDashboardButton and both information text lines.
   */
  @NonNull
  public final InformationBinding noOffersView;

  @NonNull
  public final RecyclerView offersList;

  @NonNull
  public final ToolbarBinding toolbar;

  private OffersListBinding(@NonNull RelativeLayout rootView, @NonNull ErrorBinding errorLayout,
      @NonNull InformationBinding noOffersView, @NonNull RecyclerView offersList,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.noOffersView = noOffersView;
    this.offersList = offersList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added only if requested; a null parent
    // with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.activity_offers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffersListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.included_data_error_view;
      View includedDataErrorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedDataErrorView == null) {
        break missingId;
      }
      // ErrorBinding.bind runs before the remaining lookups, so it may throw for its own children
      // before this method checks offersList or the toolbar.
      ErrorBinding binding_includedDataErrorView = ErrorBinding.bind(includedDataErrorView);

      id = R.id.included_view_no_offers;
      View includedViewNoOffers = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedViewNoOffers == null) {
        break missingId;
      }
      InformationBinding binding_includedViewNoOffers = InformationBinding.bind(includedViewNoOffers);

      id = R.id.offersList;
      RecyclerView offersList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (offersList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root cast runs last, so a root that is not a RelativeLayout fails with
      // ClassCastException after all nested bindings exist.
      return new OffersListBinding((RelativeLayout) rootView,
          binding_includedDataErrorView, binding_includedViewNoOffers, offersList,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
