/*
 * Binds the views of R.layout.layout_local_file_path_list, which are an ImageView, a TextView and
 * the LinearLayout root, into final fields; the root is stored as both rootView and llParentFile.
 * Both inflate overloads build the view tree and hand it to bind. bind looks up each required
 * child by id, throws on the first one it cannot find, and otherwise calls the constructor.
 * getRoot, both inflate overloads and bind first ask InstrumentAPI whether their key is supported
 * for $surgeonFlag; if it is, they return the result of surgeon$dispatch instead of running their
 * own body.
 */
package com.mivano.databox.localfilepages.databinding;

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
import com.mivano.databox.localfilepages.R;

public final class LayoutLocalFilePathListBinding implements ViewBinding {
  /**
   * Static hook checked at the top of each method below; while InstrumentAPI.support returns false
   * for a method's key, that method runs its normal body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout llParentFile;

  @NonNull
  public final TextView tvParentFile;

  public LayoutLocalFilePathListBinding(@NonNull LinearLayout rootView,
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
    if (InstrumentAPI.support($surgeonFlag, "1850571223")) {
      return (LinearLayout) $surgeonFlag.surgeon$dispatch("1850571223", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutLocalFilePathListBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-538868607")) {
      return (LayoutLocalFilePathListBinding) $surgeonFlag.surgeon$dispatch("-538868607", new Object[]{inflater});
    }
    // Inflates with no parent and no attaching, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocalFilePathListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "404793646")) {
      return (LayoutLocalFilePathListBinding) $surgeonFlag.surgeon$dispatch("404793646", new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // parent and leaves the adding to the next step. attachToParent true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_local_file_path_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocalFilePathListBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "37104181")) {
      return (LayoutLocalFilePathListBinding) $surgeonFlag.surgeon$dispatch("37104181", new Object[]{rootView});
    }
    int id;
    // Each lookup stores its id before searching, so a break leaves the first missing id in id.
    // Lookups run in field order: if iv_right_arrow is found but tv_parent_file is not, id ends as
    // R.id.tv_parent_file.
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // The root layout itself serves as llParentFile
      LinearLayout llParentFile = (LinearLayout) rootView;

      id = R.id.tv_parent_file;
      TextView tvParentFile = ViewBindings.findChildViewById(rootView, id);
      if (tvParentFile == null) {
        break missingId;
      }

      // rootView and llParentFile end up as the same object. A root that is not a LinearLayout
      // fails its cast with ClassCastException rather than with the missing-view error.
      return new LayoutLocalFilePathListBinding((LinearLayout) rootView, ivRightArrow,
          llParentFile, tvParentFile);
    }
    // getResourceName turns the failing id into its full "package:type/entry" name, which goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
