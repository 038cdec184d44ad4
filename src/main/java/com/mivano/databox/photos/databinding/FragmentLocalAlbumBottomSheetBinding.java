/*
 * Binds the local album bottom sheet layout: a RelativeLayout root with a title area, select-all
 * and cancel text views, a close image, an icon-font chevron and a toolbar container. inflate
 * produces the view tree from the layout resource and passes its root to bind. bind looks up all
 * eight required ids in a fixed order and stops at the first missing one with a
 * NullPointerException that names it. Fields are final and set once in the constructor, so a
 * binding keeps pointing at the views of the tree it was built from. Every public method consults
 * the static patch dispatcher before running its own body.
 */
package com.mivano.databox.photos.databinding;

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

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class FragmentLocalAlbumBottomSheetBinding implements ViewBinding {

  // Patch dispatcher, checked before each method body
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout albumSelectTitle;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final TextView btnSelectCancel;

  @NonNull
  public final ImageView closeIv;

  /**
   * Typed as the icon-font text view class, so the layout element with this id must be of that
   * class for bind to succeed.
   */
  @NonNull
  public final DtIconFontTextView folderNameChevron;

  /**
   * title and tvTitle are both required and come from separate ids. bind checks title first.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbarsRl;

  @NonNull
  public final TextView tvTitle;

  /**
   * No validation happens here; only bind checks that each view exists.
   */
  public FragmentLocalAlbumBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout albumSelectTitle, @NonNull TextView btnSelectAll,
      @NonNull TextView btnSelectCancel, @NonNull ImageView closeIv,
      @NonNull DtIconFontTextView folderNameChevron, @NonNull TextView title,
      @NonNull RelativeLayout toolbarsRl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.albumSelectTitle = albumSelectTitle;
    this.btnSelectAll = btnSelectAll;
    this.btnSelectCancel = btnSelectCancel;
    this.closeIv = closeIv;
    this.folderNameChevron = folderNameChevron;
    this.title = title;
    this.toolbarsRl = toolbarsRl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // If the dispatcher accepts this key, its result, cast to RelativeLayout, is returned in place
    // of rootView.
    if (InstrumentAPI.support(surgeon, "1663202924")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1663202924", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentLocalAlbumBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1922474753")) {
      return (FragmentLocalAlbumBottomSheetBinding) surgeon.surgeon$dispatch("1922474753",
          new Object[] {inflater});
    }
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalAlbumBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1800998730")) {
      return (FragmentLocalAlbumBottomSheetBinding) surgeon.surgeon$dispatch("-1800998730",
          new Object[] {inflater, parent, attachToParent});
    }
    // The parent supplies layout params during inflation, but attaching is left to the addView
    // call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_local_album_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalAlbumBottomSheetBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-389356931")) {
      return (FragmentLocalAlbumBottomSheetBinding) surgeon.surgeon$dispatch("-389356931",
          new Object[] {rootView});
    }
    // Leaves the block with id set to the first view that is missing
    int id;
    // Setting id before every lookup is what lets a break report the right view. The block returns
    // on success, so only a failed lookup reaches the code after it.
    missingId: {
      id = R.id.album_select_title;
      LinearLayout albumSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumSelectTitle == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btnSelectCancel;
      TextView btnSelectCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCancel == null) {
        break missingId;
      }

      // Order matters only for the error. With both close_iv and tvTitle missing, the message
      // names close_iv because the search stops there.
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.folder_name_chevron;
      DtIconFontTextView folderNameChevron = ViewBindings.findChildViewById(rootView, id);
      if (folderNameChevron == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbars_rl;
      RelativeLayout toolbarsRl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarsRl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs once all eight lookups have found their views. rootView must be a RelativeLayout for
      // the cast.
      return new FragmentLocalAlbumBottomSheetBinding((RelativeLayout) rootView, albumSelectTitle,
          btnSelectAll, btnSelectCancel, closeIv, folderNameChevron, title, toolbarsRl, tvTitle);
    }
    // Converts the failing id to its full resource name, so the exception says which view the
    // layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
