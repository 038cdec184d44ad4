/*
 * Gives typed access to the five views of the album backup folder screen, whose root must be a
 * CoordinatorLayout: a back button, a save text, a RecyclerView, a title and a Toolbar. bind looks
 * up action_back, action_save, recycler, title and toolbar in that order. It builds the binding
 * only when every one is found.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.biz.home.HomeActionBarButton;

public final class ActivityAlbumBackupFolderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final HomeActionBarButton actionBack;

  @NonNull
  public final TextView actionSave;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAlbumBackupFolderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull HomeActionBarButton actionBack, @NonNull TextView actionSave,
      @NonNull RecyclerView recycler, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionSave = actionSave;
    this.recycler = recycler;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached, so the caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityAlbumBackupFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBackupFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and is added with addView only on request. A null
    // parent is therefore allowed unless attachToParent is true.
    View root = inflater.inflate(R.layout.activity_album_backup_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first lookup that returns null. If recycler is absent, actionBack and actionSave
   * were already found but are dropped, and the exception names the recycler id. A root of any
   * type other than CoordinatorLayout makes the cast in the return throw a ClassCastException.
   */
  @NonNull
  public static ActivityAlbumBackupFolderBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so it can be reported by name.
    int id;
    missingId: {
      id = R.id.action_back;
      HomeActionBarButton actionBack = rootView.findViewById(id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_save;
      TextView actionSave = rootView.findViewById(id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAlbumBackupFolderBinding((CoordinatorLayout) rootView, actionBack,
          actionSave, recycler, title, toolbar);
    }
    // Resolves the kept id to its resource name for the message. NullPointerException is thrown
    // here even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
