/*
 * Gives typed access to the document bottom sheet layout, whose NestedScrollView root contains a
 * file-select icon, a LinearLayout container, an image-select row, a TabSelectView and a tips text
 * view. Callers either use inflate, which inflates the layout and calls bind, or call bind on a
 * tree they already inflated. bind checks five IDs in order and throws on the first one that
 * resolves to nothing.
 */
package com.mivano.databox.databinding;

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

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.widgets.TabSelectView;

public final class FragmentBottomSheetDocBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final DtIconFontTextView iconSelectFile;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Image-select row, held as a RelativeLayout, so the view under rl_select_image must be of that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final RelativeLayout rlSelectImage;

  @NonNull
  public final TabSelectView tabSelectView;

  @NonNull
  public final TextView tvViewTips;

  private FragmentBottomSheetDocBinding(@NonNull NestedScrollView root,
      @NonNull DtIconFontTextView iconSelectFile, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlSelectImage, @NonNull TabSelectView tabSelectView,
      @NonNull TextView tvViewTips) {
    this.root = root;
    this.iconSelectFile = iconSelectFile;
    this.llContainer = llContainer;
    this.rlSelectImage = rlSelectImage;
    this.tabSelectView = tabSelectView;
    this.tvViewTips = tvViewTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBottomSheetDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; when attachToParent is true the
    // parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDocBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_select_file;
      DtIconFontTextView iconSelectFile = rootView.findViewById(id);
      if (iconSelectFile == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_select_image;
      RelativeLayout rlSelectImage = rootView.findViewById(id);
      if (rlSelectImage == null) {
        break missingId;
      }

      // bind only locates the TabSelectView and does no configuration of it, so any tab setup is
      // left to whoever holds the binding.
      id = R.id.tab_select_view;
      TabSelectView tabSelectView = rootView.findViewById(id);
      if (tabSelectView == null) {
        break missingId;
      }

      id = R.id.tv_view_tips;
      TextView tvViewTips = rootView.findViewById(id);
      if (tvViewTips == null) {
        break missingId;
      }

      // rootView must itself be the NestedScrollView, or this cast fails even though all five
      // children were found.
      return new FragmentBottomSheetDocBinding((NestedScrollView) rootView, iconSelectFile,
          llContainer, rlSelectImage, tabSelectView, tvViewTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
