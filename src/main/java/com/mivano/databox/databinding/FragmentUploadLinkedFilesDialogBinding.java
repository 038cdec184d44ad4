/*
 * Binds the upload-linked-files dialog layout: a LinearLayout holding a folder-name input, a file
 * icon and title, and cancel and confirm text views. The inflate overloads create the view tree
 * and hand it to bind. bind checks each child in declaration order and builds the binding only
 * once all five are found; any absence ends in a NullPointerException naming that id.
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

import com.mivano.databox.R;

public final class FragmentUploadLinkedFilesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText folderNameInput;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileTitle;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Private, so instances come only from bind, which ensures every field is non-null.
   */
  private FragmentUploadLinkedFilesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText folderNameInput, @NonNull ImageView fileIcon, @NonNull TextView fileTitle,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.folderNameInput = folderNameInput;
    this.fileIcon = fileIcon;
    this.fileTitle = fileTitle;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadLinkedFilesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadLinkedFilesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind can check and cast the root. With attachToParent true, the
    // parent must be non-null because it receives the view through addView.
    View root = inflater.inflate(R.layout.fragment_upload_linked_files_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadLinkedFilesDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the shared throw below, leaving id at the
    // first missing view. When all lookups succeed, the return inside the block means the throw is
    // never reached.
    missingId: {
      id = R.id.bottom_dialog_edit_text_new_folder;
      EditText folderNameInput = rootView.findViewById(id);
      if (folderNameInput == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_file_icon;
      ImageView fileIcon = rootView.findViewById(id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_file_title;
      TextView fileTitle = rootView.findViewById(id);
      if (fileTitle == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_folder_create_cancel;
      // findViewById's result is cast to the declared type, so a view with this id that is not a
      // TextView fails with ClassCastException rather than the missing-id message.
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_folder_create_finish;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      return new FragmentUploadLinkedFilesDialogBinding((LinearLayout) rootView, folderNameInput,
          fileIcon, fileTitle, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
