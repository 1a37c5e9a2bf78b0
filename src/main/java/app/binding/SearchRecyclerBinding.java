/*
 * Binds a layout with a search input layout, a RecyclerView, a card named content, a
 * custom-recipient button, an empty-book info text and an included error layout wrapped in
 * ErrorBinding, all under a ConstraintLayout root. bind finds the six children by id in a fixed
 * order and binds the error include as soon as it is found. There is no inflate method; the caller
 * supplies the inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import pl.envelobank.aplikacja.R;

public final class SearchRecyclerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CardView content;

    public final Button customRecipientButton;

    public final TextView emptyBookInfo;

    public final ErrorBinding errorView;

    public final RecyclerView recycler;

    public final TextInputLayout searchLayout;

    private SearchRecyclerBinding(ConstraintLayout rootView, CardView content,
                                  Button customRecipientButton, TextView emptyBookInfo,
                                  ErrorBinding errorView, RecyclerView recycler,
                                  TextInputLayout searchLayout) {
        this.rootView = rootView;
        this.content = content;
        this.customRecipientButton = customRecipientButton;
        this.emptyBookInfo = emptyBookInfo;
        this.errorView = errorView;
        this.recycler = recycler;
        this.searchLayout = searchLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SearchRecyclerBinding bind(View rootView) {
        int id;
        missingId: {
            // The order is content, custom_recipient, empty_book_info, error_view, recycler,
            // search_layout. Layout ids use underscores while fields use camel case, so
            // customRecipientButton comes from R.id.custom_recipient. id always tracks the current
            // lookup, so the message names the first absent view.
            id = R.id.content;
            CardView content = ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = R.id.custom_recipient;
                Button customRecipientButton = ViewBindings.findChildViewById(rootView, id);
                if (customRecipientButton != null) {
                    id = R.id.empty_book_info;
                    TextView emptyBookInfo = ViewBindings.findChildViewById(rootView, id);
                    if (emptyBookInfo != null) {
                        id = R.id.error_view;
                        // The error view is an include, found as a plain View and typed by
                        // ErrorBinding.bind. That call runs before recycler and searchLayout are
                        // checked.
                        View errorView = ViewBindings.findChildViewById(rootView, id);
                        if (errorView != null) {
                            ErrorBinding binding_errorView = ErrorBinding.bind(errorView);
                            id = R.id.recycler;
                            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                            if (recycler != null) {
                                id = R.id.search_layout;
                                TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
                                if (searchLayout != null) {
                                    // The ConstraintLayout cast is the last step, so a root of
                                    // another type fails only after all six lookups succeed.
                                    return new SearchRecyclerBinding((ConstraintLayout) rootView, content, customRecipientButton, emptyBookInfo, binding_errorView, recycler, searchLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
