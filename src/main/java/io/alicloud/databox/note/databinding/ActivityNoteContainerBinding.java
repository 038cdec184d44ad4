/*
 * Binds the note container layout, whose LinearLayout root holds an action bar, a status-bar
 * placeholder and a main container. inflate builds the tree and passes its root to bind. bind
 * finds three children by id and returns them together with the root. If one of them is missing,
 * it raises NullPointerException naming that id.
 */
package io.alicloud.databox.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivano.databox.uikit.actionbar.HomeActionBar;

import io.alicloud.databox.note.R;

public final class ActivityNoteContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HomeActionBar homeActionBar;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * Same object as rootView; bind takes it from the root without any lookup.
   */
  @NonNull
  public final LinearLayout mainRoot;

  @NonNull
  public final FrameLayout statusBarPlaceholder;

  public ActivityNoteContainerBinding(@NonNull LinearLayout rootView,
      @NonNull HomeActionBar homeActionBar, @NonNull FrameLayout mainContainer,
      @NonNull LinearLayout mainRoot, @NonNull FrameLayout statusBarPlaceholder) {
    this.rootView = rootView;
    this.homeActionBar = homeActionBar;
    this.mainContainer = mainContainer;
    this.mainRoot = mainRoot;
    this.statusBarPlaceholder = statusBarPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root instead of parent, while parent still
    // provides layout params; addView below handles attaching.
    View root = inflater.inflate(R.layout.activity_note_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id of the view being sought, so on a break it names the first one
    // missing in this order.
    missingId: {
      id = R.id.home_action_bar;
      HomeActionBar homeActionBar = ViewBindings.findChildViewById(rootView, id);
      if (homeActionBar == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The root itself serves as mainRoot, so no search is needed and id is not changed here; a
      // later miss still reports its own id.
      LinearLayout mainRoot = (LinearLayout) rootView;

      id = R.id.status_bar_placeholder;
      FrameLayout statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      // Both rootView and mainRoot come from this one cast, which requires the root to be a
      // LinearLayout.
      return new ActivityNoteContainerBinding((LinearLayout) rootView, homeActionBar, mainContainer,
          mainRoot, statusBarPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
