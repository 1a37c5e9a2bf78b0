/*
 * Declares the data-binding type for the navigation result screen: a title, a subtitle, an icon,
 * an action button and one NavigationResultData variable. bind asks ViewDataBinding for the
 * implementation tied to this layout and casts it to this abstract type. setData is left to that
 * implementation, and getData returns whatever the protected data field holds.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.melsavia.bankpocztowy.resultScreens.navigation.NavigationResultData;

import pl.envelobank.aplikacja.R;

public abstract class NavigationResultScreenBinding extends ViewDataBinding {
  protected NavigationResultData data;

  public final MaterialTextView title;

  public final ImageView icon;

  public final MaterialTextView subtitle;

  public final Button actionButton;

  protected NavigationResultScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView title, ImageView icon, MaterialTextView subtitle, Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
    this.actionButton = actionButton;
  }

  public static NavigationResultScreenBinding bind(View view) {
    // The view is bound with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_navigation_result_screen, because ViewDataBinding.bind
   * creates the binding for that layout id and the cast expects this type.
   */
  public static NavigationResultScreenBinding bind(View view, Object component) {
    return (NavigationResultScreenBinding) ViewDataBinding.bind(component, view, R.layout.fragment_navigation_result_screen);
  }

  public NavigationResultData getData() {
    return data;
  }

  public abstract void setData(NavigationResultData data);
}
