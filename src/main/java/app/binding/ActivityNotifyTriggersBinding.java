/*
 * Builds one object holding the views of the activity_notify_triggers layout: a confirm button, a
 * main LinearLayout, the triggers RecyclerView, and two included layouts (progress and toolbar),
 * each wrapped in its own binding. inflate creates the tree and forwards it to bind. bind resolves
 * five IDs in a fixed order. It either returns an object whose fields were all found or throws at
 * the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.envelobank.aplikacja.R;

/**
 * A view binding class for the layout file R.layout.activity_notify_triggers
 */
public final class ActivityNotifyTriggersBinding implements ViewBinding {
  /**
   * bind casts the layout root to RelativeLayout, so a root of any other type makes bind throw
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final ProgressViewBinding progressContainer;

  @NonNull
  public final RecyclerView triggersRecycler;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ActivityNotifyTriggersBinding(@NonNull RelativeLayout rootView,
      @NonNull Button confirmButton, @NonNull LinearLayout mainView,
      @NonNull ProgressViewBinding progressContainer, @NonNull RecyclerView triggersRecycler,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.mainView = mainView;
    this.progressContainer = progressContainer;
    this.triggersRecycler = triggersRecycler;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifyTriggersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyTriggersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attaching happens through the addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notify_triggers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyTriggersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names don't follow the IDs: btn_confirm fills confirmButton and rv_notify_triggers
      // fills triggersRecycler. Renaming an ID in the layout therefore means editing the matching
      // lookup here.
      id = R.id.btn_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      // The included progressContainer is fetched as a plain View and handed to
      // ProgressViewBinding.bind. That method checks its own children and can throw before the
      // recycler and toolbar are looked up.
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      ProgressViewBinding binding_progressContainer = ProgressViewBinding.bind(progressContainer);

      id = R.id.rv_notify_triggers;
      RecyclerView triggersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (triggersRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityNotifyTriggersBinding((RelativeLayout) rootView, confirmButton, mainView,
          binding_progressContainer, triggersRecycler, binding_toolbar);
    }
    // Reached only through a break, with id holding the ID that failed; getResourceName turns it
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
