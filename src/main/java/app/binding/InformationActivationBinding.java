/*
 * Binds an activity layout holding a view pager, a circle page indicator, two background
 * ImageViews and a TextView, all under a RelativeLayout root. The one-argument inflate passes a
 * null parent with no attachment, while inflateInto takes an explicit parent. Both end in bind,
 * which checks the five children in declaration order and throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class InformationActivationBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView buttonContainer;

  public final ImageView currentBackground;

  public final ImageView outgoingBackground;

  public final ViewPager pager;

  public final CirclePageIndicator titles;

  private InformationActivationBinding(RelativeLayout rootView,
      TextView buttonContainer, ImageView currentBackground,
      ImageView outgoingBackground, ViewPager pager,
      CirclePageIndicator titles) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.currentBackground = currentBackground;
    this.outgoingBackground = outgoingBackground;
    this.pager = pager;
    this.titles = titles;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static InformationActivationBinding inflate(LayoutInflater inflater) {
    // With a null parent, the layout's root layout parameters are not resolved against any parent.
    // Passing false for attachToParent also keeps addView from being called on null.
    return inflateInto(inflater, null, false);
  }

  public static InformationActivationBinding inflateInto(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached. Attaching afterward with addView means bind always receives
    // the inflated root.
    View root = inflater.inflate(R.layout.activity_information_activation, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InformationActivationBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonContainer;
      TextView buttonContainer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.currentBackground;
      ImageView currentBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (currentBackground == null) {
        break missingId;
      }

      id = R.id.outgoingBackground;
      ImageView outgoingBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (outgoingBackground == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.titles;
      // This cast throws ClassCastException if the view carrying this id is not a
      // CirclePageIndicator.
      CirclePageIndicator titles = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      // The constructor arguments follow field order: buttonContainer, the two backgrounds, pager,
      // then titles.
      return new InformationActivationBinding((RelativeLayout) rootView, buttonContainer,
          currentBackground, outgoingBackground, pager, titles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
