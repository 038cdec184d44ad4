/*
 * Binds the fragment_file_create_dialog layout, a LinearLayout holding a title and six text-view
 * options. inflate builds the view tree and passes it to bind. bind resolves the seven child views
 * by ID in declaration order and hands them to the private constructor. Any missing ID stops
 * binding with a NullPointerException naming that ID, so an instance always has all seven fields
 * filled.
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

/**
 * All fields are plain TextViews, so the layout may use a TextView subclass such as Button under
 * these IDs without breaking the casts in bind; any non-TextView there would throw
 * ClassCastException.
 */
public final class FragmentFileCreateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView bottomDialogLocalFile;

  @NonNull
  public final TextView bottomDialogLocalPicture;

  @NonNull
  public final TextView bottomDialogLocalVideo;

  @NonNull
  public final TextView bottomDialogNewFolder;

  @NonNull
  public final TextView bottomDialogUploadLinkedFiles;

  @NonNull
  public final TextView bottomDialogUploadPhoto;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind creates instances. The seven TextView parameters share one type, so
   * swapping two arguments here or in bind would compile but wire the wrong view to a field.
   */
  private FragmentFileCreateDialogBinding(@NonNull LinearLayout root,
      @NonNull TextView bottomDialogLocalFile, @NonNull TextView bottomDialogLocalPicture,
      @NonNull TextView bottomDialogLocalVideo, @NonNull TextView bottomDialogNewFolder,
      @NonNull TextView bottomDialogUploadLinkedFiles, @NonNull TextView bottomDialogUploadPhoto,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.bottomDialogLocalFile = bottomDialogLocalFile;
    this.bottomDialogLocalPicture = bottomDialogLocalPicture;
    this.bottomDialogLocalVideo = bottomDialogLocalVideo;
    this.bottomDialogNewFolder = bottomDialogNewFolder;
    this.bottomDialogUploadLinkedFiles = bottomDialogUploadLinkedFiles;
    this.bottomDialogUploadPhoto = bottomDialogUploadPhoto;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFileCreateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without LayoutParams, so its layout_width and
    // layout_height from the XML are not applied until the caller attaches it with params of its
    // own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileCreateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_file_create_dialog, parent, false);
    // A true flag requires a non-null parent. bind runs after the add, so a failed lookup leaves
    // the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileCreateDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource ID for the error message.
    int id;
    missingId: {
      // The first lookup to return null decides the error: with both bottom_dialog_local_file and
      // tv_title missing, the message names bottom_dialog_local_file.
      id = R.id.bottom_dialog_local_file;
      TextView bottomDialogLocalFile = (TextView) rootView.findViewById(id);
      if (bottomDialogLocalFile == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_local_picture;
      TextView bottomDialogLocalPicture = (TextView) rootView.findViewById(id);
      if (bottomDialogLocalPicture == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_local_video;
      TextView bottomDialogLocalVideo = (TextView) rootView.findViewById(id);
      if (bottomDialogLocalVideo == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_new_folder;
      TextView bottomDialogNewFolder = (TextView) rootView.findViewById(id);
      if (bottomDialogNewFolder == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_upload_linked_files;
      TextView bottomDialogUploadLinkedFiles = (TextView) rootView.findViewById(id);
      if (bottomDialogUploadLinkedFiles == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_upload_photo;
      TextView bottomDialogUploadPhoto = (TextView) rootView.findViewById(id);
      if (bottomDialogUploadPhoto == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the cast requires rootView itself to be a
      // LinearLayout, else ClassCastException.
      return new FragmentFileCreateDialogBinding((LinearLayout) rootView, bottomDialogLocalFile,
          bottomDialogLocalPicture, bottomDialogLocalVideo, bottomDialogNewFolder,
          bottomDialogUploadLinkedFiles, bottomDialogUploadPhoto, tvTitle);
    }
    // Converts the numeric ID into its package:id/entry name so the message is readable; id still
    // holds the value set just before the failing break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
