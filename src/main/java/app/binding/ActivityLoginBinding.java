/*
 * Wraps the login screen's view tree: login button, forgotten-PIN text, PIN field, profile image
 * and a nested toolbar binding, all as typed final fields. inflate creates the tree and delegates
 * to bind, which checks each required child in order. bind then constructs the instance or throws
 * with the resource name of the first missing ID. The root is kept privately and returned by
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.envelobank.aplikacja.R;

/**
 * ViewBinding implementation for {@code R.layout.activity_login}.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView notRememberPinText;

  @NonNull
  public final NewCrossEditText pinField;

  @NonNull
  public final CircleImageView profileImage;

  /**
   * This is a ToolbarBinding built from the included toolbar view, so its children are reached
   * through this nested object, not through this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button loginButton,
      @NonNull TextView notRememberPinText, @NonNull NewCrossEditText pinField,
      @NonNull CircleImageView profileImage, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.notRememberPinText = notRememberPinText;
    this.pinField = pinField;
    this.profileImage = profileImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the binding from a layout inflater.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is not attached anywhere.
    // The caller must place it, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the binding from a layout inflater and optionally attaches it to the parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout's root. When
    // attachToParent is true, the explicit addView below requires a non-null parent.
    final View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing inflated root view to this binding.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID, so a break leaves id pointing at the first view that was
    // not found. Later views are not checked after that.
    missingId: {
      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, R.id.loginButton);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.notRememberPINTxt;
      // The layout ID notRememberPINTxt differs from the field name. Renaming it in the layout
      // means changing this constant, not the field.
      TextView notRememberPinText = ViewBindings.findChildViewById(rootView, R.id.notRememberPINTxt);
      if (notRememberPinText == null) {
        break missingId;
      }

      id = R.id.pinField;
      NewCrossEditText pinField = ViewBindings.findChildViewById(rootView, R.id.pinField);
      if (pinField == null) {
        break missingId;
      }

      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, R.id.profileImage);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires a RelativeLayout root, matching the field type. A different root type
      // throws ClassCastException.
      return new ActivityLoginBinding((RelativeLayout) rootView, loginButton, notRememberPinText,
          pinField, profileImage, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
