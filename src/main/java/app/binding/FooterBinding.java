/*
 * Data binding class for the footer layout, holding four text views, their constraint layout and
 * two bound variables: an activation flag and a click listener. The setters are abstract, so a
 * concrete subclass supplies them, and the getters return the protected fields as they stand.
 * inflate hands the footer layout id to the data binding library.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.ButtonClickListener;
import pl.envelobank.aplikacja.R;

public abstract class FooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * Nullable, and null until something stores a value, so getIsAppActivated can return null.
   */
  protected Boolean mIsAppActivated;

  protected ButtonClickListener mFooterHandler;

  /**
   * The views arrive as arguments instead of being looked up here; the superclass receives the
   * binding component, root and local field count unchanged.
   */
  protected FooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, ConstraintLayout footerLayout, TextView thirdText,
      TextView fourthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.footerLayout = footerLayout;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  public abstract void setIsAppActivated(@Nullable Boolean isAppActivated);

  @Nullable
  public Boolean getIsAppActivated() {
    return mIsAppActivated;
  }

  public abstract void setFooterHandler(@Nullable ButtonClickListener footerHandler);

  @Nullable
  public ButtonClickListener getFooterHandler() {
    return mFooterHandler;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the footer layout with the data binding library and returns the
    // binding built for it, using the given component.
    return inflateInternal(inflater, R.layout.fragment_footer, root, attachToRoot, component);
  }
}
