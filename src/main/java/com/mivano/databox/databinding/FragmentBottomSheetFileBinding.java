/*
 * Gives typed access to the views of the fragment_bottom_sheet_file layout, whose root must be a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * required child by ID, wraps the two operation sub-layouts in their own binding classes and hands
 * everything to the private constructor. Since that constructor is private, each instance comes
 * from bind with all nine children found; otherwise bind throws, naming the first absent ID.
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

public final class FragmentBottomSheetFileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the album_operation_layout child, not a view; the views inside
   * that sub-layout are reached through its fields.
   */
  @NonNull
  public final LayoutBottomSheetAlbumBinding albumOperationLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final DtIconFontTextView fileDownloaded;

  @NonNull
  public final ImageView fileImageView;

  @NonNull
  public final TextView fileNameTextView;

  /**
   * Also a nested binding, made from the file_operation_layout child in the same way as
   * albumOperationLayout.
   */
  @NonNull
  public final LayoutBottomSheetFileBinding fileOperationLayout;

  @NonNull
  public final TextView fileSizeDate;

  @NonNull
  public final DtIconFontTextView iconNotBackedUp;

  @NonNull
  public final RelativeLayout rlTitle;

  private FragmentBottomSheetFileBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutBottomSheetAlbumBinding albumOperationLayout, @NonNull View divider,
      @NonNull DtIconFontTextView fileDownloaded, @NonNull ImageView fileImageView,
      @NonNull TextView fileNameTextView, @NonNull LayoutBottomSheetFileBinding fileOperationLayout,
      @NonNull TextView fileSizeDate, @NonNull DtIconFontTextView iconNotBackedUp,
      @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.albumOperationLayout = albumOperationLayout;
    this.divider = divider;
    this.fileDownloaded = fileDownloaded;
    this.fileImageView = fileImageView;
    this.fileNameTextView = fileNameTextView;
    this.fileOperationLayout = fileOperationLayout;
    this.fileSizeDate = fileSizeDate;
    this.iconNotBackedUp = iconNotBackedUp;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // attaching happens through addView below; passing attachToParent true with a null parent
    // fails at that addView call.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetFileBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that after a break it still holds the ID of the view that
    // was not found; lookups run in a fixed order and the first missing view ends the block.
    int id;
    missingId: {
      id = R.id.album_operation_layout;
      View albumOperationLayout = rootView.findViewById(id);
      if (albumOperationLayout == null) {
        break missingId;
      }
      LayoutBottomSheetAlbumBinding binding_albumOperationLayout = LayoutBottomSheetAlbumBinding.bind(albumOperationLayout);

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.file_downloaded;
      // A view with this ID but a different class makes the cast throw ClassCastException before
      // the null check is reached.
      DtIconFontTextView fileDownloaded = (DtIconFontTextView) rootView.findViewById(id);
      if (fileDownloaded == null) {
        break missingId;
      }

      id = R.id.file_image_view;
      ImageView fileImageView = (ImageView) rootView.findViewById(id);
      if (fileImageView == null) {
        break missingId;
      }

      id = R.id.file_name_text_view;
      TextView fileNameTextView = (TextView) rootView.findViewById(id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.file_operation_layout;
      View fileOperationLayout = rootView.findViewById(id);
      if (fileOperationLayout == null) {
        break missingId;
      }
      LayoutBottomSheetFileBinding binding_fileOperationLayout = LayoutBottomSheetFileBinding.bind(fileOperationLayout);

      id = R.id.file_size_date;
      TextView fileSizeDate = (TextView) rootView.findViewById(id);
      if (fileSizeDate == null) {
        break missingId;
      }

      id = R.id.icon_not_backed_up;
      DtIconFontTextView iconNotBackedUp = (DtIconFontTextView) rootView.findViewById(id);
      if (iconNotBackedUp == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentBottomSheetFileBinding((LinearLayout) rootView,
          binding_albumOperationLayout, divider, fileDownloaded, fileImageView, fileNameTextView,
          binding_fileOperationLayout, fileSizeDate, iconNotBackedUp, rlTitle);
    }
    // Turns the numeric ID into its full resource name of the form package:id/entry, so a missing
    // file_downloaded view gives a message ending in id/file_downloaded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
