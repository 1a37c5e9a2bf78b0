/*
 * Binds the root of a deposits screen, which is a ConstraintLayout. It exposes a list, header and
 * information text, an icon, a card for the no-deposits state, an offer button, and three included
 * sub-layouts (empty view, error view, progress view) wrapped in their own bindings. bind works
 * down the ids in a fixed order and builds each nested binding as soon as its container is found,
 * then passes everything to the private constructor. Any missing view stops the method with an
 * exception that names that view's resource.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class DepositsFragmentBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Like errorView and progressView, this holds a nested binding, not a raw View. Reach the
   * included layout's children through it.
   */
  public final FillApplicationBinding accountsEmptyView;

  public final RecyclerView deposits;

  public final ErrorBinding errorView;

  public final TextView headerText;

  public final ImageView infoIcon;

  public final TextView informationText;

  public final CardView noDepositsContainer;

  public final ProgressViewBinding progressView;

  public final Button showOfferButton;

  private DepositsFragmentBinding(ConstraintLayout root, FillApplicationBinding accountsEmptyView,
      RecyclerView deposits, ErrorBinding errorView, TextView headerText, ImageView infoIcon,
      TextView informationText, CardView noDepositsContainer, ProgressViewBinding progressView,
      Button showOfferButton) {
    this.root = root;
    this.accountsEmptyView = accountsEmptyView;
    this.deposits = deposits;
    this.errorView = errorView;
    this.headerText = headerText;
    this.infoIcon = infoIcon;
    this.informationText = informationText;
    this.noDepositsContainer = noDepositsContainer;
    this.progressView = progressView;
    this.showOfferButton = showOfferButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static DepositsFragmentBinding bind(View rootView) {
    // When the block is left early, id names the missing view.
    int id;
    missingId: {
      id = R.id.accountsEmptyView;
      // Looked up as a plain View because typing it is left to FillApplicationBinding.bind.
      View accountsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (accountsEmptyView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Whatever it throws passes straight out
      // of this method, ahead of any later missing-id message.
      FillApplicationBinding binding_accountsEmptyView = FillApplicationBinding.bind(accountsEmptyView);

      id = R.id.deposits;
      RecyclerView deposits = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (deposits == null) {
        break missingId;
      }

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorBinding binding_errorView = ErrorBinding.bind(errorView);

      // The resource id headerTextView maps to the field headerText. Likewise informationTextView
      // maps to informationText.
      id = R.id.headerTextView;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.informationTextView;
      TextView informationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (informationText == null) {
        break missingId;
      }

      id = R.id.noDepositsContainer;
      CardView noDepositsContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (noDepositsContainer == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      ProgressViewBinding binding_progressView = ProgressViewBinding.bind(progressView);

      id = R.id.showOfferButton;
      Button showOfferButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (showOfferButton == null) {
        break missingId;
      }

      // Nested bindings are stored in place of their container views. The root is cast to
      // ConstraintLayout last.
      return new DepositsFragmentBinding((ConstraintLayout) rootView, binding_accountsEmptyView,
          deposits, binding_errorView, headerText, infoIcon, informationText, noDepositsContainer,
          binding_progressView, showOfferButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
