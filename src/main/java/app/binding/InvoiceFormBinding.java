/*
 * Holds typed references to the views of an invoice form whose root is a ScrollView, so callers
 * can read and set its fields without repeated lookups. The static bind method is the only way to
 * build an instance. It looks up twenty-one child views by resource id in a fixed order, passes
 * them to the private constructor, and stores each in a public final field. Each TextInputEditText
 * field has a matching TextInputLayout field, and the three radio buttons are held beside a
 * RadioGroup. getRoot then returns the same ScrollView object that was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.envelobank.aplikacja.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Every other field is
 * public and final, so once bind succeeds the references never change and callers alter view
 * state, not which view a field points to.
 */
public final class InvoiceFormBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete ScrollView
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout cityContainer;

  @NonNull
  public final TextInputEditText cityEt;

  @NonNull
  public final RadioButton cumulativeRb;

  @NonNull
  public final TextInputLayout flatNumberContainer;

  @NonNull
  public final TextInputEditText flatNumberEt;

  @NonNull
  public final TextView invoiceTypeTitleTv;

  @NonNull
  public final TextInputLayout nameContainer;

  @NonNull
  public final TextInputEditText nameEt;

  @NonNull
  public final TextInputLayout nipContainer;

  @NonNull
  public final TextInputEditText nipEt;

  @NonNull
  public final RadioButton noneRb;

  @NonNull
  public final RadioButton oneToOneRb;

  /**
   * The group and its radio buttons are found independently. The binding does not check that the
   * buttons sit inside this group, so callers may read the checked state either through the group
   * or through the buttons.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Button saveBt;

  @NonNull
  public final TextInputLayout streetContainer;

  @NonNull
  public final TextInputEditText streetEt;

  @NonNull
  public final TextInputLayout streetNumberContainer;

  @NonNull
  public final TextInputEditText streetNumberEt;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputLayout zipCodeContainer;

  @NonNull
  public final TextInputEditText zipCodeEt;

  /**
   * No checks happen here; the non-null contract holds only because bind rejects every null lookup
   * before calling this constructor.
   */
  private InvoiceFormBinding(@NonNull ScrollView rootView, @NonNull TextInputLayout cityContainer,
      @NonNull TextInputEditText cityEt, @NonNull RadioButton cumulativeRb,
      @NonNull TextInputLayout flatNumberContainer, @NonNull TextInputEditText flatNumberEt,
      @NonNull TextView invoiceTypeTitleTv, @NonNull TextInputLayout nameContainer,
      @NonNull TextInputEditText nameEt, @NonNull TextInputLayout nipContainer,
      @NonNull TextInputEditText nipEt, @NonNull RadioButton noneRb,
      @NonNull RadioButton oneToOneRb, @NonNull RadioGroup radioGroup, @NonNull Button saveBt,
      @NonNull TextInputLayout streetContainer, @NonNull TextInputEditText streetEt,
      @NonNull TextInputLayout streetNumberContainer, @NonNull TextInputEditText streetNumberEt,
      @NonNull TextView title, @NonNull TextInputLayout zipCodeContainer,
      @NonNull TextInputEditText zipCodeEt) {
    this.rootView = rootView;
    this.cityContainer = cityContainer;
    this.cityEt = cityEt;
    this.cumulativeRb = cumulativeRb;
    this.flatNumberContainer = flatNumberContainer;
    this.flatNumberEt = flatNumberEt;
    this.invoiceTypeTitleTv = invoiceTypeTitleTv;
    this.nameContainer = nameContainer;
    this.nameEt = nameEt;
    this.nipContainer = nipContainer;
    this.nipEt = nipEt;
    this.noneRb = noneRb;
    this.oneToOneRb = oneToOneRb;
    this.radioGroup = radioGroup;
    this.saveBt = saveBt;
    this.streetContainer = streetContainer;
    this.streetEt = streetEt;
    this.streetNumberContainer = streetNumberContainer;
    this.streetNumberEt = streetNumberEt;
    this.title = title;
    this.zipCodeContainer = zipCodeContainer;
    this.zipCodeEt = zipCodeEt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceFormBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The id is assigned before each lookup so that, whenever a break occurs, it names the exact
      // view that was being searched for.
      id = R.id.cityContainer;
      TextInputLayout cityContainer = ViewBindings.findChildViewById(rootView, id);
      if (cityContainer == null) {
        break missingId;
      }

      id = R.id.cityEt;
      TextInputEditText cityEt = ViewBindings.findChildViewById(rootView, id);
      if (cityEt == null) {
        break missingId;
      }

      id = R.id.cumulativeRb;
      RadioButton cumulativeRb = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeRb == null) {
        break missingId;
      }

      id = R.id.flatNumberContainer;
      TextInputLayout flatNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (flatNumberContainer == null) {
        break missingId;
      }

      id = R.id.flatNumberEt;
      TextInputEditText flatNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (flatNumberEt == null) {
        break missingId;
      }

      id = R.id.invoiceTypeTitleTv;
      TextView invoiceTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      TextInputLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.nameEt;
      TextInputEditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.nipContainer;
      TextInputLayout nipContainer = ViewBindings.findChildViewById(rootView, id);
      if (nipContainer == null) {
        break missingId;
      }

      id = R.id.nipEt;
      TextInputEditText nipEt = ViewBindings.findChildViewById(rootView, id);
      if (nipEt == null) {
        break missingId;
      }

      id = R.id.noneRb;
      RadioButton noneRb = ViewBindings.findChildViewById(rootView, id);
      if (noneRb == null) {
        break missingId;
      }

      id = R.id.oneToOneRb;
      RadioButton oneToOneRb = ViewBindings.findChildViewById(rootView, id);
      if (oneToOneRb == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.saveBt;
      Button saveBt = ViewBindings.findChildViewById(rootView, id);
      if (saveBt == null) {
        break missingId;
      }

      id = R.id.streetContainer;
      TextInputLayout streetContainer = ViewBindings.findChildViewById(rootView, id);
      if (streetContainer == null) {
        break missingId;
      }

      id = R.id.streetEt;
      TextInputEditText streetEt = ViewBindings.findChildViewById(rootView, id);
      if (streetEt == null) {
        break missingId;
      }

      id = R.id.streetNumberContainer;
      TextInputLayout streetNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (streetNumberContainer == null) {
        break missingId;
      }

      id = R.id.streetNumberEt;
      TextInputEditText streetNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (streetNumberEt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zipCodeContainer;
      TextInputLayout zipCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeContainer == null) {
        break missingId;
      }

      id = R.id.zipCodeEt;
      TextInputEditText zipCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeEt == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The root must itself be a ScrollView;
      // any other type fails this cast with a ClassCastException even though every child was
      // found.
      return new InvoiceFormBinding((ScrollView) rootView, cityContainer, cityEt, cumulativeRb,
          flatNumberContainer, flatNumberEt, invoiceTypeTitleTv, nameContainer, nameEt,
          nipContainer, nipEt, noneRb, oneToOneRb, radioGroup, saveBt, streetContainer, streetEt,
          streetNumberContainer, streetNumberEt, title, zipCodeContainer, zipCodeEt);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
