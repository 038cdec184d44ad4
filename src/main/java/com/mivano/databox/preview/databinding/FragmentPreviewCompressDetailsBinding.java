/*
 * Binds the compressed-file details screen: actionBack, fileName and folderName, the lTrial area
 * with its own nested binding, llTrial, noData, the normalModeTitle and selectModeTitle Groups,
 * the list, the selection controls, unCompressAll and viewTitle, all under a ConstraintLayout
 * root. Both inflate methods produce a root, attached or detached, and end in bind. bind resolves
 * fifteen views by id in field order. The first missing id stops the search and is reported by
 * name in a NullPointerException. getRoot, both inflate methods and bind offer the call to the
 * ISurgeon hook before running their own body.
 */
package com.mivano.databox.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.preview.R;

public final class FragmentPreviewCompressDetailsBinding implements ViewBinding {
  /**
   * Consulted at the top of getRoot, inflate and bind; when InstrumentAPI.support accepts that
   * method's key, the arguments are boxed into an Object array and passed to surgeon$dispatch, and
   * its result is cast to the method's return type.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DtIconFontTextView actionBack;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView folderName;

  /**
   * Holds a binding, not a view: bind wraps the view found under the lTrial id with
   * LayoutCompressProbationBinding.bind, so that layout's children are reached through this
   * object.
   */
  @NonNull
  public final LayoutCompressProbationBinding lTrial;

  @NonNull
  public final FrameLayout llTrial;

  @NonNull
  public final LinearLayout noData;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one call can
   * show or hide a set of views together.
   */
  @NonNull
  public final Group normalModeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView selectCount;

  @NonNull
  public final TextView selectFinish;

  @NonNull
  public final Group selectModeTitle;

  @NonNull
  public final TextView unCompressAll;

  @NonNull
  public final View viewTitle;

  /**
   * Assigns each argument as given with no checks; bind is the path that ensures every reference
   * was found.
   */
  public FragmentPreviewCompressDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull DtIconFontTextView actionBack, @NonNull TextView fileName,
      @NonNull TextView folderName, @NonNull LayoutCompressProbationBinding lTrial,
      @NonNull FrameLayout llTrial, @NonNull LinearLayout noData, @NonNull Group normalModeTitle,
      @NonNull RecyclerView recyclerView, @NonNull ImageView select, @NonNull TextView selectAll,
      @NonNull TextView selectCount, @NonNull TextView selectFinish,
      @NonNull Group selectModeTitle, @NonNull TextView unCompressAll, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.fileName = fileName;
    this.folderName = folderName;
    this.lTrial = lTrial;
    this.llTrial = llTrial;
    this.noData = noData;
    this.normalModeTitle = normalModeTitle;
    this.recyclerView = recyclerView;
    this.select = select;
    this.selectAll = selectAll;
    this.selectCount = selectCount;
    this.selectFinish = selectFinish;
    this.selectModeTitle = selectModeTitle;
    this.unCompressAll = unCompressAll;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "298515932")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("298515932", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentPreviewCompressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-644302171")) {
      return (FragmentPreviewCompressDetailsBinding) surgeon.surgeon$dispatch("-644302171",
          new Object[] {inflater});
    }
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewCompressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "568806588")) {
      return (FragmentPreviewCompressDetailsBinding) surgeon.surgeon$dispatch("568806588",
          new Object[] {inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // Inflated with attach false, so a given parent only supplies layout parameters and addView
    // below attaches the root when asked; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_preview_compress_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewCompressDetailsBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-371789437")) {
      return (FragmentPreviewCompressDetailsBinding) surgeon.surgeon$dispatch("-371789437",
          new Object[] {rootView});
    }
    // A missing view breaks out with its id for the error message.
    int id;
    // The fifteen ids are checked in sequence and checking stops at the first miss, so a layout
    // missing both select and viewTitle reports select.
    missingId: {
      id = R.id.actionBack;
      DtIconFontTextView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.folderName;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.lTrial;
      // Looked up as a plain View because only the nested bind consumes it; a miss breaks out
      // before that bind is called.
      View lTrial = ViewBindings.findChildViewById(rootView, id);
      if (lTrial == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if the nested bind throws, that exception leaves
      // this method before later ids are checked.
      LayoutCompressProbationBinding binding_lTrial = LayoutCompressProbationBinding.bind(lTrial);

      id = R.id.llTrial;
      FrameLayout llTrial = ViewBindings.findChildViewById(rootView, id);
      if (llTrial == null) {
        break missingId;
      }

      id = R.id.noData;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.normalModeTitle;
      Group normalModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalModeTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.selectAll;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.selectCount;
      TextView selectCount = ViewBindings.findChildViewById(rootView, id);
      if (selectCount == null) {
        break missingId;
      }

      id = R.id.selectFinish;
      TextView selectFinish = ViewBindings.findChildViewById(rootView, id);
      if (selectFinish == null) {
        break missingId;
      }

      id = R.id.selectModeTitle;
      Group selectModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectModeTitle == null) {
        break missingId;
      }

      id = R.id.unCompressAll;
      TextView unCompressAll = ViewBindings.findChildViewById(rootView, id);
      if (unCompressAll == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Every lookup passed; binding_lTrial fills the lTrial field, and the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentPreviewCompressDetailsBinding((ConstraintLayout) rootView, actionBack,
          fileName, folderName, binding_lTrial, llTrial, noData, normalModeTitle, recyclerView,
          select, selectAll, selectCount, selectFinish, selectModeTitle, unCompressAll, viewTitle);
    }
    // id is the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
