/*
 * Holds typed references to the four views of the activation information background layout, plus a
 * bindable content object, for use through the data binding library. Callers get an instance from
 * one of the static inflate methods, which delegate to ViewDataBinding.inflateInternal with this
 * layout. A concrete subclass supplies setContent, and getContent reads the protected field back.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsavia.bankpocztowy.ui.fragment.activation.ActivationInformationBackgroundFragment;

import pl.envelobank.aplikacja.R;

public abstract class ActivationInformationBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected ActivationInformationBackgroundFragment.ActivationInformationBackground mContent;

  protected ActivationInformationBackgroundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull TextView bodyText, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyText = bodyText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setContent(
      @Nullable ActivationInformationBackgroundFragment.ActivationInformationBackground content);

  @Nullable
  public ActivationInformationBackgroundFragment.ActivationInformationBackground getContent() {
    // Returns whatever a subclass last stored, or null when no content has been set.
    return mContent;
  }

  @NonNull
  public static ActivationInformationBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with no binding component; the three-argument form is shorthand for this case.
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  public static ActivationInformationBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The result is cast to this abstract type, so the layout must be one the data binding library
    // maps to a subclass of it; otherwise the cast throws ClassCastException.
    return (ActivationInformationBackgroundBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_activation_information_background, parent, attachToParent, component);
  }
}
