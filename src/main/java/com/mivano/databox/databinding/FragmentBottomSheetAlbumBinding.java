/*
 * Binds the fragment_bottom_sheet_album layout, whose root is a NestedScrollView, to ten typed
 * fields. These include a RadioGroup, three RadioButtons and a TabSelectView from the project's
 * widgets package. bind resolves each child by id and constructs the binding only when every
 * lookup succeeds. inflate either builds a detached tree or adds it to a parent, then calls bind.
 * The layout ids use snake case while the fields use camel case, so the field tbTypeAll
 * corresponds to the id tb_type_all.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.widgets.TabSelectView;

public final class FragmentBottomSheetAlbumBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to that type. Any other root type fails
   * in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DtIconFontTextView iconSelectImage;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlSelectImage;

  @NonNull
  public final TabSelectView tabSelectView;

  @NonNull
  public final RadioButton tbTypeAll;

  @NonNull
  public final RadioButton tbTypeImageOnly;

  @NonNull
  public final RadioButton tbTypeVideoOnly;

  @NonNull
  public final RadioGroup tgType;

  @NonNull
  public final TextView tvTypeTips;

  @NonNull
  public final TextView tvViewTips;

  /**
   * Only bind calls this. The three RadioButton parameters and the two TextView parameters share
   * types, so a swapped order would compile and bind the wrong views.
   */
  private FragmentBottomSheetAlbumBinding(@NonNull NestedScrollView rootView,
      @NonNull DtIconFontTextView iconSelectImage, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlSelectImage, @NonNull TabSelectView tabSelectView,
      @NonNull RadioButton tbTypeAll, @NonNull RadioButton tbTypeImageOnly,
      @NonNull RadioButton tbTypeVideoOnly, @NonNull RadioGroup tgType,
      @NonNull TextView tvTypeTips, @NonNull TextView tvViewTips) {
    this.rootView = rootView;
    this.iconSelectImage = iconSelectImage;
    this.llContainer = llContainer;
    this.rlSelectImage = rlSelectImage;
    this.tabSelectView = tabSelectView;
    this.tbTypeAll = tbTypeAll;
    this.tbTypeImageOnly = tbTypeImageOnly;
    this.tbTypeVideoOnly = tbTypeVideoOnly;
    this.tgType = tgType;
    this.tvTypeTips = tvTypeTips;
    this.tvViewTips = tvViewTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no LayoutParams, so whoever adds the
    // view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, then attaches manually. This requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetAlbumBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // For example, if icon_select_image is missing, the first check breaks at once, so id is
    // R.id.icon_select_image and none of the other nine views are searched.
    missingId: {
      id = R.id.icon_select_image;
      DtIconFontTextView iconSelectImage = rootView.findViewById(id);
      if (iconSelectImage == null) {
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

      id = R.id.tab_select_view;
      // The assignment casts the found view to TabSelectView. A view with this id but another
      // class throws ClassCastException here instead of failing the null check.
      TabSelectView tabSelectView = rootView.findViewById(id);
      if (tabSelectView == null) {
        break missingId;
      }

      id = R.id.tb_type_all;
      RadioButton tbTypeAll = rootView.findViewById(id);
      if (tbTypeAll == null) {
        break missingId;
      }

      id = R.id.tb_type_image_only;
      RadioButton tbTypeImageOnly = rootView.findViewById(id);
      if (tbTypeImageOnly == null) {
        break missingId;
      }

      id = R.id.tb_type_video_only;
      RadioButton tbTypeVideoOnly = rootView.findViewById(id);
      if (tbTypeVideoOnly == null) {
        break missingId;
      }

      id = R.id.tg_type;
      RadioGroup tgType = rootView.findViewById(id);
      if (tgType == null) {
        break missingId;
      }

      id = R.id.tv_type_tips;
      TextView tvTypeTips = rootView.findViewById(id);
      if (tvTypeTips == null) {
        break missingId;
      }

      id = R.id.tv_view_tips;
      TextView tvViewTips = rootView.findViewById(id);
      if (tvViewTips == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast to NestedScrollView throws
      // ClassCastException if the layout's root has a different type.
      return new FragmentBottomSheetAlbumBinding((NestedScrollView) rootView, iconSelectImage,
          llContainer, rlSelectImage, tabSelectView, tbTypeAll, tbTypeImageOnly, tbTypeVideoOnly,
          tgType, tvTypeTips, tvViewTips);
    }
    // For example, with tv_view_tips absent the message ends in
    // "com.mivano.databox:id/tv_view_tips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
