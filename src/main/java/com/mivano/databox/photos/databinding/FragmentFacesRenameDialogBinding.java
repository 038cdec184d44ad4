/*
 * Holds the views of the face rename dialog layout (an input field, a clear icon, an avatar image
 * and cancel and save labels) under one LinearLayout root. The inflate overloads build the layout
 * from R.layout.fragment_faces_rename_dialog and pass its root to bind, which finds the five
 * children by ID and fails with a NullPointerException naming the first one it cannot find. Before
 * doing its own work, each method checks the static $surgeonFlag through InstrumentAPI.support
 * under its own key and, if the hook is supported, returns the surgeon$dispatch result instead.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class FragmentFacesRenameDialogBinding implements ViewBinding {
  /**
   * Static and shared by all instances; every method below reads it into a local before the
   * support check.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final DtIconFontTextView iconInputClose;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvTitleCancel;

  @NonNull
  public final TextView tvTitleSave;

  /**
   * Assigns fields only; callers reaching this directly bypass the null checks that bind performs.
   */
  public FragmentFacesRenameDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editInput, @NonNull DtIconFontTextView iconInputClose,
      @NonNull ImageView ivAvatar, @NonNull TextView tvTitleCancel, @NonNull TextView tvTitleSave) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.iconInputClose = iconInputClose;
    this.ivAvatar = ivAvatar;
    this.tvTitleCancel = tvTitleCancel;
    this.tvTitleSave = tvTitleSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A supported hook replaces the normal return of rootView with the dispatched value, cast to
    // LinearLayout.
    if (InstrumentAPI.support(surgeon, "-485400761")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-485400761", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentFacesRenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-39144831")) {
      return (FragmentFacesRenameDialogBinding) surgeon.surgeon$dispatch("-39144831",
          new Object[]{inflater});
    }
    // Delegates with no parent and no attachment, so the returned root is not in any view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacesRenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-684988402")) {
      return (FragmentFacesRenameDialogBinding) surgeon.surgeon$dispatch("-684988402",
          new Object[]{inflater, parent, attachToParent});
    }
    // The inflater is told not to attach, so attachment happens only through the addView below and
    // only when requested.
    View root = inflater.inflate(R.layout.fragment_faces_rename_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacesRenameDialogBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1759340117")) {
      return (FragmentFacesRenameDialogBinding) surgeon.surgeon$dispatch("1759340117",
          new Object[]{rootView});
    }
    // The last looked-up ID is kept so the failure message can name the missing view.
    int id;
    // Each failed lookup leaves id set to the missing view's ID and jumps past the return to the
    // throw; for example, a layout with edit_input and icon_input_close but no iv_avatar reports
    // iv_avatar.
    missingId: {
      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.icon_input_close;
      DtIconFontTextView iconInputClose = ViewBindings.findChildViewById(rootView, id);
      if (iconInputClose == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_title_cancel;
      TextView tvTitleCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCancel == null) {
        break missingId;
      }

      id = R.id.tv_title_save;
      TextView tvTitleSave = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top-level element must be one.
      return new FragmentFacesRenameDialogBinding((LinearLayout) rootView, editInput, iconInputClose,
          ivAvatar, tvTitleCancel, tvTitleSave);
    }
    // The resource name of the last ID tried goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
