/*
 * Gives typed access to the views of an account screen whose root is a LinearLayout. bind looks up
 * nine required children in a fixed order and wraps the two included sub-layouts in their own
 * bindings. It then builds a holder whose public final fields callers read directly. Nothing is
 * inflated here, so the caller must already own the view tree. A root of another type fails the
 * cast in bind with ClassCastException. The first id that cannot be found stops the walk and is
 * reported by resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class AccountInfoBinding2 implements ViewBinding {

  /**
   * Private and exposed only through getRoot, so the ViewBinding contract hands back the same
   * object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView accInfoCard;

  @NonNull
  public final Barrier barrier;

  /**
   * A nested binding for the view found under R.id.error_view, not the raw View; its children are
   * reached through this object.
   */
  @NonNull
  public final ErrorBinding errorView;

  @NonNull
  public final CardView holds;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView noHistoryListCard;

  @NonNull
  public final TextView noHoldsHeader;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A nested binding built from the view at R.id.summary, so the funds layout's own children are
   * reached through it.
   */
  @NonNull
  public final AccountFundsBinding summary;

  /**
   * Private, so instances come only from bind, after every looked-up view has passed its null
   * check.
   */
  private AccountInfoBinding2(@NonNull LinearLayout rootView, @NonNull CardView accInfoCard,
      @NonNull Barrier barrier, @NonNull ErrorBinding errorView, @NonNull CardView holds,
      @NonNull ImageView imageView, @NonNull CardView noHistoryListCard,
      @NonNull TextView noHoldsHeader, @NonNull RecyclerView recycler,
      @NonNull AccountFundsBinding summary) {
    this.rootView = rootView;
    this.accInfoCard = accInfoCard;
    this.barrier = barrier;
    this.errorView = errorView;
    this.holds = holds;
    this.imageView = imageView;
    this.noHistoryListCard = noHistoryListCard;
    this.noHoldsHeader = noHoldsHeader;
    this.recycler = recycler;
    this.summary = summary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each step stores its id in id before searching, so after a break id still names the missing
   * view. For example, if both R.id.holds and R.id.recycler are absent, the walk stops at holds
   * and only that name reaches the message.
   */
  @NonNull
  public static AccountInfoBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.accInfoCardView;
      CardView accInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (accInfoCard == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Runs right after the null check, so a failure inside ErrorBinding.bind surfaces before any
      // later id is looked up.
      ErrorBinding binding_errorView = ErrorBinding.bind(errorView);

      id = R.id.holds;
      CardView holds = ViewBindings.findChildViewById(rootView, id);
      if (holds == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.noHistoryListCardView;
      CardView noHistoryListCard = ViewBindings.findChildViewById(rootView, id);
      if (noHistoryListCard == null) {
        break missingId;
      }

      id = R.id.noHoldsHeader;
      TextView noHoldsHeader = ViewBindings.findChildViewById(rootView, id);
      if (noHoldsHeader == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.summary;
      View summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      AccountFundsBinding binding_summary = AccountFundsBinding.bind(summary);

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new AccountInfoBinding2((LinearLayout) rootView, accInfoCard, barrier,
          binding_errorView, holds, imageView, noHistoryListCard, noHoldsHeader, recycler,
          binding_summary);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
