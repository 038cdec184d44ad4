/*
 * Binds the item_transfer_title_bar2 layout, whose root is a LinearLayout, to four child views:
 * three TextViews and a nested RelativeLayout. inflate inflates the layout and hands the root to
 * bind. bind finds each child by id and either returns a complete instance or throws, naming the
 * first id it could not find.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemTransferTitleBar2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completedAllClear;

  @NonNull
  public final TextView completedFileCount;

  @NonNull
  public final TextView completedListTitle;

  @NonNull
  public final RelativeLayout completedTitleBar;

  private ItemTransferTitleBar2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView completedAllClear, @NonNull TextView completedFileCount,
      @NonNull TextView completedListTitle, @NonNull RelativeLayout completedTitleBar) {
    this.rootView = rootView;
    this.completedAllClear = completedAllClear;
    this.completedFileCount = completedFileCount;
    this.completedListTitle = completedListTitle;
    this.completedTitleBar = completedTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferTitleBar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferTitleBar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transfer_title_bar2, parent, false);
    // attachToParent true requires a non-null parent; the one-argument inflate always passes
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferTitleBar2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.completed_all_clear;
      TextView completedAllClear = (TextView) rootView.findViewById(id);
      if (completedAllClear == null) {
        break missingId;
      }

      id = R.id.completed_file_count;
      TextView completedFileCount = (TextView) rootView.findViewById(id);
      if (completedFileCount == null) {
        break missingId;
      }

      id = R.id.completed_list_title;
      TextView completedListTitle = (TextView) rootView.findViewById(id);
      if (completedListTitle == null) {
        break missingId;
      }

      // Unlike the root, this RelativeLayout must be found by its own id; a view with that id but
      // of another type makes the cast throw ClassCastException.
      id = R.id.completed_title_bar;
      RelativeLayout completedTitleBar = (RelativeLayout) rootView.findViewById(id);
      if (completedTitleBar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout rejects a view whose root has another type, even after
      // all four ids were found.
      return new ItemTransferTitleBar2Binding((LinearLayout) rootView, completedAllClear,
          completedFileCount, completedListTitle, completedTitleBar);
    }
    // Lookups run in field order, so if completed_file_count and completed_title_bar are both
    // absent the message names completed_file_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
