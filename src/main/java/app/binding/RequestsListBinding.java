/*
 * Binds a ConstraintLayout-rooted list screen. It holds a RecyclerView, a description card with
 * two text views, an empty-state group with an icon and a title, a content group and a nested
 * error binding. bind looks up the nine children in a fixed order and throws a
 * NullPointerException with the resource name of the first one missing. Otherwise the private
 * constructor stores all of them in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class RequestsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, a helper with no children of its own; setting its visibility applies
   * to the views it references in the layout.
   */
  @NonNull
  public final Group content;

  @NonNull
  public final CardView description;

  @NonNull
  public final TextView detailsP1;

  @NonNull
  public final TextView detailsP2;

  /**
   * Also a Group; the views it references are listed in the layout resource, not here.
   */
  @NonNull
  public final Group emptyRequestsGroup;

  @NonNull
  public final ImageView emptyRequestsIcon;

  @NonNull
  public final TextView emptyRequestsTitle;

  /**
   * Wraps the error_view child through ErrorBinding.bind rather than holding the raw view.
   */
  @NonNull
  public final ErrorBinding errorView;

  @NonNull
  public final RecyclerView recycler;

  private RequestsListBinding(@NonNull ConstraintLayout rootView, @NonNull Group content,
      @NonNull CardView description, @NonNull TextView detailsP1, @NonNull TextView detailsP2,
      @NonNull Group emptyRequestsGroup, @NonNull ImageView emptyRequestsIcon,
      @NonNull TextView emptyRequestsTitle, @NonNull ErrorBinding errorView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.content = content;
    this.description = description;
    this.detailsP1 = detailsP1;
    this.detailsP2 = detailsP2;
    this.emptyRequestsGroup = emptyRequestsGroup;
    this.emptyRequestsIcon = emptyRequestsIcon;
    this.emptyRequestsTitle = emptyRequestsTitle;
    this.errorView = errorView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each result is cast on assignment, so a view with id content that is not a Group throws
      // ClassCastException here instead of breaking out.
      id = R.id.content;
      Group content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      CardView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.detailsP1;
      TextView detailsP1 = ViewBindings.findChildViewById(rootView, R.id.detailsP1);
      if (detailsP1 == null) {
        break missingId;
      }

      id = R.id.detailsP2;
      TextView detailsP2 = ViewBindings.findChildViewById(rootView, R.id.detailsP2);
      if (detailsP2 == null) {
        break missingId;
      }

      // Snake_case ids map to camelCase fields, e.g. empty_requests_group to emptyRequestsGroup;
      // since id keeps the R constant, the error message shows the snake_case resource name.
      id = R.id.empty_requests_group;
      Group emptyRequestsGroup = ViewBindings.findChildViewById(rootView, R.id.empty_requests_group);
      if (emptyRequestsGroup == null) {
        break missingId;
      }

      id = R.id.empty_requests_icon;
      ImageView emptyRequestsIcon = ViewBindings.findChildViewById(rootView, R.id.empty_requests_icon);
      if (emptyRequestsIcon == null) {
        break missingId;
      }

      id = R.id.empty_requests_title;
      TextView emptyRequestsTitle = ViewBindings.findChildViewById(rootView, R.id.empty_requests_title);
      if (emptyRequestsTitle == null) {
        break missingId;
      }

      id = R.id.error_view;
      View error_view = ViewBindings.findChildViewById(rootView, R.id.error_view);
      if (error_view == null) {
        break missingId;
      }
      // Built before recycler is looked up, so an exception from the nested bind precedes a
      // missing-recycler report.
      ErrorBinding binding_errorView = ErrorBinding.bind(error_view);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the ConstraintLayout cast is the last point
      // that can fail.
      return new RequestsListBinding((ConstraintLayout) rootView, content, description, detailsP1,
          detailsP2, emptyRequestsGroup, emptyRequestsIcon, emptyRequestsTitle, binding_errorView,
          recycler);
    }
    // Reached only through a break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
