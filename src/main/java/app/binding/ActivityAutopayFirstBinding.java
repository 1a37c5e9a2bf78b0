/*
 * Holds typed references to the views of the activity_autopay_first layout so callers avoid
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads,
 * which hand the new root to bind, or passes an existing root straight to bind. bind looks up each
 * required child by id and wraps the error and toolbar includes in their own binding objects. It
 * fails fast with a NullPointerException naming the first id it cannot find, so every field of a
 * returned instance is final and non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public final class ActivityAutopayFirstBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so a root of another type
   * throws ClassCastException before an instance exists.
   */
  private final RelativeLayout rootView;

  public final Button addVehicleButton;

  public final TextView autopayFirstTitle1;

  public final TextView autopayFirstTitle2;

  public final TextView autopayFirstTitle3;

  /**
   * Wraps the include found under R.id.data_error_view, not an id named errorLayout, so renaming
   * that id in the layout must be matched in bind.
   */
  public final ErrorBinding errorLayout;

  public final ImageView description1;

  public final ImageView description2;

  public final ImageView description3;

  public final View divider;

  public final NewCrossEditText emailAutopay;

  public final NestedScrollView mainScrollView;

  public final TextView phoneNumberAutopay;

  public final RecyclerView recyclerDeclarations;

  /**
   * Built by ToolbarBinding.bind from the view with id toolbar.
   */
  public final ToolbarBinding toolbar;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found.
   */
  private ActivityAutopayFirstBinding(RelativeLayout rootView, Button addVehicleButton,
      TextView autopayFirstTitle1, TextView autopayFirstTitle2, TextView autopayFirstTitle3,
      ErrorBinding errorLayout, ImageView description1, ImageView description2,
      ImageView description3, View divider, NewCrossEditText emailAutopay,
      NestedScrollView mainScrollView, TextView phoneNumberAutopay, RecyclerView recyclerDeclarations,
      ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addVehicleButton = addVehicleButton;
    this.autopayFirstTitle1 = autopayFirstTitle1;
    this.autopayFirstTitle2 = autopayFirstTitle2;
    this.autopayFirstTitle3 = autopayFirstTitle3;
    this.errorLayout = errorLayout;
    this.description1 = description1;
    this.description2 = description2;
    this.description3 = description3;
    this.divider = divider;
    this.emailAutopay = emailAutopay;
    this.mainScrollView = mainScrollView;
    this.phoneNumberAutopay = phoneNumberAutopay;
    this.recyclerDeclarations = recyclerDeclarations;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  public static ActivityAutopayFirstBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAutopayFirstBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false and the root is added on the next line, so bind receives
    // this layout's own root rather than the parent; attachToParent set to true with a null parent
    // fails on addView.
    View root = inflater.inflate(R.layout.activity_autopay_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAutopayFirstBinding bind(View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below while id still holds the id
    // just searched, so the message names the first missing view; the success path returns from
    // inside the block.
    missingId: {
      id = R.id.addVehicleButton;
      Button addVehicleButton = ViewBindings.findChildViewById(rootView, id);
      if (addVehicleButton == null) {
        break missingId;
      }

      id = R.id.autopay_first_title1;
      TextView autopayFirstTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (autopayFirstTitle1 == null) {
        break missingId;
      }

      id = R.id.autopay_first_title2;
      TextView autopayFirstTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (autopayFirstTitle2 == null) {
        break missingId;
      }

      id = R.id.autopay_first_title3;
      TextView autopayFirstTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (autopayFirstTitle3 == null) {
        break missingId;
      }

      id = R.id.data_error_view;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Bound only after the null check above, so the include's binding is never given a null
      // view.
      ErrorBinding binding_errorLayout = ErrorBinding.bind(errorLayout);

      id = R.id.description1;
      ImageView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description2;
      ImageView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.description3;
      ImageView description3 = ViewBindings.findChildViewById(rootView, id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emailAutopay;
      NewCrossEditText emailAutopay = ViewBindings.findChildViewById(rootView, id);
      if (emailAutopay == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      NestedScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.phoneNumberAutopay;
      TextView phoneNumberAutopay = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberAutopay == null) {
        break missingId;
      }

      id = R.id.recyclerDeclarations;
      RecyclerView recyclerDeclarations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDeclarations == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all thirteen lookups succeeded; the RelativeLayout cast throws
      // ClassCastException if the root has another type.
      return new ActivityAutopayFirstBinding((RelativeLayout) rootView, addVehicleButton,
          autopayFirstTitle1, autopayFirstTitle2, autopayFirstTitle3, binding_errorLayout,
          description1, description2, description3, divider, emailAutopay, mainScrollView,
          phoneNumberAutopay, recyclerDeclarations, binding_toolbar);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing toolbar
    // gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
