/*
 * Wraps the onboarding empty-state layout so callers reach its five FrameLayout children as typed
 * fields: create folder, open camera, and upload file, image or video. The inflate overloads build
 * the view tree and hand its root to bind. Callers can also call bind on a view inflated
 * elsewhere. bind resolves every child before it constructs the object, so a binding it returns
 * holds no null field. The first child it cannot find aborts the call with an exception that names
 * that child.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class BaseDocumentListEmptyViewOnboardingBinding implements ViewBinding {
  // Hot-patch hook; when it supports a method id, the call is dispatched to it instead.
  private static transient ISurgeon $surgeonFlag;

  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout createFolder;

  @NonNull
  public final FrameLayout openCamera;

  @NonNull
  public final FrameLayout uploadFile;

  @NonNull
  public final FrameLayout uploadImage;

  @NonNull
  public final FrameLayout uploadVideo;

  /**
   * Only stores the views and runs no checks of its own, so code that calls it directly bypasses
   * bind's missing-view check.
   */
  public BaseDocumentListEmptyViewOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout createFolder, @NonNull FrameLayout openCamera,
      @NonNull FrameLayout uploadFile, @NonNull FrameLayout uploadImage,
      @NonNull FrameLayout uploadVideo) {
    this.rootView = rootView;
    this.createFolder = createFolder;
    this.openCamera = openCamera;
    this.uploadFile = uploadFile;
    this.uploadImage = uploadImage;
    this.uploadVideo = uploadVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-23700233")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-23700233", new Object[]{this});
    }
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no LayoutParams from a parent, and
   * nothing is attached.
   */
  @NonNull
  public static BaseDocumentListEmptyViewOnboardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1798993267")) {
      return (BaseDocumentListEmptyViewOnboardingBinding) surgeon.surgeon$dispatch("-1798993267",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDocumentListEmptyViewOnboardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1071660160")) {
      return (BaseDocumentListEmptyViewOnboardingBinding) surgeon.surgeon$dispatch("-1071660160",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflates with attachToRoot false even when attachToParent is true. The parent then only
    // supplies LayoutParams, and addView below does the attaching. This keeps root pointing at the
    // layout root; inflating with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.base_document_list_empty_view_onboarding, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDocumentListEmptyViewOnboardingBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1530612583")) {
      return (BaseDocumentListEmptyViewOnboardingBinding) surgeon.surgeon$dispatch("-1530612583",
          new Object[]{rootView});
    }
    // id always holds the resource id of the lookup in progress. When a lookup fails, the labelled
    // break carries that id to the error message.
    int id;
    // Children are looked up in a fixed order, and the first missing one ends the search. For
    // example, if create_folder resolves but open_camera does not, the exception names open_camera
    // and the later views are never checked.
    missingId: {
      id = R.id.create_folder;
      FrameLayout createFolder = ViewBindings.findChildViewById(rootView, id);
      if (createFolder == null) {
        break missingId;
      }

      id = R.id.open_camera;
      FrameLayout openCamera = ViewBindings.findChildViewById(rootView, id);
      if (openCamera == null) {
        break missingId;
      }

      id = R.id.upload_file;
      FrameLayout uploadFile = ViewBindings.findChildViewById(rootView, id);
      if (uploadFile == null) {
        break missingId;
      }

      id = R.id.upload_image;
      FrameLayout uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      id = R.id.upload_video;
      FrameLayout uploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideo == null) {
        break missingId;
      }

      return new BaseDocumentListEmptyViewOnboardingBinding((LinearLayout) rootView, createFolder,
          openCamera, uploadFile, uploadImage, uploadVideo);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
