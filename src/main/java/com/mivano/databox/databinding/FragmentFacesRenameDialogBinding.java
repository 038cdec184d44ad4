/*
 * Binds the fragment_faces_rename_dialog layout. The inflate overloads build the view tree and
 * call bind. bind finds an input field, its clear icon, an avatar image and two title text views
 * by ID, and stores them in a new instance. A missing view aborts with a NullPointerException
 * naming the first absent ID; on success every field is non-null.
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

public final class FragmentFacesRenameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText editInput;

  /**
   * Typed as DtIconFontTextView from the dingtalkui icon library; the cast in bind requires the
   * layout to declare that class under icon_input_close.
   */
  @NonNull
  public final DtIconFontTextView iconInputClose;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvTitleCancel;

  @NonNull
  public final TextView tvTitleSave;

  private FragmentFacesRenameDialogBinding(@NonNull LinearLayout root,
      @NonNull EditText editInput, @NonNull DtIconFontTextView iconInputClose,
      @NonNull ImageView ivAvatar, @NonNull TextView tvTitleCancel,
      @NonNull TextView tvTitleSave) {
    this.root = root;
    this.editInput = editInput;
    this.iconInputClose = iconInputClose;
    this.ivAvatar = ivAvatar;
    this.tvTitleCancel = tvTitleCancel;
    this.tvTitleSave = tvTitleSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFacesRenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacesRenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root's layout params match the parent's
    // type. The explicit addView below attaches only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_faces_rename_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacesRenameDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource ID for the error message.
    int id;
    missingId: {
      // Checked in this order, so if edit_input and tv_title_save were both absent the error would
      // name edit_input.
      id = R.id.edit_input;
      EditText editInput = (EditText) rootView.findViewById(id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.icon_input_close;
      DtIconFontTextView iconInputClose = (DtIconFontTextView) rootView.findViewById(id);
      if (iconInputClose == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_title_cancel;
      TextView tvTitleCancel = (TextView) rootView.findViewById(id);
      if (tvTitleCancel == null) {
        break missingId;
      }

      id = R.id.tv_title_save;
      TextView tvTitleSave = (TextView) rootView.findViewById(id);
      if (tvTitleSave == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; otherwise this cast throws ClassCastException even
      // though all five lookups succeeded.
      return new FragmentFacesRenameDialogBinding((LinearLayout) rootView, editInput,
          iconInputClose, ivAvatar, tvTitleCancel, tvTitleSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
