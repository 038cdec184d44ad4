/*
 * Binds the empty-query search row from R.layout.item_search_empty_query, exposing an icon as a
 * DtIconFontTextView and a title as a TextView. bind locates both views under the root, and the
 * constructor keeps them together with the root. inflate is a thin wrapper that inflates the
 * layout and then calls bind.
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

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class ItemSearchEmptyQueryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final DtIconFontTextView iconText;

  @NonNull
  public final TextView titleText;

  private ItemSearchEmptyQueryBinding(@NonNull RelativeLayout root,
      @NonNull DtIconFontTextView iconText, @NonNull TextView titleText) {
    this.root = root;
    this.iconText = iconText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchEmptyQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchEmptyQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView that follows, not by inflate, so the layout params
    // from parent apply in both cases.
    View root = inflater.inflate(R.layout.item_search_empty_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchEmptyQueryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_empty_query_item_icon;
      // The cast requires the view with this ID to be a DtIconFontTextView; any other view type
      // there throws ClassCastException rather than reaching the missing-ID path.
      DtIconFontTextView iconText = (DtIconFontTextView) rootView.findViewById(id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.tv_empty_query_item_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemSearchEmptyQueryBinding((RelativeLayout) rootView, iconText, titleText);
    }
    // Runs only after a break; id then holds the missing view's ID, which getResourceName expands
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
