/*
 * Binds the fragment_folder_create_dialog layout: a LinearLayout with an icon, a title, a text
 * input with its clear icon, and cancel and finish text views. The inflate overloads create the
 * tree and defer to bind. bind finds the six children by ID and stops with a NullPointerException
 * naming the first one absent; otherwise it builds an instance whose fields are all non-null.
 */
package com.mivano.databox.databinding;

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

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class FragmentFolderCreateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Declared as DtIconFontTextView; the cast in bind requires bottom_dialog_edit_text_clear to be
   * that class, or a subclass, in the XML.
   */
  @NonNull
  public final DtIconFontTextView bottomDialogEditTextClear;

  @NonNull
  public final EditText bottomDialogEditTextNewFolder;

  @NonNull
  public final ImageView bottomDialogFileIcon;

  @NonNull
  public final TextView bottomDialogFileTitle;

  @NonNull
  public final TextView bottomDialogFolderCreateCancel;

  @NonNull
  public final TextView bottomDialogFolderCreateFinish;

  /**
   * Private so that bind is the only caller. The four TextView parameters are adjacent and share a
   * type, so an argument swap here or in bind compiles silently.
   */
  private FragmentFolderCreateDialogBinding(@NonNull LinearLayout root,
      @NonNull DtIconFontTextView bottomDialogEditTextClear,
      @NonNull EditText bottomDialogEditTextNewFolder, @NonNull ImageView bottomDialogFileIcon,
      @NonNull TextView bottomDialogFileTitle, @NonNull TextView bottomDialogFolderCreateCancel,
      @NonNull TextView bottomDialogFolderCreateFinish) {
    this.root = root;
    this.bottomDialogEditTextClear = bottomDialogEditTextClear;
    this.bottomDialogEditTextNewFolder = bottomDialogEditTextNewFolder;
    this.bottomDialogFileIcon = bottomDialogFileIcon;
    this.bottomDialogFileTitle = bottomDialogFileTitle;
    this.bottomDialogFolderCreateCancel = bottomDialogFolderCreateCancel;
    this.bottomDialogFolderCreateFinish = bottomDialogFolderCreateFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFolderCreateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolderCreateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params of the parent's type; false keeps
    // inflate returning the inflated root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.fragment_folder_create_dialog, parent, false);
    // A true flag with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderCreateDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource ID for the error message.
    int id;
    missingId: {
      // Lookups follow field order, so this ID is reported first when several are missing: with
      // the clear icon and the finish view both absent, only bottom_dialog_edit_text_clear appears
      // in the message.
      id = R.id.bottom_dialog_edit_text_clear;
      DtIconFontTextView bottomDialogEditTextClear = (DtIconFontTextView) rootView.findViewById(id);
      if (bottomDialogEditTextClear == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_edit_text_new_folder;
      EditText bottomDialogEditTextNewFolder = (EditText) rootView.findViewById(id);
      if (bottomDialogEditTextNewFolder == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_file_icon;
      ImageView bottomDialogFileIcon = (ImageView) rootView.findViewById(id);
      if (bottomDialogFileIcon == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_file_title;
      TextView bottomDialogFileTitle = (TextView) rootView.findViewById(id);
      if (bottomDialogFileTitle == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_folder_create_cancel;
      TextView bottomDialogFolderCreateCancel = (TextView) rootView.findViewById(id);
      if (bottomDialogFolderCreateCancel == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_folder_create_finish;
      TextView bottomDialogFolderCreateFinish = (TextView) rootView.findViewById(id);
      if (bottomDialogFolderCreateFinish == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast requires rootView itself to be a
      // LinearLayout.
      return new FragmentFolderCreateDialogBinding((LinearLayout) rootView,
          bottomDialogEditTextClear, bottomDialogEditTextNewFolder, bottomDialogFileIcon,
          bottomDialogFileTitle, bottomDialogFolderCreateCancel, bottomDialogFolderCreateFinish);
    }
    // getResourceName yields the package:id/entry form, so the error names the view as written in
    // the layout XML instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
