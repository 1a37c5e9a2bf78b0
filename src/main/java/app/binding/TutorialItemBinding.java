/*
 * Binds a tutorial item whose RelativeLayout root holds a header text view, an info text view and
 * an image view. bind looks up the three in order and builds the holder, or throws naming the
 * first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class TutorialItemBinding implements ViewBinding {
  private final RelativeLayout root;

  public final TextView headerText;

  public final TextView infoText;

  public final ImageView tutorialImage;

  private TutorialItemBinding(RelativeLayout root, TextView headerText, TextView infoText,
      ImageView tutorialImage) {
    this.root = root;
    this.headerText = headerText;
    this.infoText = infoText;
    this.tutorialImage = tutorialImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static TutorialItemBinding bind(View rootView) {
    // When the block is left early, id names the missing view.
    int id;
    missingId: {
      // The resource ids end in TextView or ImageView, which the fields drop. For example,
      // headerTextView becomes headerText and tutorialImageView becomes tutorialImage.
      id = R.id.headerTextView;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tutorialImageView;
      ImageView tutorialImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null. A root that is not a RelativeLayout
      // still throws at the cast.
      return new TutorialItemBinding((RelativeLayout) rootView, headerText, infoText, tutorialImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
