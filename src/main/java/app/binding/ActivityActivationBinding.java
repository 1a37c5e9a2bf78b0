/*
 * Wraps the activation screen's view tree so callers reach its button, info text, footer fragment
 * container, pager, page indicator and nested toolbar binding through typed final fields instead
 * of repeated ID lookups. The inflate methods build the tree and pass its root to bind, which
 * looks up each required child in a fixed order. bind then either calls the private constructor or
 * throws, naming the first ID it could not find. A built instance only holds these references and
 * keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import pl.envelobank.aplikacja.R;

/**
 * ViewBinding implementation for {@code R.layout.activity_activation}.
 */
public final class ActivityActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button activateButton;

  @NonNull
  public final TextView activationInfo;

  @NonNull
  public final FragmentContainerView footerContainer;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final CirclePageIndicator titles;

  /**
   * This is a nested binding built by IosToolbarBinding.bind from the included toolbar view, not a
   * plain view, so the toolbar's own children are reached through it.
   */
  @NonNull
  public final IosToolbarBinding toolbar;

  private ActivityActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button activateButton, @NonNull TextView activationInfo,
      @NonNull FragmentContainerView footerContainer, @NonNull ViewPager pager,
      @NonNull CirclePageIndicator titles, @NonNull IosToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.activationInfo = activationInfo;
    this.footerContainer = footerContainer;
    this.pager = pager;
    this.titles = titles;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the binding from a layout inflater.
   */
  @NonNull
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the binding from a layout inflater and optionally attaches it to the parent.
   */
  @NonNull
  public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attachment is
    // refused here and done explicitly below, so bind always receives the layout's own root. When
    // attachToParent is true the parent must not be null.
    final View root = inflater.inflate(R.layout.activity_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing inflated root view to this binding.
   */
  @NonNull
  public static ActivityActivationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single error path after it. Because id is
    // set just before each lookup, after a break it holds the ID of the first missing view.
    missingId: {
      id = R.id.activateButton;
      Button activateButton = ViewBindings.findChildViewById(rootView, R.id.activateButton);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.activation_info_bt;
      TextView activationInfo = ViewBindings.findChildViewById(rootView, R.id.activation_info_bt);
      if (activationInfo == null) {
        break missingId;
      }

      id = R.id.footer_container;
      FragmentContainerView footerContainer =
          ViewBindings.findChildViewById(rootView, R.id.footer_container);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        break missingId;
      }

      id = R.id.titles;
      CirclePageIndicator titles = ViewBindings.findChildViewById(rootView, R.id.titles);
      if (titles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      IosToolbarBinding binding_toolbar = IosToolbarBinding.bind(toolbar);

      // The cast requires the layout's top element to be a ConstraintLayout. Any other root type
      // fails here with ClassCastException rather than the missing-ID exception.
      return new ActivityActivationBinding((ConstraintLayout) rootView, activateButton,
          activationInfo, footerContainer, pager, titles, binding_toolbar);
    }
    // Converts the numeric ID into its full resource name, so the message names the view in
    // readable package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
