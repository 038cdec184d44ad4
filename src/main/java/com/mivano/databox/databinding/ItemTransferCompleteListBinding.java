/*
 * Binds a row for a finished transfer: inflate loads the layout, and bind finds six children by
 * id, kept with the RelativeLayout root. They are a DtIconFontTextView remove control, an
 * ImageView and four TextViews. The children are found in a fixed order, and the first missing one
 * ends bind with a NullPointerException naming its id. Each field is final and set once, so a
 * binding stays tied to the view tree passed to bind.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class ItemTransferCompleteListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView removeButton;

  @NonNull
  public final TextView completedSize;

  @NonNull
  public final TextView dirName;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView infoDivider;

  private ItemTransferCompleteListBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView removeButton, @NonNull TextView completedSize,
      @NonNull TextView dirName, @NonNull TextView fileName, @NonNull ImageView icon,
      @NonNull TextView infoDivider) {
    this.rootView = rootView;
    this.removeButton = removeButton;
    this.completedSize = completedSize;
    this.dirName = dirName;
    this.fileName = fileName;
    this.icon = icon;
    this.infoDivider = infoDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferCompleteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferCompleteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row root for bind while still taking layout params from the
    // parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_transfer_complete_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferCompleteListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_upload_item_remove_button;
      // The cast to DtIconFontTextView throws ClassCastException if the view with this id is of
      // another type; the null check covers only absence.
      DtIconFontTextView removeButton = (DtIconFontTextView) rootView.findViewById(id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.uploaded_item_completed_size;
      TextView completedSize = (TextView) rootView.findViewById(id);
      if (completedSize == null) {
        break missingId;
      }

      id = R.id.uploaded_item_dir_name;
      TextView dirName = (TextView) rootView.findViewById(id);
      if (dirName == null) {
        break missingId;
      }

      id = R.id.uploaded_item_file_name;
      TextView fileName = (TextView) rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.uploaded_item_icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.uploaded_item_info_divider;
      TextView infoDivider = (TextView) rootView.findViewById(id);
      if (infoDivider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view whose root is not a
      // RelativeLayout.
      return new ItemTransferCompleteListBinding((RelativeLayout) rootView, removeButton,
          completedSize, dirName, fileName, icon, infoDivider);
    }
    // id holds the failed lookup, for example uploaded_item_icon when the first four were found,
    // and getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
