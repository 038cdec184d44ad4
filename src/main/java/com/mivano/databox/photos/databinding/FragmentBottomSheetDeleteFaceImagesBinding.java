/*
 * Turns the fragment_bottom_sheet_delete_face_images layout into a typed holder for its
 * RelativeLayout root and seven required children, one of them wrapped in a nested
 * ItemClutterRemovalGroupTitleBinding. The one-argument inflate calls the three-argument inflate,
 * which inflates, optionally attaches and hands the root to bind. bind resolves the children in a
 * fixed order and throws on the first absent one. Each method first checks the static $surgeonFlag
 * hook and returns its dispatched result when the hook accepts that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.widgets.bottombar.FacesCoverBottomBar;

public final class FragmentBottomSheetDeleteFaceImagesBinding implements ViewBinding {
  /**
   * Static hook read by every method. When InstrumentAPI.support returns true for the method's
   * key, the arguments go to surgeon$dispatch in an Object array, and its result is cast and
   * returned.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FacesCoverBottomBar facesBottomBar;

  @NonNull
  public final RecyclerView rvDeleteCandidates;

  /**
   * Holds the nested binding rather than the raw header view, so callers reach the header's
   * children through it.
   */
  @NonNull
  public final ItemClutterRemovalGroupTitleBinding stickyTitleHeader;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnselectAll;

  public FragmentBottomSheetDeleteFaceImagesBinding(@NonNull RelativeLayout rootView,
      @NonNull FacesCoverBottomBar facesBottomBar, @NonNull RecyclerView rvDeleteCandidates,
      @NonNull ItemClutterRemovalGroupTitleBinding stickyTitleHeader,
      @NonNull RelativeLayout titleRl, @NonNull TextView tvClose, @NonNull TextView tvTitle,
      @NonNull TextView tvUnselectAll) {
    this.rootView = rootView;
    this.facesBottomBar = facesBottomBar;
    this.rvDeleteCandidates = rvDeleteCandidates;
    this.stickyTitleHeader = stickyTitleHeader;
    this.titleRl = titleRl;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
    this.tvUnselectAll = tvUnselectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1724812184")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-1724812184", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetDeleteFaceImagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1910050431")) {
      return (FragmentBottomSheetDeleteFaceImagesBinding) surgeon.surgeon$dispatch("-1910050431",
          new Object[]{inflater});
    }
    // No parent is passed, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDeleteFaceImagesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1577830654")) {
      return (FragmentBottomSheetDeleteFaceImagesBinding) surgeon.surgeon$dispatch("1577830654",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflated with attachToRoot false so the parent only supplies layout params. addView below
    // attaches, and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_delete_face_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDeleteFaceImagesBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2116629371")) {
      return (FragmentBottomSheetDeleteFaceImagesBinding) surgeon.surgeon$dispatch("-2116629371",
          new Object[]{rootView});
    }
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.facesBottomBar;
      FacesCoverBottomBar facesBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (facesBottomBar == null) {
        break missingId;
      }

      id = R.id.rv_delete_candidates;
      RecyclerView rvDeleteCandidates = ViewBindings.findChildViewById(rootView, id);
      if (rvDeleteCandidates == null) {
        break missingId;
      }

      id = R.id.sticky_title_header;
      View stickyTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyTitleHeader == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, ahead of the title_rl lookup, so the nested binding is
      // built even if a later lookup then fails and discards it.
      ItemClutterRemovalGroupTitleBinding binding_stickyTitleHeader = ItemClutterRemovalGroupTitleBinding.bind(stickyTitleHeader);

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unselect_all;
      TextView tvUnselectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvUnselectAll == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. rootView is cast to RelativeLayout here, so
      // a root of another type throws ClassCastException.
      return new FragmentBottomSheetDeleteFaceImagesBinding((RelativeLayout) rootView,
          facesBottomBar, rvDeleteCandidates, binding_stickyTitleHeader, titleRl, tvClose, tvTitle,
          tvUnselectAll);
    }
    // id names the lookup that broke out: if title_rl and tv_close are both absent, title_rl is
    // checked first, so only R.id.title_rl is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
