/*
 * Binds the recipient search screen from an inflated ConstraintLayout root. Its children are a
 * card, a custom recipient button, an empty-book text, an included error layout, a list and a
 * search field. bind resolves them in that order, wraps the error layout in ErrorBinding, and
 * throws naming the first id not found. The class has no inflate method, so it works only on a
 * root inflated elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import pl.envelobank.aplikacja.R;

public final class RecipientSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView content;

  @NonNull
  public final Button customRecipient;

  @NonNull
  public final TextView emptyBookInfo;

  @NonNull
  public final ErrorBinding errorView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextInputLayout searchLayout;

  private RecipientSearchBinding(@NonNull ConstraintLayout rootView, @NonNull CardView content,
      @NonNull Button customRecipient, @NonNull TextView emptyBookInfo,
      @NonNull ErrorBinding errorView, @NonNull RecyclerView recycler,
      @NonNull TextInputLayout searchLayout) {
    this.rootView = rootView;
    this.content = content;
    this.customRecipient = customRecipient;
    this.emptyBookInfo = emptyBookInfo;
    this.errorView = errorView;
    this.recycler = recycler;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipientSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Ids in this layout use snake case, so the camel-case field still has to look up
      // R.id.custom_recipient.
      id = R.id.custom_recipient;
      Button customRecipient = ViewBindings.findChildViewById(rootView, id);
      if (customRecipient == null) {
        break missingId;
      }

      id = R.id.empty_book_info;
      TextView emptyBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (emptyBookInfo == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The error layout is bound through ErrorBinding, so errorView exposes that binding's fields
      // rather than the raw view.
      ErrorBinding binding_errorView = ErrorBinding.bind(errorView);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // TextInputLayout comes from the Material components library; a different view class under
      // this id fails the assignment cast.
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root runs only after all six lookups succeed; any other
      // root type throws a ClassCastException here.
      return new RecipientSearchBinding((ConstraintLayout) rootView, content, customRecipient,
          emptyBookInfo, binding_errorView, recycler, searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
