/*
 * Binds the fragment_bottom_sheet_doc layout, a NestedScrollView root holding an icon text view, a
 * linear container, a relative layout for image selection, a TabBar and a tips TextView, to typed
 * fields. inflate creates the tree and gives it to bind, which finds the five children in
 * declaration order and throws for the first one that is absent. Unlike the other layouts, no
 * field here reuses the root. Each public method first asks InstrumentAPI.support about the static
 * $surgeonFlag and a method key, and forwards the call to surgeon$dispatch if that accepts.
 */
package com.mivano.databox.filepages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filepages.R;
import com.mivano.databox.uikit.widgets.TabBar;

public final class FragmentBottomSheetDocBinding implements ViewBinding {
  /**
   * This static value is shared across instances; the keys are distinct per method, so forwarding
   * is decided per call site.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final DtIconFontTextView iconSelectFile;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlSelectImage;

  @NonNull
  public final TabBar tabSelectView;

  @NonNull
  public final TextView tvViewTips;

  public FragmentBottomSheetDocBinding(@NonNull NestedScrollView rootView,
      @NonNull DtIconFontTextView iconSelectFile, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlSelectImage, @NonNull TabBar tabSelectView,
      @NonNull TextView tvViewTips) {
    this.rootView = rootView;
    this.iconSelectFile = iconSelectFile;
    this.llContainer = llContainer;
    this.rlSelectImage = rlSelectImage;
    this.tabSelectView = tabSelectView;
    this.tvViewTips = tvViewTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-474291850")) {
      // A forwarded call passes the receiver in the array and casts the result to
      // NestedScrollView.
      return (NestedScrollView) surgeon.surgeon$dispatch("-474291850", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetDocBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "310032869")) {
      return (FragmentBottomSheetDocBinding) surgeon.surgeon$dispatch("310032869",
          new Object[]{inflater});
    }
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "433093460")) {
      return (FragmentBottomSheetDocBinding) surgeon.surgeon$dispatch("433093460",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent with attachToRoot false keeps the new root as the return value and lets the
    // inflater use the parent for layout params. If attachToParent is true, parent must be
    // non-null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDocBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "157145691")) {
      return (FragmentBottomSheetDocBinding) surgeon.surgeon$dispatch("157145691",
          new Object[]{rootView});
    }
    // Example: if icon_select_file is missing, the first break leaves id as R.id.icon_select_file
    // and the remaining four lookups never run.
    int id;
    missingId: {
      id = R.id.icon_select_file;
      DtIconFontTextView iconSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectFile == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_select_image;
      RelativeLayout rlSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectImage == null) {
        break missingId;
      }

      id = R.id.tab_select_view;
      TabBar tabSelectView = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectView == null) {
        break missingId;
      }

      id = R.id.tv_view_tips;
      TextView tvViewTips = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTips == null) {
        break missingId;
      }

      // The only cast of the root happens here, and it throws ClassCastException if the root is
      // not a NestedScrollView.
      return new FragmentBottomSheetDocBinding((NestedScrollView) rootView, iconSelectFile,
          llContainer, rlSelectImage, tabSelectView, tvViewTips);
    }
    // The failed id is turned into its resource name, so the message identifies which of the five
    // views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
