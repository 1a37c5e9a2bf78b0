/*
 * Resolves the views of a message list layout from a root that is already inflated: an
 * empty-search text, a message recycler and three included layouts for the error, no-messages and
 * progress states, each wrapped in its own binding. There is no inflate method, so the caller
 * creates the view and passes it to bind, which throws naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

public final class MessagesListBinding implements ViewBinding {

    public final TextView emptySearch;
    public final ErrorBinding errorView;
    public final RecyclerView messages;
    public final BackToDashboardBinding noMessagesContainer;
    public final ProgressViewBinding progress;
    private final ConstraintLayout root;

    private MessagesListBinding(ConstraintLayout root, TextView emptySearch, ErrorBinding errorView, RecyclerView messages, BackToDashboardBinding noMessagesContainer, ProgressViewBinding progress) {
        this.root = root;
        this.emptySearch = emptySearch;
        this.errorView = errorView;
        this.messages = messages;
        this.noMessagesContainer = noMessagesContainer;
        this.progress = progress;
    }

    public static MessagesListBinding bind(View view) {
        // Each lookup first records its id in missingId; at the first null the chain of nested
        // checks falls through to the throw with that id.
        int missingId = R.id.emptySearch;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.emptySearch);
        if (textView != null) {
            missingId = R.id.errorView;
            View errorRoot = ViewBindings.findChildViewById(view, R.id.errorView);
            if (errorRoot != null) {
                ErrorBinding errorBinding = ErrorBinding.bind(errorRoot);
                missingId = R.id.messages;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.messages);
                if (recyclerView != null) {
                    missingId = R.id.noMessagesContainer;
                    View noMessagesRoot = ViewBindings.findChildViewById(view, R.id.noMessagesContainer);
                    if (noMessagesRoot != null) {
                        // The no-messages container is wrapped in BackToDashboardBinding, so its
                        // children are reached through that nested binding.
                        BackToDashboardBinding noMessagesBinding = BackToDashboardBinding.bind(noMessagesRoot);
                        missingId = R.id.progress;
                        View progressRoot = ViewBindings.findChildViewById(view, R.id.progress);
                        if (progressRoot != null) {
                            // The progress binding is created last, inside the constructor call,
                            // and a root that is not a ConstraintLayout makes the cast throw
                            // ClassCastException.
                            return new MessagesListBinding((ConstraintLayout) view, textView, errorBinding, recyclerView, noMessagesBinding, ProgressViewBinding.bind(progressRoot));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
