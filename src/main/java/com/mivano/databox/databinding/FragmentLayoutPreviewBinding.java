/*
 * Binds R.layout.fragment_layout_preview, whose root is a ConstraintLayout holding one required
 * RecyclerView. inflate creates the tree and passes it to bind, which casts the root and looks up
 * the list by ID, throwing if the list is absent.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentLayoutPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root, since bind fills both from the single cast of rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLayoutPreviewBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; any attaching is done below by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_layout_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutPreviewBinding bind(@NonNull View rootView) {
    // This cast runs before the lookup, so a root of the wrong type throws ClassCastException even
    // when the list is present.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // The ID here is recycler_view, unlike the recyclerView ID that the album layouts in this
      // package use.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentLayoutPreviewBinding((ConstraintLayout) rootView, rootLayout,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
