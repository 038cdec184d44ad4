/*
 * Binds the file-or-folder search row from R.layout.item_search_files_folders, giving typed,
 * non-null access to its file image, more icon, name text, info container, creation time, size
 * text and size split dot view. Callers either inflate the layout, which then calls bind, or pass
 * an existing root to bind directly. bind resolves seven children under the root in one fixed
 * order, stops at the first absent one, and throws with that view's resource name. Otherwise the
 * private constructor stores all seven views together with the RelativeLayout root.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class ItemSearchFilesFoldersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView fileImage;

  @NonNull
  public final DtIconFontTextView moreIcon;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final LinearLayout fileInfoLayout;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final View sizeSplitDot;

  private ItemSearchFilesFoldersBinding(@NonNull RelativeLayout root, @NonNull ImageView fileImage,
      @NonNull DtIconFontTextView moreIcon, @NonNull TextView fileNameText,
      @NonNull LinearLayout fileInfoLayout, @NonNull TextView createTimeText,
      @NonNull TextView fileSizeText, @NonNull View sizeSplitDot) {
    this.root = root;
    this.fileImage = fileImage;
    this.moreIcon = moreIcon;
    this.fileNameText = fileNameText;
    this.fileInfoLayout = fileInfoLayout;
    this.createTimeText = createTimeText;
    this.fileSizeText = fileSizeText;
    this.sizeSplitDot = sizeSplitDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchFilesFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the row stays detached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFilesFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards so that bind always gets the row's own
    // root. When asked to attach, LayoutInflater.inflate returns the parent instead, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_search_files_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFilesFoldersBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each findViewById, so a break carries the ID that failed. The order is
    // file_image_view, file_more, file_name_text_view, ll_file_info, tv_file_create_time,
    // tv_file_size, v_file_size_split_dot. If ll_file_info and tv_file_size are both absent, for
    // example, the message names ll_file_info.
    missingId: {
      id = R.id.file_image_view;
      ImageView fileImage = (ImageView) rootView.findViewById(id);
      if (fileImage == null) {
        break missingId;
      }

      id = R.id.file_more;
      DtIconFontTextView moreIcon = (DtIconFontTextView) rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.file_name_text_view;
      TextView fileNameText = (TextView) rootView.findViewById(id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.ll_file_info;
      LinearLayout fileInfoLayout = (LinearLayout) rootView.findViewById(id);
      if (fileInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_file_create_time;
      TextView createTimeText = (TextView) rootView.findViewById(id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView fileSizeText = (TextView) rootView.findViewById(id);
      if (fileSizeText == null) {
        break missingId;
      }

      id = R.id.v_file_size_split_dot;
      // Kept as a plain View, so a view of any type under this ID is accepted without a cast.
      View sizeSplitDot = rootView.findViewById(id);
      if (sizeSplitDot == null) {
        break missingId;
      }

      return new ItemSearchFilesFoldersBinding((RelativeLayout) rootView, fileImage, moreIcon,
          fileNameText, fileInfoLayout, createTimeText, fileSizeText, sizeSplitDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
