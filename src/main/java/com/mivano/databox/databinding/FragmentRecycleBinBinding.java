/*
 * Binds the recycle-bin layout: a RelativeLayout root holding a clear-all image, a
 * SwipeRefreshLayout and a RecyclerView. inflate builds R.layout.fragment_recycle_bin and passes
 * it to bind. bind resolves the three children in field order and throws, naming the id, when one
 * is missing. It then stores them in final fields for the caller.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class FragmentRecycleBinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the other fields, the name differs from its id: bind looks this view up as
   * R.id.ivClearAll.
   */
  @NonNull
  public final ImageView clearAllIcon;

  /**
   * The refresh container is a separate field from recyclerView. Callers reach the list directly
   * and do not go through this layout.
   */
  @NonNull
  public final SwipeRefreshLayout recycleBinPullLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentRecycleBinBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clearAllIcon, @NonNull SwipeRefreshLayout recycleBinPullLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clearAllIcon = clearAllIcon;
    this.recycleBinPullLayout = recycleBinPullLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below to succeed.
    View root = inflater.inflate(R.layout.fragment_recycle_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecycleBinBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The lookups run in declared order and stop at the first null. If ivClearAll is present but
    // recycleBinPullLayout is not, id is left at R.id.recycleBinPullLayout and the message names
    // it.
    missingId: {
      id = R.id.ivClearAll;
      ImageView clearAllIcon = (ImageView) rootView.findViewById(id);
      if (clearAllIcon == null) {
        break missingId;
      }

      id = R.id.recycleBinPullLayout;
      SwipeRefreshLayout recycleBinPullLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (recycleBinPullLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The RelativeLayout cast happens last, after all three children are confirmed. A root of
      // another type then throws ClassCastException.
      return new FragmentRecycleBinBinding((RelativeLayout) rootView, clearAllIcon,
          recycleBinPullLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
