/*
 * Binds the item_recent_search_item layout, a LinearLayout root holding the recent_search_title
 * TextView and the tv_remove_item icon-font view. It inflates the layout and passes the root to
 * bind, which throws naming the first missing id.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class ItemRecentSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final DtIconFontTextView removeItem;

  private ItemRecentSearchItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull DtIconFontTextView removeItem) {
    this.rootView = rootView;
    this.title = title;
    this.removeItem = removeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no layout params are derived from a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated root. addView below runs only for a true
    // attachToParent and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recent_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentSearchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If neither recent_search_title nor tv_remove_item is present, the error names
    // recent_search_title because it is checked first.
    missingId: {
      id = R.id.recent_search_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_remove_item;
      DtIconFontTextView removeItem = rootView.findViewById(id);
      if (removeItem == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ItemRecentSearchItemBinding((LinearLayout) rootView, title, removeItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
