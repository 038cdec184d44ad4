/*
 * Collects the views of the faces image list options sheet: an avatar image and name text, a
 * LinearLayout container, two DocBottomSheetGroup views and three DocBottomSheetCell views for
 * editing the name, editing the cover photo and removing photos. Both inflate overloads build the
 * tree from the layout resource and end in bind. bind checks eight IDs in alphabetical order and
 * throws on the first absent one. Once built, every field refers to a view found under the same
 * root.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;
import com.mivano.databox.widgets.DocBottomSheetCell;
import com.mivano.databox.widgets.DocBottomSheetGroup;

public final class FragmentBottomSheetFacesImageListOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Groups and cells are located independently by ID; bind does not check which group, if any, a
   * cell sits in.
   */
  @NonNull
  public final DocBottomSheetGroup deleteOptions;

  @NonNull
  public final DocBottomSheetCell editCoverPhoto;

  @NonNull
  public final DocBottomSheetCell editName;

  @NonNull
  public final DocBottomSheetGroup editOptions;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * The ll_container ID is also used by the document bottom sheet binding; findViewById searches
   * only beneath the given rootView, so the same ID in another layout does not clash.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final DocBottomSheetCell removePhotos;

  @NonNull
  public final TextView tvName;

  private FragmentBottomSheetFacesImageListOptionsBinding(@NonNull LinearLayout root,
      @NonNull DocBottomSheetGroup deleteOptions, @NonNull DocBottomSheetCell editCoverPhoto,
      @NonNull DocBottomSheetCell editName, @NonNull DocBottomSheetGroup editOptions,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llContainer,
      @NonNull DocBottomSheetCell removePhotos, @NonNull TextView tvName) {
    this.root = root;
    this.deleteOptions = deleteOptions;
    this.editCoverPhoto = editCoverPhoto;
    this.editName = editName;
    this.editOptions = editOptions;
    this.ivAvatar = ivAvatar;
    this.llContainer = llContainer;
    this.removePhotos = removePhotos;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBottomSheetFacesImageListOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetFacesImageListOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below and needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_faces_image_list_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetFacesImageListOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete_options;
      DocBottomSheetGroup deleteOptions = rootView.findViewById(id);
      if (deleteOptions == null) {
        break missingId;
      }

      id = R.id.edit_cover_photo;
      DocBottomSheetCell editCoverPhoto = rootView.findViewById(id);
      if (editCoverPhoto == null) {
        break missingId;
      }

      id = R.id.edit_name;
      DocBottomSheetCell editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_options;
      DocBottomSheetGroup editOptions = rootView.findViewById(id);
      if (editOptions == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.remove_photos;
      DocBottomSheetCell removePhotos = rootView.findViewById(id);
      if (removePhotos == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the eight child lookups have all succeeded
      // by this point.
      return new FragmentBottomSheetFacesImageListOptionsBinding((LinearLayout) rootView,
          deleteOptions, editCoverPhoto, editName, editOptions, ivAvatar, llContainer, removePhotos,
          tvName);
    }
    // For example, if the tree lacks both iv_avatar and tv_name, the break happens at iv_avatar,
    // so getResourceName produces that entry's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
