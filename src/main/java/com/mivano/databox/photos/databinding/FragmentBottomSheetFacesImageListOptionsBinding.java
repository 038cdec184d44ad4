/*
 * Turns the fragment_bottom_sheet_faces_image_list_options layout into a typed holder for its
 * LinearLayout root and eight required children: two DocBottomSheetGroup, three
 * DocBottomSheetCell, an ImageView, a LinearLayout and a TextView. The one-argument inflate calls
 * the three-argument inflate, which inflates, optionally attaches and hands the root to bind. bind
 * resolves the children in a fixed order and throws, naming the first absent one. Each method
 * first checks the static $surgeonFlag hook and returns its dispatched result when the hook
 * accepts that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.DocBottomSheetCell;
import com.mivano.databox.uikit.widgets.DocBottomSheetGroup;

public final class FragmentBottomSheetFacesImageListOptionsBinding implements ViewBinding {
  /**
   * Static hook shared by all methods. When InstrumentAPI.support accepts a method's key, that
   * method forwards its arguments in an Object array to surgeon$dispatch and returns the cast
   * result.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * bind casts the passed view to LinearLayout, so a root of another type fails with
   * ClassCastException when the holder is built.
   */
  @NonNull
  public final LinearLayout rootView;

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

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final DocBottomSheetCell removePhotos;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the references as given, without checks; bind is the path that verifies each one is
   * present.
   */
  public FragmentBottomSheetFacesImageListOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull DocBottomSheetGroup deleteOptions, @NonNull DocBottomSheetCell editCoverPhoto,
      @NonNull DocBottomSheetCell editName, @NonNull DocBottomSheetGroup editOptions,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llContainer,
      @NonNull DocBottomSheetCell removePhotos, @NonNull TextView tvName) {
    this.rootView = rootView;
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
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1629983542")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-1629983542", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetFacesImageListOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1090679189")) {
      return (FragmentBottomSheetFacesImageListOptionsBinding) surgeon.surgeon$dispatch("-1090679189",
          new Object[]{inflater});
    }
    // Passes a null parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetFacesImageListOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-796153820")) {
      return (FragmentBottomSheetFacesImageListOptionsBinding) surgeon.surgeon$dispatch("-796153820",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false even when attaching, so the parent only supplies layout params.
    // addView below attaches, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_faces_image_list_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetFacesImageListOptionsBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1235301059")) {
      return (FragmentBottomSheetFacesImageListOptionsBinding) surgeon.surgeon$dispatch("-1235301059",
          new Object[]{rootView});
    }
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.delete_options;
      // findChildViewById searches rootView's descendants but not rootView itself, so a root
      // carrying one of these IDs would not satisfy the lookup.
      DocBottomSheetGroup deleteOptions = ViewBindings.findChildViewById(rootView, id);
      if (deleteOptions == null) {
        break missingId;
      }

      id = R.id.edit_cover_photo;
      DocBottomSheetCell editCoverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (editCoverPhoto == null) {
        break missingId;
      }

      id = R.id.edit_name;
      DocBottomSheetCell editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_options;
      DocBottomSheetGroup editOptions = ViewBindings.findChildViewById(rootView, id);
      if (editOptions == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.remove_photos;
      DocBottomSheetCell removePhotos = ViewBindings.findChildViewById(rootView, id);
      if (removePhotos == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, in the order delete_options through tv_name.
      return new FragmentBottomSheetFacesImageListOptionsBinding((LinearLayout) rootView, deleteOptions,
          editCoverPhoto, editName, editOptions, ivAvatar, llContainer, removePhotos, tvName);
    }
    // id is left at the lookup that broke out: if edit_name and remove_photos are both absent,
    // edit_name is checked first and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
