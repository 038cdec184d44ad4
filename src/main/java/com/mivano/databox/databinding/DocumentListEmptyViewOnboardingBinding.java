/*
 * Binds a LinearLayout root holding five FrameLayouts: create_folder and four upload_ entries.
 * Either inflate overload hands the new tree to bind. bind looks the five up in a fixed order and
 * stops at the first absent one, so an instance exists only when all five were found. The fields
 * are public and final and are set once by the private constructor.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class DocumentListEmptyViewOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout createFolder;

  @NonNull
  public final FrameLayout uploadCamera;

  @NonNull
  public final FrameLayout uploadFile;

  @NonNull
  public final FrameLayout uploadImage;

  @NonNull
  public final FrameLayout uploadVideo;

  private DocumentListEmptyViewOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout createFolder, @NonNull FrameLayout uploadCamera,
      @NonNull FrameLayout uploadFile, @NonNull FrameLayout uploadImage,
      @NonNull FrameLayout uploadVideo) {
    this.rootView = rootView;
    this.createFolder = createFolder;
    this.uploadCamera = uploadCamera;
    this.uploadFile = uploadFile;
    this.uploadImage = uploadImage;
    this.uploadVideo = uploadVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentListEmptyViewOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes have nothing to build LayoutParams from
    // until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentListEmptyViewOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.document_list_empty_view_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentListEmptyViewOnboardingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order is create_folder, upload_camera, upload_file, upload_image, then
      // upload_video. When several are missing, only the earliest in this order is reported.
      FrameLayout createFolder = rootView.findViewById(R.id.create_folder);
      if (createFolder == null) {
        id = R.id.create_folder;
        break missingId;
      }
      FrameLayout uploadCamera = rootView.findViewById(R.id.upload_camera);
      if (uploadCamera == null) {
        id = R.id.upload_camera;
        break missingId;
      }
      FrameLayout uploadFile = rootView.findViewById(R.id.upload_file);
      if (uploadFile == null) {
        id = R.id.upload_file;
        break missingId;
      }
      FrameLayout uploadImage = rootView.findViewById(R.id.upload_image);
      if (uploadImage == null) {
        id = R.id.upload_image;
        break missingId;
      }
      FrameLayout uploadVideo = rootView.findViewById(R.id.upload_video);
      if (uploadVideo == null) {
        id = R.id.upload_video;
        break missingId;
      }
      return new DocumentListEmptyViewOnboardingBinding((LinearLayout) rootView, createFolder,
          uploadCamera, uploadFile, uploadImage, uploadVideo);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
