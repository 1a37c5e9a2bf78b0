/*
 * Declares a data-binding holder with no view fields, only a view-model slot and a phone number
 * string. Both are set through abstract setters that subclasses implement, and the getters just
 * read the protected fields. inflate delegates to ViewDataBinding.inflateInternal with the
 * fragment_telekonto_password layout id; the four-argument form lets callers pass a binding
 * component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsavia.bankpocztowy.settings.telekonto.password.TelekontoPasswordViewModel;

import pl.envelobank.aplikacja.R;

public abstract class TelekontoPasswordBinding extends ViewDataBinding {

  protected TelekontoPasswordViewModel mViewModel;

  /**
   * getPhoneNumber returns this value exactly as stored, or null if no subclass has set it.
   */
  protected String mPhoneNumber;

  protected TelekontoPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(TelekontoPasswordViewModel viewModel);

  public TelekontoPasswordViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPhoneNumber(String phoneNumber);

  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  public static TelekontoPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static TelekontoPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The explicit type argument makes inflateInternal return the binding already typed to this
    // class, so no cast is needed here.
    return ViewDataBinding.<TelekontoPasswordBinding>inflateInternal(inflater, R.layout.fragment_telekonto_password, root, attachToRoot, component);
  }
}
