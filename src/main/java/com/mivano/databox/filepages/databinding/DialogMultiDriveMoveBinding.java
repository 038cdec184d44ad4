/*
 * Binds the multi-drive move dialog layout, a LinearLayout root holding title, content, and
 * negative and positive button texts. Either inflate overload produces the view tree and forwards
 * it to bind. bind finds the four TextViews in order and constructs the binding only if all of
 * them are present.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class DialogMultiDriveMoveBinding implements ViewBinding {
  // Hot-patch hook; when it supports a method id, the call is dispatched to it instead.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buttonNegative;

  @NonNull
  public final TextView buttonPositive;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The public constructor skips bind's lookups, so whoever calls it must pass the matching views.
   */
  public DialogMultiDriveMoveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonNegative, @NonNull TextView buttonPositive,
      @NonNull TextView dialogContent, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1066560048")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1066560048", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static DialogMultiDriveMoveBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1413951973")) {
      return (DialogMultiDriveMoveBinding) surgeon.surgeon$dispatch("1413951973",
          new Object[]{inflater});
    }
    // Without a parent, the root's layout_* attributes are not turned into LayoutParams, so the
    // container it is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiDriveMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1577753344")) {
      return (DialogMultiDriveMoveBinding) surgeon.surgeon$dispatch("1577753344",
          new Object[]{inflater, parent, attachToParent});
    }
    View root = inflater.inflate(R.layout.dialog_multi_drive_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiDriveMoveBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1348816967")) {
      return (DialogMultiDriveMoveBinding) surgeon.surgeon$dispatch("1348816967",
          new Object[]{rootView});
    }
    // id tracks the child currently being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.button_negative;
      TextView buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.button_positive;
      TextView buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      // dialog_content is the only id here that the cross-drive move binding does not also look
      // up; the button and title ids are the same R.id entries.
      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root cast assumes the layout's top
      // element is a LinearLayout.
      return new DialogMultiDriveMoveBinding((LinearLayout) rootView, buttonNegative, buttonPositive,
          dialogContent, dialogTitle);
    }
    // For example, a layout lacking dialog_title fails here after the three earlier views were
    // found, and the message names dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
