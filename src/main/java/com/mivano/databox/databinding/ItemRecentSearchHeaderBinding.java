/*
 * Binds the item_recent_search_header layout: inflate builds it and bind fetches two required
 * TextViews under a RelativeLayout root, throwing with the resource name of the first one not
 * found.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemRecentSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerButton;

  @NonNull
  public final TextView headerTitle;

  private ItemRecentSearchHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerButton, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerButton = headerButton;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied, and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself is returned; addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recent_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentSearchHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // headerButton uses a recent_search_ id while headerTitle uses a search_results_ id; both
      // must exist in this layout or bind throws.
      id = R.id.recent_search_header_tv_btn;
      TextView headerButton = rootView.findViewById(id);
      if (headerButton == null) {
        break missingId;
      }

      id = R.id.search_results_header_title;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      // ClassCastException results if the root view is not a RelativeLayout.
      return new ItemRecentSearchHeaderBinding((RelativeLayout) rootView, headerButton, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
