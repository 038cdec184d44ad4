/*
 * View binding for the bottom-sheet filter layout: a RelativeLayout root with a close icon, a
 * container, and a radio group of three type choices plus a tips text. The two inflate overloads
 * produce the layout, and bind resolves each required child by id into an immutable holder of
 * final fields. Each static method and getRoot consults the $surgeonFlag hook first and returns
 * the hook's result when it supports the call.
 */
package com.mivano.databox.searchpages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.searchpages.R;

public final class FragmentBottomSheetFilterBinding implements ViewBinding {
  /**
   * Hook shared across instances; left null, support is expected to report no handling and the
   * normal code runs.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final LinearLayout llContainer;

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

  public FragmentBottomSheetFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconClose, @NonNull LinearLayout llContainer,
      @NonNull RadioButton tbTypeAll, @NonNull RadioButton tbTypeImageOnly,
      @NonNull RadioButton tbTypeVideoOnly, @NonNull RadioGroup tgType,
      @NonNull TextView tvTypeTips) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.llContainer = llContainer;
    this.tbTypeAll = tbTypeAll;
    this.tbTypeImageOnly = tbTypeImageOnly;
    this.tbTypeVideoOnly = tbTypeVideoOnly;
    this.tgType = tgType;
    this.tvTypeTips = tvTypeTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A supporting hook's result is cast to RelativeLayout, so it must return that type or the
    // cast fails.
    if (InstrumentAPI.support(surgeon, "1249113923")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1249113923", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1662683751")) {
      return (FragmentBottomSheetFilterBinding) surgeon.surgeon$dispatch("1662683751",
          new Object[]{inflater});
    }
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "991090272")) {
      return (FragmentBottomSheetFilterBinding) surgeon.surgeon$dispatch("991090272",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, which
    // bind needs as its argument.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_filter, parent, false);
    // parent must not be null here; the annotation allows null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetFilterBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1521256775")) {
      return (FragmentBottomSheetFilterBinding) surgeon.surgeon$dispatch("-1521256775",
          new Object[]{rootView});
    }
    int id;
    // Breaking out of this block skips the constructor and falls through to the throw, with id
    // still holding the id of the lookup that failed.
    missingId: {
      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tb_type_all;
      RadioButton tbTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (tbTypeAll == null) {
        break missingId;
      }

      id = R.id.tb_type_image_only;
      RadioButton tbTypeImageOnly = ViewBindings.findChildViewById(rootView, id);
      if (tbTypeImageOnly == null) {
        break missingId;
      }

      id = R.id.tb_type_video_only;
      RadioButton tbTypeVideoOnly = ViewBindings.findChildViewById(rootView, id);
      if (tbTypeVideoOnly == null) {
        break missingId;
      }

      // The radio group is looked up separately from its buttons, so all four must be present in
      // the layout for bind to succeed.
      id = R.id.tg_type;
      RadioGroup tgType = ViewBindings.findChildViewById(rootView, id);
      if (tgType == null) {
        break missingId;
      }

      id = R.id.tv_type_tips;
      TextView tvTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTips == null) {
        break missingId;
      }

      // Unlike lookups, the root is only cast, so passing a view that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view exception.
      return new FragmentBottomSheetFilterBinding((RelativeLayout) rootView, iconClose, llContainer,
          tbTypeAll, tbTypeImageOnly, tbTypeVideoOnly, tgType, tvTypeTips);
    }
    // Resolves the id to a resource name so the NullPointerException message reads as the missing
    // view's name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
