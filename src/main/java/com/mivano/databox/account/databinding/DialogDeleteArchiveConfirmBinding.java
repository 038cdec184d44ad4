/*
 * Binds the dialog_delete_archive_confirm layout: a LinearLayout root holding two Buttons and one
 * EditText. Either inflate overload leads to bind. bind finds btCancel, btConfirmDelete and
 * etInput in that order and builds the instance only when all three exist. Each public method
 * first lets the shared static $surgeonFlag hook answer in its place.
 */
package com.mivano.databox.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.account.R;

public final class DialogDeleteArchiveConfirmBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btConfirmDelete;

  @NonNull
  public final EditText etInput;

  public DialogDeleteArchiveConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button btCancel, @NonNull Button btConfirmDelete, @NonNull EditText etInput) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConfirmDelete = btConfirmDelete;
    this.etInput = etInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1935456590")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1935456590", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static DialogDeleteArchiveConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1282525093")) {
      return (DialogDeleteArchiveConfirmBinding) surgeon.surgeon$dispatch("1282525093",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteArchiveConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1251599556")) {
      return (DialogDeleteArchiveConfirmBinding) surgeon.surgeon$dispatch("1251599556",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot stays false, so the root is returned detached unless the branch below adds it.
    // That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_archive_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteArchiveConfirmBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1707767797")) {
      return (DialogDeleteArchiveConfirmBinding) surgeon.surgeon$dispatch("-1707767797",
          new Object[]{rootView});
    }
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // Example: if btCancel and btConfirmDelete are found but etInput is absent, id is R.id.etInput
    // at the break, and the exception message carries that id's resource name.
    missingId: {
      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btConfirmDelete;
      Button btConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmDelete == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three children
      // were found.
      return new DialogDeleteArchiveConfirmBinding((LinearLayout) rootView, btCancel,
          btConfirmDelete, etInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as an unchecked NullPointerException, so a layout lacking any of the
    // three ids fails as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
