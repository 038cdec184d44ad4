/*
 * Binds the views of the fragment_upload_linked_files_dialog layout: a LinearLayout root holding
 * one EditText, one ImageView and three TextViews, each kept in a public final field. The inflate
 * overloads build the view tree and hand it to bind, which looks up each child by id and either
 * returns a new binding or throws with the name of the first id it cannot find. Every method first
 * asks InstrumentAPI.support, with a fixed key, whether the ISurgeon held in $surgeonFlag takes
 * the call. If it does, the method returns the result of surgeon$dispatch, cast to its own return
 * type, and skips its own body.
 */
package com.mivano.databox.filepages.databinding;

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

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class FragmentUploadLinkedFilesDialogBinding implements ViewBinding {
  /**
   * Shared by every instance and read once into a local at the top of each method, so the support
   * check and the dispatch use the same object.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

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
   * Assigns the views as given with no checks; only bind verifies that each one was found in the
   * tree.
   */
  public FragmentUploadLinkedFilesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText bottomDialogEditTextNewFolder, @NonNull ImageView bottomDialogFileIcon,
      @NonNull TextView bottomDialogFileTitle, @NonNull TextView bottomDialogFolderCreateCancel,
      @NonNull TextView bottomDialogFolderCreateFinish) {
    this.rootView = rootView;
    this.bottomDialogEditTextNewFolder = bottomDialogEditTextNewFolder;
    this.bottomDialogFileIcon = bottomDialogFileIcon;
    this.bottomDialogFileTitle = bottomDialogFileTitle;
    this.bottomDialogFolderCreateCancel = bottomDialogFolderCreateCancel;
    this.bottomDialogFolderCreateFinish = bottomDialogFolderCreateFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "12790661")) {
      return (LinearLayout)surgeon.surgeon$dispatch("12790661", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentUploadLinkedFilesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2069158799")) {
      return (FragmentUploadLinkedFilesDialogBinding)surgeon.surgeon$dispatch("-2069158799", new Object[]{inflater});
    }
    // Passing a null parent means the layout_ attributes on the inflated root element are not
    // turned into layout params, and the view is added to no hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadLinkedFilesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-348961344")) {
      return (FragmentUploadLinkedFilesDialogBinding)surgeon.surgeon$dispatch("-348961344", new Object[]{inflater,parent,attachToParent});
    }
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, so
    // bind receives the LinearLayout while a non-null parent still supplies layout params. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_upload_linked_files_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadLinkedFilesDialogBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1799759321")) {
      return (FragmentUploadLinkedFilesDialogBinding)surgeon.surgeon$dispatch("1799759321", new Object[]{rootView});
    }
    int id;
    // Each step sets id before its search, so when a view is missing the break leaves id naming
    // that view for the code after the block. Lookups run in field order, and only the first
    // absent id is reported.
    missingId: {
      id = R.id.bottom_dialog_edit_text_new_folder;
      EditText bottomDialogEditTextNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogEditTextNewFolder == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_file_icon;
      ImageView bottomDialogFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogFileIcon == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_file_title;
      TextView bottomDialogFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogFileTitle == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_folder_create_cancel;
      TextView bottomDialogFolderCreateCancel = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogFolderCreateCancel == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_folder_create_finish;
      TextView bottomDialogFolderCreateFinish = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogFolderCreateFinish == null) {
        break missingId;
      }

      // This cast holds only if the layout's root is a LinearLayout; any other root view throws
      // ClassCastException here.
      return new FragmentUploadLinkedFilesDialogBinding((LinearLayout) rootView,
          bottomDialogEditTextNewFolder, bottomDialogFileIcon, bottomDialogFileTitle,
          bottomDialogFolderCreateCancel, bottomDialogFolderCreateFinish);
    }
    // Converts the numeric id into its package:type/entry resource name. For example, a tree
    // lacking the file icon reports the name of R.id.bottom_dialog_file_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
