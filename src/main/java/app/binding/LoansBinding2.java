/*
 * Binds a loans screen with a CoordinatorLayout root: a ModuleDisabledButton apply button, an
 * included error layout wrapped as ErrorBinding, header and info texts, a loans RecyclerView, a
 * CardView container and a ring image. bind resolves the seven children in a fixed order and nests
 * the error binding as soon as its view is found. It throws a NullPointerException naming the
 * first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.widget.ModuleDisabledButton;

import pl.envelobank.aplikacja.R;

public final class LoansBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ModuleDisabledButton applyButton;

  /**
   * Nested binding for the included error layout, so its inner views are reached through this
   * field.
   */
  @NonNull
  public final ErrorBinding errorContainer;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final RecyclerView loansList;

  @NonNull
  public final CardView noLoansContainer;

  @NonNull
  public final ImageView ringImage;

  private LoansBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull ModuleDisabledButton applyButton, @NonNull ErrorBinding errorContainer,
      @NonNull TextView headerText, @NonNull TextView infoText, @NonNull RecyclerView loansList,
      @NonNull CardView noLoansContainer, @NonNull ImageView ringImage) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.errorContainer = errorContainer;
    this.headerText = headerText;
    this.infoText = infoText;
    this.loansList = loansList;
    this.noLoansContainer = noLoansContainer;
    this.ringImage = ringImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoansBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id set to the failed lookup; if
    // applyButton and loans_list are both missing, only applyButton is reported, because the
    // search stops at the first failure.
    missingId: {
      id = R.id.applyButton;
      ModuleDisabledButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.error_container;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // ErrorBinding.bind runs before headerText is looked up, so any exception it throws surfaces
      // before the later outer views are checked.
      ErrorBinding binding_errorContainer = ErrorBinding.bind(errorContainer);

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.loans_list;
      RecyclerView loansList = ViewBindings.findChildViewById(rootView, id);
      if (loansList == null) {
        break missingId;
      }

      id = R.id.noLoansContainer;
      CardView noLoansContainer = ViewBindings.findChildViewById(rootView, id);
      if (noLoansContainer == null) {
        break missingId;
      }

      id = R.id.ringImage;
      ImageView ringImage = ViewBindings.findChildViewById(rootView, id);
      if (ringImage == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes last, so a wrong root type shows as ClassCastException
      // only when every child was found.
      return new LoansBinding2((CoordinatorLayout) rootView, applyButton, binding_errorContainer,
          headerText, infoText, loansList, noLoansContainer, ringImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
