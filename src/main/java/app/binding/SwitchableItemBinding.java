/*
 * Base for a data-bound row with a title, a switch and a subtitle. It holds the bindable checked
 * state, which subclasses write through setChecked and anyone reads through getChecked.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchableItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Only subclasses can assign it. getChecked returns it as stored, false by default.
   */
  @Bindable
  protected boolean checked;

  protected SwitchableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, SwitchCompat switchView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.switchView = switchView;
    this.subtitleView = subtitleView;
  }

  /**
   * Each subclass decides how a new value is stored and pushed to the views.
   */
  public abstract void setChecked(boolean value);

  public boolean getChecked() {
    return checked;
  }
}
