/*
 * Binds the fragment_bottom_sheet_preview layout: a scrolling root holding six PreviewDetailCell
 * rows, avatar and map sections, and several text views. Callers use inflate, which inflates the
 * layout and passes it to bind, or call bind on a view they already have. bind resolves all
 * sixteen children by ID, or throws naming the first one it cannot find. Every public method can
 * be taken over by the static $surgeonFlag hook when InstrumentAPI reports support for that
 * method's key.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;
import com.mivano.databox.uikit.widgets.PreviewDetailCell;
import com.amap.api.maps.MapView;

/**
 * Holds only final references set once in the constructor, so a binding always reflects the single
 * view tree it was built from.
 */
public final class FragmentBottomSheetPreviewBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final PreviewDetailCell detailApertureInfo;

  @NonNull
  public final PreviewDetailCell detailCreateAt;

  @NonNull
  public final PreviewDetailCell detailFile;

  @NonNull
  public final PreviewDetailCell detailPath;

  @NonNull
  public final PreviewDetailCell detailShootAt;

  @NonNull
  public final PreviewDetailCell detailUpdateAt;

  @NonNull
  public final LinearLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutMap;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * The map widget is looked up like any other child; this class makes no lifecycle calls on it.
   */
  @NonNull
  public final MapView previewMap;

  /**
   * Typed as plain View, so the lookup accepts any widget that carries this ID.
   */
  @NonNull
  public final View previewMapCover;

  @NonNull
  public final RecyclerView recyclerViewAvatar;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvBtnLocations;

  @NonNull
  public final TextView tvDetailTips;

  @NonNull
  public final TextView tvPhotoLocationDescription;

  /**
   * The six PreviewDetailCell parameters, and the four TextView parameters, share a type. Passing
   * them in the wrong order compiles and binds the wrong widget to a field.
   */
  public FragmentBottomSheetPreviewBinding(@NonNull NestedScrollView rootView,
      @NonNull PreviewDetailCell detailApertureInfo, @NonNull PreviewDetailCell detailCreateAt,
      @NonNull PreviewDetailCell detailFile, @NonNull PreviewDetailCell detailPath,
      @NonNull PreviewDetailCell detailShootAt, @NonNull PreviewDetailCell detailUpdateAt,
      @NonNull LinearLayout layoutAvatar, @NonNull LinearLayout layoutMap,
      @NonNull LinearLayout llContainer, @NonNull MapView previewMap,
      @NonNull View previewMapCover, @NonNull RecyclerView recyclerViewAvatar,
      @NonNull TextView tvAvatar, @NonNull TextView tvBtnLocations,
      @NonNull TextView tvDetailTips, @NonNull TextView tvPhotoLocationDescription) {
    this.rootView = rootView;
    this.detailApertureInfo = detailApertureInfo;
    this.detailCreateAt = detailCreateAt;
    this.detailFile = detailFile;
    this.detailPath = detailPath;
    this.detailShootAt = detailShootAt;
    this.detailUpdateAt = detailUpdateAt;
    this.layoutAvatar = layoutAvatar;
    this.layoutMap = layoutMap;
    this.llContainer = llContainer;
    this.previewMap = previewMap;
    this.previewMapCover = previewMapCover;
    this.recyclerViewAvatar = recyclerViewAvatar;
    this.tvAvatar = tvAvatar;
    this.tvBtnLocations = tvBtnLocations;
    this.tvDetailTips = tvDetailTips;
    this.tvPhotoLocationDescription = tvPhotoLocationDescription;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    {
      ISurgeon surgeon = $surgeonFlag;
      // If the hook supports this key, the instance is passed as the only dispatch argument and
      // the result is cast back to NestedScrollView.
      if (InstrumentAPI.support(surgeon, "-484116404")) {
        return (NestedScrollView) surgeon.surgeon$dispatch("-484116404", new Object[]{this});
      }
    }

    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    {
      ISurgeon surgeon = $surgeonFlag;
      // Both inflate overloads check the hook separately, so a hook can replace this one-argument
      // form without replacing the three-argument form it calls.
      if (InstrumentAPI.support(surgeon, "151389988")) {
        return (FragmentBottomSheetPreviewBinding) surgeon.surgeon$dispatch("151389988", new Object[]{inflater});
      }
    }

    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "1708692967")) {
        return (FragmentBottomSheetPreviewBinding) surgeon.surgeon$dispatch("1708692967", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
      }
    }

    // Passing parent with attach false lets LayoutInflater build layout params suited to parent
    // while still returning the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_preview, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only once the root may already be in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetPreviewBinding bind(@NonNull View rootView) {
    {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "-444168786")) {
        return (FragmentBottomSheetPreviewBinding) surgeon.surgeon$dispatch("-444168786", new Object[]{rootView});
      }
    }

    int id;
    // Lookups run in field order and each sets id first. A break therefore leaves id at the first
    // child that was not found. For example, if every detail cell exists but layout_avatar does
    // not, id is R.id.layout_avatar and the later children are never searched.
    missingId: {
      id = R.id.detail_aperture_info;
      // findChildViewById searches the descendants of rootView, not rootView itself. The generic
      // return is cast to the declared type, so a view of another class with this ID throws
      // ClassCastException.
      PreviewDetailCell detailApertureInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailApertureInfo == null) {
        break missingId;
      }

      id = R.id.detail_create_at;
      PreviewDetailCell detailCreateAt = ViewBindings.findChildViewById(rootView, id);
      if (detailCreateAt == null) {
        break missingId;
      }

      id = R.id.detail_file;
      PreviewDetailCell detailFile = ViewBindings.findChildViewById(rootView, id);
      if (detailFile == null) {
        break missingId;
      }

      id = R.id.detail_path;
      PreviewDetailCell detailPath = ViewBindings.findChildViewById(rootView, id);
      if (detailPath == null) {
        break missingId;
      }

      id = R.id.detail_shoot_at;
      PreviewDetailCell detailShootAt = ViewBindings.findChildViewById(rootView, id);
      if (detailShootAt == null) {
        break missingId;
      }

      id = R.id.detail_update_at;
      PreviewDetailCell detailUpdateAt = ViewBindings.findChildViewById(rootView, id);
      if (detailUpdateAt == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      LinearLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layoutMap;
      LinearLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.preview_map;
      // A child with this ID that is not the map view class fails here with ClassCastException
      // rather than with the missing-view exception.
      MapView previewMap = ViewBindings.findChildViewById(rootView, id);
      if (previewMap == null) {
        break missingId;
      }

      id = R.id.preview_map_cover;
      View previewMapCover = ViewBindings.findChildViewById(rootView, id);
      if (previewMapCover == null) {
        break missingId;
      }

      id = R.id.recycler_view_avatar;
      RecyclerView recyclerViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAvatar == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_btn_locations;
      TextView tvBtnLocations = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLocations == null) {
        break missingId;
      }

      id = R.id.tv_detail_tips;
      TextView tvDetailTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTips == null) {
        break missingId;
      }

      id = R.id.tv_photo_location_description;
      TextView tvPhotoLocationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoLocationDescription == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The root must be a
      // NestedScrollView or the cast throws.
      return new FragmentBottomSheetPreviewBinding((NestedScrollView) rootView,
          detailApertureInfo, detailCreateAt, detailFile, detailPath, detailShootAt,
          detailUpdateAt, layoutAvatar, layoutMap, llContainer, previewMap, previewMapCover,
          recyclerViewAvatar, tvAvatar, tvBtnLocations, tvDetailTips, tvPhotoLocationDescription);
    }
    // Converts the numeric ID left in id into its resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private static transient ISurgeon $surgeonFlag;
}
