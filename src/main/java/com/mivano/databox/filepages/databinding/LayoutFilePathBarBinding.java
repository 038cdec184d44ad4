/*
 * Holds typed references to the seven child views of layout_file_path_bar (an arrow image, three
 * nested LinearLayouts, a RecyclerView and two text views) plus the LinearLayout root.
 * inflate(inflater) delegates to the three-argument overload with no parent, which inflates the
 * layout and then hands the root to bind. bind can also wrap a root inflated elsewhere. It fails
 * with a NullPointerException naming the first child it cannot find. Every method first offers the
 * call to the static ISurgeon hook and returns the hook's result when InstrumentAPI.support
 * accepts the method's key.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;

public final class LayoutFilePathBarBinding implements ViewBinding {
  /**
   * Static hook shared by all methods of this class and read once per call into a local. For any
   * key that InstrumentAPI.support rejects, the generated body runs.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivRootFileArrow;

  @NonNull
  public final LinearLayout llFilePath;

  @NonNull
  public final LinearLayout llFilePathLoadInfo;

  @NonNull
  public final LinearLayout llRootFile;

  @NonNull
  public final RecyclerView rvFilePath;

  @NonNull
  public final TextView tvFilePathLoadInfo;

  @NonNull
  public final TextView tvRootFile;

  public LayoutFilePathBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRootFileArrow, @NonNull LinearLayout llFilePath,
      @NonNull LinearLayout llFilePathLoadInfo, @NonNull LinearLayout llRootFile,
      @NonNull RecyclerView rvFilePath, @NonNull TextView tvFilePathLoadInfo,
      @NonNull TextView tvRootFile) {
    this.rootView = rootView;
    this.ivRootFileArrow = ivRootFileArrow;
    this.llFilePath = llFilePath;
    this.llFilePathLoadInfo = llFilePathLoadInfo;
    this.llRootFile = llRootFile;
    this.rvFilePath = rvFilePath;
    this.tvFilePathLoadInfo = tvFilePathLoadInfo;
    this.tvRootFile = tvRootFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-787032462")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-787032462", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutFilePathBarBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1192205783")) {
      return (LayoutFilePathBarBinding) surgeon.surgeon$dispatch("1192205783", new Object[]{inflater});
    }
    // With a null parent, no layout params are generated for the root, so the container that later
    // receives getRoot() controls its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilePathBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "24592992")) {
      return (LayoutFilePathBarBinding) surgeon.surgeon$dispatch("24592992", new Object[]{inflater,parent,attachToParent});
    }
    // attachToParent is deliberately not passed to the inflater. With true, inflate would return
    // the parent instead of the layout root and bind would search the wrong view, so the root is
    // added by hand below. A null parent with attachToParent true throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.layout_file_path_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilePathBarBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-354046983")) {
      return (LayoutFilePathBarBinding) surgeon.surgeon$dispatch("-354046983", new Object[]{rootView});
    }
    int id;
    // Lookups run in field order, and id is set before each one, so the first absent view decides
    // the exception message and later views are never searched.
    missingId: {
      id = R.id.iv_root_file_arrow;
      ImageView ivRootFileArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRootFileArrow == null) {
        break missingId;
      }

      id = R.id.ll_file_path;
      LinearLayout llFilePath = ViewBindings.findChildViewById(rootView, id);
      if (llFilePath == null) {
        break missingId;
      }

      id = R.id.ll_file_path_load_info;
      LinearLayout llFilePathLoadInfo = ViewBindings.findChildViewById(rootView, id);
      if (llFilePathLoadInfo == null) {
        break missingId;
      }

      id = R.id.ll_root_file;
      LinearLayout llRootFile = ViewBindings.findChildViewById(rootView, id);
      if (llRootFile == null) {
        break missingId;
      }

      id = R.id.rv_file_path;
      RecyclerView rvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (rvFilePath == null) {
        break missingId;
      }

      id = R.id.tv_file_path_load_info;
      TextView tvFilePathLoadInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePathLoadInfo == null) {
        break missingId;
      }

      id = R.id.tv_root_file;
      TextView tvRootFile = ViewBindings.findChildViewById(rootView, id);
      if (tvRootFile == null) {
        break missingId;
      }

      // All seven lookups succeeded, so every @NonNull field is filled. The root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutFilePathBarBinding((LinearLayout) rootView, ivRootFileArrow, llFilePath,
          llFilePathLoadInfo, llRootFile, rvFilePath, tvFilePathLoadInfo, tvRootFile);
    }
    // Example: if iv_root_file_arrow and ll_file_path are found but ll_file_path_load_info is
    // missing, id still holds R.id.ll_file_path_load_info and the message ends in
    // "id/ll_file_path_load_info".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
