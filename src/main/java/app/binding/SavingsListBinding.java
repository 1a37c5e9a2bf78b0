/*
 * Binds a NestedScrollView root that holds a confirm button, a card container and a RecyclerView.
 * bind checks the three ids in turn and throws, naming the first one absent. Otherwise it builds a
 * holder with all fields non-null.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.envelobank.aplikacja.R;

public final class SavingsListBinding implements ViewBinding {
  private final NestedScrollView root;

  /**
   * Each public field is final and set once by the private constructor, so a holder cannot be
   * re-pointed at other views.
   */
  public final Button confirmButton;

  public final CardView dataContainer;

  public final RecyclerView savingsList;

  private SavingsListBinding(NestedScrollView root, Button confirmButton, CardView dataContainer,
      RecyclerView savingsList) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.dataContainer = dataContainer;
    this.savingsList = savingsList;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }

  public static SavingsListBinding bind(View rootView) {
    // When the block is left early, id names the missing view.
    int id;
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Snake-case ids data_container and savings_list map to the fields dataContainer and
      // savingsList. confirmButton keeps its id name unchanged.
      id = R.id.data_container;
      CardView dataContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.savings_list;
      RecyclerView savingsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (savingsList == null) {
        break missingId;
      }

      // The scroll root is cast last, so a root of the wrong type fails only once all three
      // children are found.
      return new SavingsListBinding((NestedScrollView) rootView, confirmButton, dataContainer,
          savingsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
