/*
 * Binds an existing card details view tree to typed fields. No inflate method is offered, so
 * callers must pass a root that is already inflated. bind looks up eighteen required children in a
 * fixed order. Two of them are included layouts, wrapped in ErrorBinding and ProgressViewBinding.
 * The first child that cannot be found aborts the lookup with a NullPointerException naming its
 * resource. Otherwise the private constructor stores every view, so each field is non-null once a
 * binding exists.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class CardDetailsBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView funds;

  @NonNull
  public final TextView fundsTitle;

  /**
   * TextView found under card_holds. It is distinct from holdsCard, the CardView found under the
   * id holds.
   */
  @NonNull
  public final TextView holds;

  @NonNull
  public final TextView holdsTitle;

  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardNumberTitle;

  /**
   * Wraps the included layout found under error_view.
   */
  @NonNull
  public final ErrorBinding errorView;

  /**
   * CardView looked up by the id holds, not card_holds.
   */
  @NonNull
  public final CardView holdsCard;

  /**
   * A ConstraintLayout Group, looked up like the other children.
   */
  @NonNull
  public final Group holdsContent;

  @NonNull
  public final TextView noHoldsDescription;

  @NonNull
  public final ImageView noHoldsIcon;

  @NonNull
  public final TextView noHoldsTitle;

  @NonNull
  public final CardView noHoldsView;

  /**
   * Wraps the included layout found under progress_view.
   */
  @NonNull
  public final ProgressViewBinding progressView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private CardDetailsBinding2(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView funds, @NonNull TextView fundsTitle, @NonNull TextView holds,
      @NonNull TextView holdsTitle, @NonNull CardView cardInfo, @NonNull TextView cardName,
      @NonNull TextView cardNumber, @NonNull TextView cardNumberTitle,
      @NonNull ErrorBinding errorView, @NonNull CardView holdsCard, @NonNull Group holdsContent,
      @NonNull TextView noHoldsDescription, @NonNull ImageView noHoldsIcon,
      @NonNull TextView noHoldsTitle, @NonNull CardView noHoldsView,
      @NonNull ProgressViewBinding progressView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.funds = funds;
    this.fundsTitle = fundsTitle;
    this.holds = holds;
    this.holdsTitle = holdsTitle;
    this.cardInfo = cardInfo;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.cardNumberTitle = cardNumberTitle;
    this.errorView = errorView;
    this.holdsCard = holdsCard;
    this.holdsContent = holdsContent;
    this.noHoldsDescription = noHoldsDescription;
    this.noHoldsIcon = noHoldsIcon;
    this.noHoldsTitle = noHoldsTitle;
    this.noHoldsView = noHoldsView;
    this.progressView = progressView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDetailsBinding2 bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // id is set inside each lookup call. For example, if no_holds_icon is absent, the earlier
    // lookups succeed, the break leaves id equal to no_holds_icon, and the exception text names
    // that resource.
    missingId: {
      // The barrier field is looked up by the id barier, so any rename must match the layout
      // exactly.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id = R.id.barier);
      if (barrier == null) {
        break missingId;
      }

      TextView funds = ViewBindings.findChildViewById(rootView, id = R.id.card_funds);
      if (funds == null) {
        break missingId;
      }

      TextView fundsTitle = ViewBindings.findChildViewById(rootView, id = R.id.card_funds_title);
      if (fundsTitle == null) {
        break missingId;
      }

      TextView holds = ViewBindings.findChildViewById(rootView, id = R.id.card_holds);
      if (holds == null) {
        break missingId;
      }

      TextView holdsTitle = ViewBindings.findChildViewById(rootView, id = R.id.card_holds_title);
      if (holdsTitle == null) {
        break missingId;
      }

      CardView cardInfo = ViewBindings.findChildViewById(rootView, id = R.id.card_info);
      if (cardInfo == null) {
        break missingId;
      }

      TextView cardName = ViewBindings.findChildViewById(rootView, id = R.id.card_name);
      if (cardName == null) {
        break missingId;
      }

      TextView cardNumber = ViewBindings.findChildViewById(rootView, id = R.id.card_number);
      if (cardNumber == null) {
        break missingId;
      }

      TextView cardNumberTitle = ViewBindings.findChildViewById(rootView, id = R.id.card_number_title);
      if (cardNumberTitle == null) {
        break missingId;
      }

      View errorView = ViewBindings.findChildViewById(rootView, id = R.id.error_view);
      if (errorView == null) {
        break missingId;
      }
      // The nested binding is created before the later lookups run. If a later child is missing,
      // it is discarded together with the exception.
      ErrorBinding binding_errorView = ErrorBinding.bind(errorView);

      // The id holds resolves the CardView here. The holds TextView above uses card_holds.
      CardView holdsCard = ViewBindings.findChildViewById(rootView, id = R.id.holds);
      if (holdsCard == null) {
        break missingId;
      }

      Group holdsContent = ViewBindings.findChildViewById(rootView, id = R.id.holds_content);
      if (holdsContent == null) {
        break missingId;
      }

      TextView noHoldsDescription = ViewBindings.findChildViewById(rootView, id = R.id.no_holds_description);
      if (noHoldsDescription == null) {
        break missingId;
      }

      ImageView noHoldsIcon = ViewBindings.findChildViewById(rootView, id = R.id.no_holds_icon);
      if (noHoldsIcon == null) {
        break missingId;
      }

      TextView noHoldsTitle = ViewBindings.findChildViewById(rootView, id = R.id.no_holds_title);
      if (noHoldsTitle == null) {
        break missingId;
      }

      CardView noHoldsView = ViewBindings.findChildViewById(rootView, id = R.id.no_holds_view);
      if (noHoldsView == null) {
        break missingId;
      }

      View progressView = ViewBindings.findChildViewById(rootView, id = R.id.progress_view);
      if (progressView == null) {
        break missingId;
      }
      // Wrapped at once, like errorView above, and discarded if recycler is missing.
      ProgressViewBinding binding_progressView = ProgressViewBinding.bind(progressView);

      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id = R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CardDetailsBinding2((ConstraintLayout) rootView, barrier, funds, fundsTitle, holds,
          holdsTitle, cardInfo, cardName, cardNumber, cardNumberTitle, binding_errorView, holdsCard,
          holdsContent, noHoldsDescription, noHoldsIcon, noHoldsTitle, noHoldsView,
          binding_progressView, recycler);
    }
    // Resolves the stored id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
