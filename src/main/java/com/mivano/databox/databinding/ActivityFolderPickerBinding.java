/*
 * Binds the folder picker screen. A RelativeLayout root holds a top action bar with back icon,
 * title and cancel text, a bottom bar with create-folder and upload texts, and a frame that serves
 * as the fragment container. inflate builds the layout and hands its root to bind. bind resolves
 * eight views by id in a fixed order and exits at the first one that is absent. The private
 * constructor runs only when all eight are found, so callers read the fields without null checks.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class ActivityFolderPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final RelativeLayout bottomActionBar;

  /**
   * FrameLayout under R.id.fragment_container. Any fragment placed in it is managed outside this
   * class.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Found under R.id.icBack and cast to DtIconFontTextView. A view of another type under that id
   * throws ClassCastException in bind.
   */
  @NonNull
  public final DtIconFontTextView backIcon;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView createFolderText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView uploadText;

  private ActivityFolderPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull RelativeLayout bottomActionBar,
      @NonNull FrameLayout fragmentContainer, @NonNull DtIconFontTextView backIcon,
      @NonNull TextView cancelText, @NonNull TextView createFolderText,
      @NonNull TextView titleText, @NonNull TextView uploadText) {
    this.rootLayout = rootView;
    this.actionBar = actionBar;
    this.bottomActionBar = bottomActionBar;
    this.fragmentContainer = fragmentContainer;
    this.backIcon = backIcon;
    this.cancelText = cancelText;
    this.createFolderText = createFolderText;
    this.titleText = titleText;
    this.uploadText = uploadText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityFolderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_folder_picker, parent, false);
    // With the flag true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.actionBar;
      RelativeLayout actionBar = (RelativeLayout) rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bottomActionBar;
      RelativeLayout bottomActionBar = (RelativeLayout) rootView.findViewById(id);
      if (bottomActionBar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.icBack;
      // Unlike the other children, this view is a DtIconFontTextView, so a plain TextView under
      // R.id.icBack would fail the cast.
      DtIconFontTextView icBack = (DtIconFontTextView) rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCreateFolder;
      TextView tvCreateFolder = (TextView) rootView.findViewById(id);
      if (tvCreateFolder == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = (TextView) rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      // Five arguments are TextView-typed, so their order must match the constructor. A swap
      // compiles but fills the wrong fields, for example cancelText with the upload view.
      return new ActivityFolderPickerBinding((RelativeLayout) rootView, actionBar, bottomActionBar,
          fragmentContainer, icBack, tvCancel, tvCreateFolder, tvTitle, tvUpload);
    }
    // Example: if tvCreateFolder is absent, id holds R.id.tvCreateFolder, tvTitle and tvUpload are
    // never looked up, and the message names tvCreateFolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
