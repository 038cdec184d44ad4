/*
 * Gives typed access to the views of the fragment_note_list layout: a refreshable list, an
 * empty-state container and a card, held in a FrameLayout root. inflate builds the tree and passes
 * its top view to bind. bind casts the root first, then looks up the four children in order. The
 * first child not found raises an exception naming its ID, and the root also fills the container
 * field.
 */
package io.alicloud.databox.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.alicloud.databox.note.R;

public final class FragmentNoteListBinding implements ViewBinding {
  /**
   * The same instance as container; bind derives both from one cast of the root view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CardView ivCreateNote;

  @NonNull
  public final FrameLayout llEmptyView;

  @NonNull
  public final SwipeRefreshLayout pullLayout;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Takes the views as given without checks; only bind verifies that each one exists.
   */
  public FragmentNoteListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull CardView ivCreateNote, @NonNull FrameLayout llEmptyView,
      @NonNull SwipeRefreshLayout pullLayout, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.container = container;
    this.ivCreateNote = ivCreateNote;
    this.llEmptyView = llEmptyView;
    this.pullLayout = pullLayout;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done manually below, so bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a FrameLayout therefore fails with
      // ClassCastException even when child views are also missing.
      FrameLayout container = (FrameLayout) rootView;

      // From here, id always holds the ID of the current lookup. After a break, it names the view
      // that was missing.
      id = R.id.iv_create_note;
      CardView ivCreateNote = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateNote == null) {
        break missingId;
      }

      id = R.id.llEmptyView;
      FrameLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.pullLayout;
      SwipeRefreshLayout pullLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullLayout == null) {
        break missingId;
      }

      // The list is searched last, so it is reported only when the card, empty view and refresh
      // layout were all found.
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as container.
      return new FragmentNoteListBinding((FrameLayout) rootView, container, ivCreateNote,
          llEmptyView, pullLayout, recycleView);
    }
    // Converts the remembered ID into its package-qualified resource name, for example one ending
    // in id/recycle_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
