/*
 * Maps the edit_image_header layout to typed fields: a RelativeLayout holding a back button, a
 * title and a save button, each button being a LinearLayout with an icon and a label. inflate
 * builds the tree and calls bind, which finds all seven children and fails on the first absent
 * one. ImageEditOptLayoutBinding reaches this class by calling bind on its included header view,
 * so a missing header child surfaces while that outer binding is being built. Each public method
 * first hands off to a hot patch if one supports its key.
 */
package com.mivano.databox.imageedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.imageedit.R;

public final class EditImageHeaderBinding implements ViewBinding {
  // Hot-patch hook: when a patch supports a method key, the call is dispatched to it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final ImageView backBtnIcon;

  @NonNull
  public final TextView backBtnText;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout saveBtn;

  @NonNull
  public final ImageView saveBtnIcon;

  @NonNull
  public final TextView saveBtnText;

  /**
   * Takes views already found by bind. Calling it directly skips the missing-view checks.
   */
  public EditImageHeaderBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout backBtn,
      @NonNull ImageView backBtnIcon, @NonNull TextView backBtnText,
      @NonNull TextView headerTitle, @NonNull LinearLayout saveBtn,
      @NonNull ImageView saveBtnIcon, @NonNull TextView saveBtnText) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backBtnIcon = backBtnIcon;
    this.backBtnText = backBtnText;
    this.headerTitle = headerTitle;
    this.saveBtn = saveBtn;
    this.saveBtnIcon = saveBtnIcon;
    this.saveBtnText = saveBtnText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1140489944")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1140489944", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static EditImageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2075647939")) {
      return (EditImageHeaderBinding) surgeon.surgeon$dispatch("-2075647939", new Object[] {inflater});
    }
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1213769216")) {
      return (EditImageHeaderBinding) surgeon.surgeon$dispatch("1213769216",
          new Object[] {inflater, parent, attachToParent});
    }
    // attachToParent true with a null parent fails at addView, since the view is attached by hand
    // after inflation.
    View root = inflater.inflate(R.layout.edit_image_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditImageHeaderBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "359742361")) {
      return (EditImageHeaderBinding) surgeon.surgeon$dispatch("359742361", new Object[] {rootView});
    }
    int id;
    // Lookups run in the order of the fields, back button first. id is updated before each one, so
    // a break carries the id that failed.
    missingId: {
      // E.g. if back_btn and back_btn_icon exist but back_btn_text does not, the break leaves id
      // at R.id.back_btn_text and the message names that view.
      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_btn_icon;
      ImageView backBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (backBtnIcon == null) {
        break missingId;
      }

      id = R.id.back_btn_text;
      TextView backBtnText = ViewBindings.findChildViewById(rootView, id);
      if (backBtnText == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.save_btn;
      LinearLayout saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.save_btn_icon;
      ImageView saveBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveBtnIcon == null) {
        break missingId;
      }

      id = R.id.save_btn_text;
      TextView saveBtnText = ViewBindings.findChildViewById(rootView, id);
      if (saveBtnText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a RelativeLayout.
      return new EditImageHeaderBinding((RelativeLayout) rootView, backBtn, backBtnIcon, backBtnText,
          headerTitle, saveBtn, saveBtnIcon, saveBtnText);
    }
    // The message ends with the full resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
