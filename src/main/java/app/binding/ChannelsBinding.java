/*
 * Binds a ScrollView-rooted channels screen made of a nested description binding, four text views
 * and a PIN confirmation view. bind checks each id in a fixed order, stops at the first absent one
 * and reports its resource name in a NullPointerException. Otherwise the private constructor
 * stores all six in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.view.PinConfirmView;

import pl.envelobank.aplikacja.R;

public final class ChannelsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Wraps the child found under R.id.channelsContainer through ChannelsDescriptionBinding.bind, so
   * the inner views of that section are reached through this field.
   */
  @NonNull
  public final ChannelsDescriptionBinding channelsContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView operator;

  @NonNull
  public final TextView phone;

  @NonNull
  public final PinConfirmView pinConfirmView;

  @NonNull
  public final TextView trusted;

  private ChannelsBinding(@NonNull ScrollView rootView,
      @NonNull ChannelsDescriptionBinding channelsContainer, @NonNull TextView name,
      @NonNull TextView operator, @NonNull TextView phone, @NonNull PinConfirmView pinConfirmView,
      @NonNull TextView trusted) {
    this.rootView = rootView;
    this.channelsContainer = channelsContainer;
    this.name = name;
    this.operator = operator;
    this.phone = phone;
    this.pinConfirmView = pinConfirmView;
    this.trusted = trusted;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.channelsContainer;
      View channelsContainer = ViewBindings.findChildViewById(rootView, R.id.channelsContainer);
      if (channelsContainer == null) {
        break missingId;
      }
      // Built right after its null check and before name is looked up, so any exception from the
      // nested bind comes before later missing ids are reported.
      ChannelsDescriptionBinding binding_channelsContainer = ChannelsDescriptionBinding.bind(channelsContainer);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, R.id.operator);
      if (operator == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, R.id.phone);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pinConfirmView;
      PinConfirmView pinConfirmView = ViewBindings.findChildViewById(rootView, R.id.pinConfirmView);
      if (pinConfirmView == null) {
        break missingId;
      }

      id = R.id.trusted;
      TextView trusted = ViewBindings.findChildViewById(rootView, R.id.trusted);
      if (trusted == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the ScrollView cast is the one remaining
      // point of failure.
      return new ChannelsBinding((ScrollView) rootView, binding_channelsContainer, name, operator,
          phone, pinConfirmView, trusted);
    }
    // id holds the last value set before the break. For example, it is R.id.phone when phone was
    // the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
