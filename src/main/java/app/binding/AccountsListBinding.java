/*
 * Abstract data-binding holder for the accounts list layout. It keeps the recycler, an included
 * empty-state binding, an included toolbar binding, and one nullable Boolean variable whose setter
 * a subclass supplies. The static bind overloads attach it to a view that is already inflated.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.envelobank.aplikacja.R;

public abstract class AccountsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView accountsRecycler;

  @NonNull
  public final ErrorBinding emptyStateBinding;

  @NonNull
  public final FillApplicationBinding toolbarBinding;

  /**
   * Backing value returned by getUseFabBottomPadding; it stays null unless a subclass assigns it.
   */
  protected Boolean mUseFabBottomPadding;

  protected AccountsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull FillApplicationBinding toolbarBinding, @NonNull RecyclerView accountsRecycler,
      @NonNull ErrorBinding emptyStateBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.accountsRecycler = accountsRecycler;
    this.emptyStateBinding = emptyStateBinding;
  }

  public abstract void setUseFabBottomPadding(@Nullable Boolean useFabBottomPadding);

  @Nullable
  public Boolean getUseFabBottomPadding() {
    return mUseFabBottomPadding;
  }

  @NonNull
  public static AccountsListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  public static AccountsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class looks up the binding registered for the accounts list layout, so view must be
    // the root of that layout.
    return (AccountsListBinding)bind(component, view, R.layout.fragment_accounts_list);
  }
}
