/*
 * Keeps typed references to the views of the activity_upload_location layout, so callers can reach
 * them without looking them up again. A caller either inflates the layout through an inflate
 * overload, which passes the new root to bind, or calls bind on a root it already has. bind
 * resolves twelve child ids in a fixed order and builds the instance, or throws, naming the first
 * id it cannot find. getRoot and each static factory first consult the static $surgeonFlag
 * handler. When InstrumentAPI.support accepts that method's key, the method returns the result of
 * surgeon$dispatch instead of running its own body.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.widget.common.RoundedImageView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;

public final class ActivityUploadLocationBinding implements ViewBinding {
  /**
   * This handler is read at the start of getRoot, inflate and bind. While InstrumentAPI.support
   * rejects a method's key, that method runs its normal body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundLocation;

  @NonNull
  public final TextView bottomSure;

  @NonNull
  public final DtIconFontTextView buttonBack;

  @NonNull
  public final RoundedImageView fileImage;

  @NonNull
  public final View fileInfo;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView locationHint;

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final DtIconFontTextView selectFolder;

  @NonNull
  public final TextView textReset;

  @NonNull
  public final View vTitle;

  public ActivityUploadLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundLocation, @NonNull TextView bottomSure,
      @NonNull DtIconFontTextView buttonBack, @NonNull RoundedImageView fileImage,
      @NonNull View fileInfo, @NonNull TextView fileName, @NonNull TextView locationHint,
      @NonNull ImageView locationImage, @NonNull TextView locationName,
      @NonNull DtIconFontTextView selectFolder, @NonNull TextView textReset, @NonNull View vTitle) {
    this.rootView = rootView;
    this.backgroundLocation = backgroundLocation;
    this.bottomSure = bottomSure;
    this.buttonBack = buttonBack;
    this.fileImage = fileImage;
    this.fileInfo = fileInfo;
    this.fileName = fileName;
    this.locationHint = locationHint;
    this.locationImage = locationImage;
    this.locationName = locationName;
    this.selectFolder = selectFolder;
    this.textReset = textReset;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-29034139")) {
      // The key string selects this method in the handler. The dispatched call gets this instance
      // as its only argument, and its result is cast back to ConstraintLayout.
      return (ConstraintLayout) surgeon.surgeon$dispatch("-29034139", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityUploadLocationBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-788554748")) {
      return (ActivityUploadLocationBinding) surgeon.surgeon$dispatch("-788554748",
          new Object[]{inflater});
    }
    // This is the same as inflating with no parent. The root gets no layout params from a parent
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-223678551")) {
      return (ActivityUploadLocationBinding) surgeon.surgeon$dispatch("-223678551",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here. parent only lets the inflater build layout params for the
    // root, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_upload_location, parent, false);
    if (attachToParent) {
      // parent is @Nullable, so passing attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadLocationBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1785558096")) {
      return (ActivityUploadLocationBinding) surgeon.surgeon$dispatch("-1785558096",
          new Object[]{rootView});
    }
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id the error reports. For example, if backgroundLocation is
      // found but bottomSure is not, id still holds R.id.bottomSure at the break.
      id = R.id.backgroundLocation;
      // findChildViewById searches the children of rootView, not rootView itself, so none of these
      // ids may sit on the root.
      View backgroundLocation = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLocation == null) {
        break missingId;
      }

      id = R.id.bottomSure;
      TextView bottomSure = ViewBindings.findChildViewById(rootView, id);
      if (bottomSure == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      DtIconFontTextView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.fileImage;
      RoundedImageView fileImage = ViewBindings.findChildViewById(rootView, id);
      if (fileImage == null) {
        break missingId;
      }

      id = R.id.fileInfo;
      View fileInfo = ViewBindings.findChildViewById(rootView, id);
      if (fileInfo == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.locationHint;
      TextView locationHint = ViewBindings.findChildViewById(rootView, id);
      if (locationHint == null) {
        break missingId;
      }

      id = R.id.locationImage;
      ImageView locationImage = ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.locationName;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.selectFolder;
      DtIconFontTextView selectFolder = ViewBindings.findChildViewById(rootView, id);
      if (selectFolder == null) {
        break missingId;
      }

      id = R.id.textReset;
      TextView textReset = ViewBindings.findChildViewById(rootView, id);
      if (textReset == null) {
        break missingId;
      }

      id = R.id.vTitle;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      return new ActivityUploadLocationBinding((ConstraintLayout) rootView, backgroundLocation,
          bottomSure, buttonBack, fileImage, fileInfo, fileName, locationHint, locationImage,
          locationName, selectFolder, textReset, vTitle);
    }
    // getResourceName gives the package:type/entry form, so the message ends in an entry such as
    // id/bottomSure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
