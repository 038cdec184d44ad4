/*
 * Binds the file_pages_item_common_file_list layout. Its RelativeLayout root holds a selection
 * indicator, a logo image, a file-info container, three text views and a separator view. inflate
 * creates the tree from that layout and hands it to bind, which resolves seven children by id in a
 * fixed order and builds the binding, or throws naming the first id not found. The root is exposed
 * twice, as rootView and as layoutRoot. A surgeon dispatcher may answer any method by key before
 * its own body runs.
 */
package com.mivano.databox.filepages.databinding;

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
import com.mivano.databox.filepages.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class FilePagesItemCommonFileListBinding implements ViewBinding {
  /**
   * Static hook checked first in each method. When it is supported for the method's key, the
   * dispatcher's result is returned as is.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CommonIndicator iconSelect;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutFileInfo;

  /**
   * Same object as rootView; bind fills it from the root itself rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final View vSplitDot;

  public FilePagesItemCommonFileListBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonIndicator iconSelect, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layoutFileInfo, @NonNull RelativeLayout layoutRoot,
      @NonNull TextView tvCreateTime, @NonNull TextView tvFileName, @NonNull TextView tvFileSize,
      @NonNull View vSplitDot) {
    this.rootView = rootView;
    this.iconSelect = iconSelect;
    this.ivLogo = ivLogo;
    this.layoutFileInfo = layoutFileInfo;
    this.layoutRoot = layoutRoot;
    this.tvCreateTime = tvCreateTime;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.vSplitDot = vSplitDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1641825907")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1641825907", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FilePagesItemCommonFileListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1781756793")) {
      return (FilePagesItemCommonFileListBinding) surgeon.surgeon$dispatch("-1781756793", new Object[]{inflater});
    }
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilePagesItemCommonFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "749692128")) {
      return (FilePagesItemCommonFileListBinding) surgeon.surgeon$dispatch("749692128", new Object[]{inflater, parent, attachToParent});
    }

      // Passing parent with attachToRoot false lets it supply layout params without adding the
      // view. addView below then attaches it, so attachToParent true requires a non-null parent.
      View root = inflater.inflate(R.layout.file_pages_item_common_file_list, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
  public static FilePagesItemCommonFileListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-816518855")) {
      return (FilePagesItemCommonFileListBinding) surgeon.surgeon$dispatch("-816518855", new Object[]{rootView});
    }

      // Each required child is looked up in turn; the first missing id is reported.
      int id;
      missingId: {
          // Children resolve in this order: iconSelect, ivLogo, layoutFileInfo, tvCreateTime,
          // tvFileName, tvFileSize, vSplitDot.
          id = R.id.iconSelect;
          CommonIndicator iconSelect = ViewBindings.findChildViewById(rootView, id);
          if (iconSelect == null) {
              break missingId;
          }

          id = R.id.ivLogo;
          ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
          if (ivLogo == null) {
              break missingId;
          }

          id = R.id.layoutFileInfo;
          LinearLayout layoutFileInfo = ViewBindings.findChildViewById(rootView, id);
          if (layoutFileInfo == null) {
              break missingId;
          }

          // No lookup here: layoutRoot is the root cast to RelativeLayout, so it cannot be missing
          // and id is left unchanged. A root of another type throws ClassCastException.
          RelativeLayout layoutRoot = (RelativeLayout) rootView;

          id = R.id.tvCreateTime;
          TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
          if (tvCreateTime == null) {
              break missingId;
          }

          id = R.id.tvFileName;
          TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
          if (tvFileName == null) {
              break missingId;
          }

          id = R.id.tvFileSize;
          TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
          if (tvFileSize == null) {
              break missingId;
          }

          id = R.id.vSplitDot;
          View vSplitDot = ViewBindings.findChildViewById(rootView, id);
          if (vSplitDot == null) {
              break missingId;
          }

          // All seven children were found. The rootView and layoutRoot passed here are the same
          // view.
          return new FilePagesItemCommonFileListBinding((RelativeLayout) rootView, iconSelect, ivLogo,
                  layoutFileInfo, layoutRoot, tvCreateTime, tvFileName, tvFileSize, vSplitDot);
      }
      // id holds whichever lookup failed. For example, it is R.id.tvFileSize when the five before
      // it succeeded, and getResourceName turns it into the name used in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
