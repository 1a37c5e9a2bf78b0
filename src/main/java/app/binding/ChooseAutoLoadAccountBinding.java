/*
 * Binds the account-choice activity layout: a RelativeLayout root, an accounts RecyclerView and
 * three included layouts wrapped in nested bindings for module info, progress and toolbar. inflate
 * creates the view tree and passes it to bind. bind resolves each child in turn and wraps each
 * included one with its own bind method. Any missing child aborts with a NullPointerException
 * naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class ChooseAutoLoadAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ModuleInfoBinding noMainAccount;

  @NonNull
  public final ProgressViewBinding progress;

  @NonNull
  public final RecyclerView rvAccounts;

  @NonNull
  public final ToolbarBinding toolbar;

  private ChooseAutoLoadAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ModuleInfoBinding noMainAccount, @NonNull ProgressViewBinding progress,
      @NonNull RecyclerView rvAccounts, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.noMainAccount = noMainAccount;
    this.progress = progress;
    this.rvAccounts = rvAccounts;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseAutoLoadAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseAutoLoadAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_choose_auto_load_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseAutoLoadAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.no_main_account;
      View noMainAccount = ViewBindings.findChildViewById(rootView, id);
      if (noMainAccount == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so any exception it throws comes before
      // progress, rv_accounts or toolbar are checked.
      ModuleInfoBinding binding_noMainAccount = ModuleInfoBinding.bind(noMainAccount);

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ProgressViewBinding binding_progress = ProgressViewBinding.bind(progress);

      id = R.id.rv_accounts;
      RecyclerView rvAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvAccounts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view is wrapped right away, so any exception from ToolbarBinding.bind is
      // raised before the root cast below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ChooseAutoLoadAccountBinding((RelativeLayout) rootView, binding_noMainAccount,
          binding_progress, rvAccounts, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
