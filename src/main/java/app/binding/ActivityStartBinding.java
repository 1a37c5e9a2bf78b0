/*
 * Binds the activity_start layout. inflate builds the view tree and bind resolves each required
 * child by id into a final public field. The included toolbar is wrapped in its own binding. bind
 * checks children in a fixed order and throws for the first one that is absent, so a returned
 * instance never holds a null view. After construction the object only hands out references and
 * keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.rd.PageIndicatorView;

import pl.envelobank.aplikacja.R;

public final class ActivityStartBinding implements ViewBinding {

  /**
   * bind casts rootView to ConstraintLayout, so the layout's root element must be that class.
   */
  private final ConstraintLayout root;

  public final ImageView background;

  public final ConstraintLayout blikButton;

  public final ImageView blikLogo;

  public final TextView blikText;

  public final FragmentContainerView footerContainer;

  /**
   * Resolved from R.id.imageView4, an id that does not follow the field's name. If either side is
   * renamed, the other has to change with it.
   */
  public final ImageView headerImage;

  /**
   * Holds the binding of the included layout found under R.id.ios_toolbar, not the raw view, so
   * its children are reached through this object.
   */
  public final IosToolbarBinding toolbar;

  /**
   * Looked up by R.id.login_bt. As with other fields here, the field name and the layout id
   * differ.
   */
  public final ConstraintLayout loginButton;

  public final PageIndicatorView pageIndicator;

  public final ImageView predictionThumb;

  public final TextView predictionText;

  public final ConstraintLayout savingPredictionLayout;

  /**
   * ViewPager2 and the older ViewPager used by widgetPager are separate classes. Each lookup is
   * cast to its declared type, so swapping one for the other in the layout fails with
   * ClassCastException.
   */
  public final ViewPager2 textCarousel;

  public final TabLayout textCarouselIndicator;

  public final ViewPager widgetPager;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private ActivityStartBinding(final ConstraintLayout root, final ImageView background,
      final ConstraintLayout blikButton, final ImageView blikLogo, final TextView blikText,
      final FragmentContainerView footerContainer, final ImageView headerImage,
      final IosToolbarBinding toolbar, final ConstraintLayout loginButton,
      final PageIndicatorView pageIndicator, final ImageView predictionThumb,
      final TextView predictionText, final ConstraintLayout savingPredictionLayout,
      final ViewPager2 textCarousel, final TabLayout textCarouselIndicator,
      final ViewPager widgetPager) {
    this.root = root;
    this.background = background;
    this.blikButton = blikButton;
    this.blikLogo = blikLogo;
    this.blikText = blikText;
    this.footerContainer = footerContainer;
    this.headerImage = headerImage;
    this.toolbar = toolbar;
    this.loginButton = loginButton;
    this.pageIndicator = pageIndicator;
    this.predictionThumb = predictionThumb;
    this.predictionText = predictionText;
    this.savingPredictionLayout = savingPredictionLayout;
    this.textCarousel = textCarousel;
    this.textCarouselIndicator = textCarouselIndicator;
    this.widgetPager = widgetPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Each step stores the id before the lookup, then breaks out of the labeled block on null. The
   * code after the block therefore reports exactly the view that was missing. For example, if
   * background and blik_bt resolve but blik_logo does not, the message names blik_logo and no
   * later views are checked.
   */
  public static ActivityStartBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      final ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.blik_bt;
      final ConstraintLayout blikButton = ViewBindings.findChildViewById(rootView, id);
      if (blikButton == null) {
        break missingId;
      }

      id = R.id.blik_logo;
      final ImageView blikLogo = ViewBindings.findChildViewById(rootView, id);
      if (blikLogo == null) {
        break missingId;
      }

      id = R.id.blik_text;
      final TextView blikText = ViewBindings.findChildViewById(rootView, id);
      if (blikText == null) {
        break missingId;
      }

      id = R.id.footer_container;
      final FragmentContainerView footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.imageView4;
      final ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.ios_toolbar;
      final View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the included toolbar runs that class's own required-view checks and can throw
      // before login_bt is even looked up.
      final IosToolbarBinding binding_toolbar = IosToolbarBinding.bind(toolbar);

      id = R.id.login_bt;
      final ConstraintLayout loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.page_indicator_view;
      final PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.prediction_thumb_iv;
      final ImageView predictionThumb = ViewBindings.findChildViewById(rootView, id);
      if (predictionThumb == null) {
        break missingId;
      }

      id = R.id.prediction_tv;
      final TextView predictionText = ViewBindings.findChildViewById(rootView, id);
      if (predictionText == null) {
        break missingId;
      }

      id = R.id.saving_prediction_layout;
      final ConstraintLayout savingPredictionLayout = ViewBindings.findChildViewById(rootView, id);
      if (savingPredictionLayout == null) {
        break missingId;
      }

      id = R.id.textCarousel;
      final ViewPager2 textCarousel = ViewBindings.findChildViewById(rootView, id);
      if (textCarousel == null) {
        break missingId;
      }

      id = R.id.textCarouselIndicator;
      final TabLayout textCarouselIndicator = ViewBindings.findChildViewById(rootView, id);
      if (textCarouselIndicator == null) {
        break missingId;
      }

      id = R.id.widget_vp;
      final ViewPager widgetPager = ViewBindings.findChildViewById(rootView, id);
      if (widgetPager == null) {
        break missingId;
      }

      // The root passed in is rootView itself, cast, so getRoot() returns the same view given to
      // bind.
      return new ActivityStartBinding((ConstraintLayout) rootView, background, blikButton,
          blikLogo, blikText, footerContainer, headerImage, binding_toolbar, loginButton,
          pageIndicator, predictionThumb, predictionText, savingPredictionLayout, textCarousel,
          textCarouselIndicator, widgetPager);
    }
    // Only the break path reaches here. getResourceName gives a readable name in place of the raw
    // integer.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityStartBinding inflate(final LayoutInflater inflater) {
    // No parent, so the layout gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityStartBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Always inflates with attach false so bind sees this layout's root. When attachToParent is
    // true, the manual addView below does the attaching and needs a non-null parent.
    final View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
