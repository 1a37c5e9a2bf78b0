/*
 * Holds direct references to the child views of a screen whose root is a MotionLayout, found once
 * by id so callers skip repeated lookups. bind is the only way to create it: it finds each view,
 * wraps the included error view in an ErrorBinding, and passes them all to the private
 * constructor. If any lookup fails, no object is built and a NullPointerException names the
 * missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.envelobank.aplikacja.R;

public final class TransferMenuBinding implements ViewBinding {

  /**
   * The view given to bind, cast to MotionLayout; getRoot returns it.
   */
  private final MotionLayout root;

  @NonNull
  public final View backgroundContainer;

  @NonNull
  public final RecyclerView counterpartyList;

  @NonNull
  public final FloatingActionButton domesticFab;

  @NonNull
  public final TextView domesticFabLabel;

  @NonNull
  public final FloatingActionButton foreignFab;

  @NonNull
  public final TextView foreignFabLabel;

  /**
   * Built by ErrorBinding.bind from the view with id includedDataErrorView rather than held as a
   * plain view.
   */
  @NonNull
  public final ErrorBinding includedDataError;

  @NonNull
  public final FloatingActionButton menuToggleFab;

  @NonNull
  public final CardView noResultContainer;

  @NonNull
  public final CardView noSearchResultContainer;

  @NonNull
  public final FloatingActionButton prepaidFab;

  @NonNull
  public final TextView prepaidFabLabel;

  @NonNull
  public final FloatingActionButton taxFab;

  @NonNull
  public final TextView taxFabLabel;

  /**
   * Private, so instances come only from bind, with every field non-null.
   */
  private TransferMenuBinding(
      @NonNull MotionLayout root,
      @NonNull View backgroundContainer,
      @NonNull RecyclerView counterpartyList,
      @NonNull FloatingActionButton domesticFab,
      @NonNull TextView domesticFabLabel,
      @NonNull FloatingActionButton foreignFab,
      @NonNull TextView foreignFabLabel,
      @NonNull ErrorBinding includedDataError,
      @NonNull FloatingActionButton menuToggleFab,
      @NonNull CardView noResultContainer,
      @NonNull CardView noSearchResultContainer,
      @NonNull FloatingActionButton prepaidFab,
      @NonNull TextView prepaidFabLabel,
      @NonNull FloatingActionButton taxFab,
      @NonNull TextView taxFabLabel) {
    this.root = root;
    this.backgroundContainer = backgroundContainer;
    this.counterpartyList = counterpartyList;
    this.domesticFab = domesticFab;
    this.domesticFabLabel = domesticFabLabel;
    this.foreignFab = foreignFab;
    this.foreignFabLabel = foreignFabLabel;
    this.includedDataError = includedDataError;
    this.menuToggleFab = menuToggleFab;
    this.noResultContainer = noResultContainer;
    this.noSearchResultContainer = noSearchResultContainer;
    this.prepaidFab = prepaidFab;
    this.prepaidFabLabel = prepaidFabLabel;
    this.taxFab = taxFab;
    this.taxFabLabel = taxFabLabel;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return root;
  }

	@NonNull
	public static TransferMenuBinding bind(@NonNull View view) {
		// Looks up every required child view; a missing one is reported by its resource name.
		int id;
		// Each failed lookup breaks out of this labelled block to the throw below; reaching the
		// return means every view was found.
		missingId: {
			id = R.id.backgroundContainer;
			View backgroundContainer = ViewBindings.findChildViewById(view, R.id.backgroundContainer);
			if (backgroundContainer == null) {
				break missingId;
			}

			id = R.id.counterpartyList;
			RecyclerView counterpartyList = ViewBindings.findChildViewById(view, R.id.counterpartyList);
			if (counterpartyList == null) {
				break missingId;
			}

			id = R.id.domesticFab;
			FloatingActionButton domesticFab = ViewBindings.findChildViewById(view, R.id.domesticFab);
			if (domesticFab == null) {
				break missingId;
			}

			id = R.id.domesticFabLabel;
			TextView domesticFabLabel = ViewBindings.findChildViewById(view, R.id.domesticFabLabel);
			if (domesticFabLabel == null) {
				break missingId;
			}

			id = R.id.foreignFab;
			FloatingActionButton foreignFab = ViewBindings.findChildViewById(view, R.id.foreignFab);
			if (foreignFab == null) {
				break missingId;
			}

			id = R.id.foreignFabLabel;
			TextView foreignFabLabel = ViewBindings.findChildViewById(view, R.id.foreignFabLabel);
			if (foreignFabLabel == null) {
				break missingId;
			}

			id = R.id.includedDataErrorView;
			View includedDataErrorView = ViewBindings.findChildViewById(view, R.id.includedDataErrorView);
			if (includedDataErrorView == null) {
				break missingId;
			}
			// The error layout's root is found by id first, and its own children are then resolved
			// by ErrorBinding.bind.
			ErrorBinding includedDataError = ErrorBinding.bind(includedDataErrorView);

			id = R.id.menuToggleFab;
			FloatingActionButton menuToggleFab = ViewBindings.findChildViewById(view, R.id.menuToggleFab);
			if (menuToggleFab == null) {
				break missingId;
			}

			id = R.id.noResultContainer;
			CardView noResultContainer = ViewBindings.findChildViewById(view, R.id.noResultContainer);
			if (noResultContainer == null) {
				break missingId;
			}

			id = R.id.noSearchResultContainer;
			CardView noSearchResultContainer = ViewBindings.findChildViewById(view, R.id.noSearchResultContainer);
			if (noSearchResultContainer == null) {
				break missingId;
			}

			id = R.id.prepaidFab;
			FloatingActionButton prepaidFab = ViewBindings.findChildViewById(view, R.id.prepaidFab);
			if (prepaidFab == null) {
				break missingId;
			}

			id = R.id.prepaidFabLabel;
			TextView prepaidFabLabel = ViewBindings.findChildViewById(view, R.id.prepaidFabLabel);
			if (prepaidFabLabel == null) {
				break missingId;
			}

			id = R.id.taxFab;
			FloatingActionButton taxFab = ViewBindings.findChildViewById(view, R.id.taxFab);
			if (taxFab == null) {
				break missingId;
			}

			id = R.id.taxFabLabel;
			TextView taxFabLabel = ViewBindings.findChildViewById(view, R.id.taxFabLabel);
			if (taxFabLabel == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the view passed in is not a MotionLayout, even
			// after all children were found.
			return new TransferMenuBinding((MotionLayout) view, backgroundContainer, counterpartyList,
          domesticFab, domesticFabLabel, foreignFab, foreignFabLabel, includedDataError,
          menuToggleFab, noResultContainer, noSearchResultContainer, prepaidFab, prepaidFabLabel,
          taxFab, taxFabLabel);
		}
		// getResourceName turns the numeric id into its resource name for the message; an id with
		// no resource makes it throw Resources.NotFoundException instead.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
