/*
 * Holds typed references to the views of layout_file_path_list: a right-arrow image, a text view,
 * and the LinearLayout root, which doubles as llParentFile. Both inflate overloads end in bind,
 * which can also wrap a root that was inflated elsewhere. Each method first offers the call to the
 * static ISurgeon hook and returns the hook's dispatched result when InstrumentAPI.support accepts
 * that method's key.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LayoutFilePathListBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout llParentFile;

  @NonNull
  public final TextView tvParentFile;

  public LayoutFilePathListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRightArrow, @NonNull LinearLayout llParentFile,
      @NonNull TextView tvParentFile) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.llParentFile = llParentFile;
    this.tvParentFile = tvParentFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1850300081")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1850300081", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutFilePathListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1320141189")) {
      return (LayoutFilePathListBinding) surgeon.surgeon$dispatch("1320141189", new Object[]{inflater});
    }
    // A null parent means the root gets no layout params from a container until a caller adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilePathListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "815186174")) {
      return (LayoutFilePathListBinding) surgeon.surgeon$dispatch("815186174", new Object[]{inflater,parent,attachToParent});
    }
    // The view is attached by hand so that bind always receives the inflated root, because
    // inflating with attach set to true would return the parent. A null parent with attachToParent
    // true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_file_path_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilePathListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1165888325")) {
      return (LayoutFilePathListBinding) surgeon.surgeon$dispatch("1165888325", new Object[]{rootView});
    }
    int id;
    // id is assigned before every lookup, so after any break it names the view that was missing,
    // and Java's definite-assignment rule is met at the code after the block.
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // llParentFile is the root itself, so it is obtained by cast, because findChildViewById
      // looks only below the root and would return null for it. A root that is not a LinearLayout
      // throws ClassCastException here, not the missing-view message.
      LinearLayout llParentFile = (LinearLayout) rootView;

      id = R.id.tv_parent_file;
      TextView tvParentFile = ViewBindings.findChildViewById(rootView, id);
      if (tvParentFile == null) {
        break missingId;
      }

      return new LayoutFilePathListBinding((LinearLayout) rootView, ivRightArrow, llParentFile,
          tvParentFile);
    }
    // Example: if iv_right_arrow is found but tv_parent_file is absent, id is R.id.tv_parent_file
    // and the message ends in "id/tv_parent_file".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
