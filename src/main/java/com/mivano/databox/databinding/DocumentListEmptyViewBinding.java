/*
 * Binds a layout with a LinearLayout root and two TextViews, tvContentHint and tv_empty_list.
 * Inflation funnels through bind, which rejects a layout missing either TextView before the
 * private constructor runs.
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

import com.mivano.databox.R;

public final class DocumentListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContentHint;

  @NonNull
  public final TextView tvEmptyList;

  private DocumentListEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContentHint, @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.tvContentHint = tvContentHint;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no parent to build
    // LayoutParams from until the view is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.document_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentListEmptyViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      TextView tvContentHint = rootView.findViewById(R.id.tvContentHint);
      if (tvContentHint == null) {
        id = R.id.tvContentHint;
        break missingId;
      }
      TextView tvEmptyList = rootView.findViewById(R.id.tv_empty_list);
      // Example: a layout with tvContentHint but no tv_empty_list passes the first check. It then
      // sets id here and throws with tv_empty_list's full resource name.
      if (tvEmptyList == null) {
        id = R.id.tv_empty_list;
        break missingId;
      }
      // The cast assumes the root is a LinearLayout. Any other root type fails with
      // ClassCastException, even after both lookups succeed.
      return new DocumentListEmptyViewBinding((LinearLayout) rootView, tvContentHint, tvEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
