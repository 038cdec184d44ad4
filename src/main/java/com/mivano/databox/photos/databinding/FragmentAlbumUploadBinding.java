/*
 * Wraps the views of the album upload layout so callers reach them as typed fields instead of
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which end in bind, or pass an already inflated view straight to bind. Bind looks up sixteen
 * child views by ID, throws an exception naming the first one that is absent, and otherwise builds
 * an instance whose fields stay fixed for its lifetime. getRoot and each static method first ask
 * the static surgeon hook whether to take over the call, and return the hook's result if it does.
 */
package com.mivano.databox.photos.databinding;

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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.photos.R;

public final class FragmentAlbumUploadBinding implements ViewBinding {
  /**
   * Shared by all instances and static methods; each method copies it into a local once and passes
   * that copy to both InstrumentAPI.support and surgeon$dispatch, so a single call always sees one
   * hook value even if the field changes meanwhile.
   */
  private static transient com.alibaba.surgeon.bridge.ISurgeon $surgeonFlag;

  /**
   * The layout's top-level view, cast to RelativeLayout in bind; getRoot returns it whenever the
   * hook does not take over.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout albumUploadTitleBar;

  @NonNull
  public final TextView bottomAlbumFolderDate;

  @NonNull
  public final TextView bottomAlbumFolderName;

  @NonNull
  public final TextView bottomAlbumFolderSelectAll;

  @NonNull
  public final TextView bottomAlbumSelectedInfo;

  @NonNull
  public final LinearLayout bottomAlbumUploadTitle;

  @NonNull
  public final TextView bottomDialogAlbumUploadFinish;

  @NonNull
  public final DtIconFontTextView folderNameChevron;

  @NonNull
  public final RecyclerView fragmentRecyclerView;

  @NonNull
  public final CardView loadingView;

  @NonNull
  public final RadioButton rbSourceTypeAll;

  @NonNull
  public final RadioButton rbSourceTypeImage;

  @NonNull
  public final RadioButton rbSourceTypeVideo;

  @NonNull
  public final RadioGroup rgSourceType;

  @NonNull
  public final RelativeLayout stickySectionBar;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each argument
   * was found, so a direct caller must supply non-null views itself.
   */
  public FragmentAlbumUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout albumUploadTitleBar, @NonNull TextView bottomAlbumFolderDate,
      @NonNull TextView bottomAlbumFolderName, @NonNull TextView bottomAlbumFolderSelectAll,
      @NonNull TextView bottomAlbumSelectedInfo, @NonNull LinearLayout bottomAlbumUploadTitle,
      @NonNull TextView bottomDialogAlbumUploadFinish,
      @NonNull DtIconFontTextView folderNameChevron, @NonNull RecyclerView fragmentRecyclerView,
      @NonNull CardView loadingView, @NonNull RadioButton rbSourceTypeAll,
      @NonNull RadioButton rbSourceTypeImage, @NonNull RadioButton rbSourceTypeVideo,
      @NonNull RadioGroup rgSourceType, @NonNull RelativeLayout stickySectionBar,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.albumUploadTitleBar = albumUploadTitleBar;
    this.bottomAlbumFolderDate = bottomAlbumFolderDate;
    this.bottomAlbumFolderName = bottomAlbumFolderName;
    this.bottomAlbumFolderSelectAll = bottomAlbumFolderSelectAll;
    this.bottomAlbumSelectedInfo = bottomAlbumSelectedInfo;
    this.bottomAlbumUploadTitle = bottomAlbumUploadTitle;
    this.bottomDialogAlbumUploadFinish = bottomDialogAlbumUploadFinish;
    this.folderNameChevron = folderNameChevron;
    this.fragmentRecyclerView = fragmentRecyclerView;
    this.loadingView = loadingView;
    this.rbSourceTypeAll = rbSourceTypeAll;
    this.rbSourceTypeImage = rbSourceTypeImage;
    this.rbSourceTypeVideo = rbSourceTypeVideo;
    this.rgSourceType = rgSourceType;
    this.stickySectionBar = stickySectionBar;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    com.alibaba.surgeon.bridge.ISurgeon surgeon = $surgeonFlag;
    // When support accepts the hook for this string key, the hook receives this instance in an
    // Object array and its result is cast to RelativeLayout, so a hook returning any other type
    // fails here with a ClassCastException.
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon, "-1073354260")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-1073354260", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentAlbumUploadBinding inflate(@NonNull LayoutInflater inflater) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon, "-754119679")) {
      return (com.mivano.databox.photos.databinding.FragmentAlbumUploadBinding) surgeon.surgeon$dispatch("-754119679", new Object[]{inflater});
    }
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon = $surgeonFlag;
    // The boolean is boxed into the Object array alongside inflater and parent, so the hook
    // receives all three arguments in declaration order.
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon, "-202387210")) {
      return (com.mivano.databox.photos.databinding.FragmentAlbumUploadBinding) surgeon.surgeon$dispatch("-202387210", new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from the parent's type without adding it yet; the same bind step then runs whether or
    // not the view is attached.
    View root = inflater.inflate(R.layout.fragment_album_upload, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumUploadBinding bind(@NonNull View rootView) {
    com.alibaba.surgeon.bridge.ISurgeon surgeon = $surgeonFlag;
    if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeon, "-1932763267")) {
      return (com.mivano.databox.photos.databinding.FragmentAlbumUploadBinding) surgeon.surgeon$dispatch("-1932763267", new Object[]{rootView});
    }
    // Holds the ID of the lookup in progress, so that after a break the code below the block knows
    // which view was absent.
    int id;
    // Checks run in field order and stop at the first missing view, so when several are absent
    // only the earliest is reported; for example, with both bottom_album_folder_date and
    // loadingView missing, the message names bottom_album_folder_date, checked second, rather than
    // loadingView, checked tenth.
    missingId: {
      id = R.id.album_upload_title_bar;
      // The result is assigned to a typed local, so a view that has this ID but a different class
      // throws ClassCastException here instead of being skipped.
      RelativeLayout albumUploadTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (albumUploadTitleBar == null) {
        break missingId;
      }

      id = R.id.bottom_album_folder_date;
      TextView bottomAlbumFolderDate = ViewBindings.findChildViewById(rootView, id);
      if (bottomAlbumFolderDate == null) {
        break missingId;
      }

      id = R.id.bottom_album_folder_name;
      TextView bottomAlbumFolderName = ViewBindings.findChildViewById(rootView, id);
      if (bottomAlbumFolderName == null) {
        break missingId;
      }

      id = R.id.bottom_album_folder_select_all;
      TextView bottomAlbumFolderSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (bottomAlbumFolderSelectAll == null) {
        break missingId;
      }

      id = R.id.bottom_album_selected_info;
      TextView bottomAlbumSelectedInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomAlbumSelectedInfo == null) {
        break missingId;
      }

      id = R.id.bottom_album_upload_title;
      LinearLayout bottomAlbumUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomAlbumUploadTitle == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_album_upload_finish;
      TextView bottomDialogAlbumUploadFinish = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogAlbumUploadFinish == null) {
        break missingId;
      }

      id = R.id.folder_name_chevron;
      DtIconFontTextView folderNameChevron = ViewBindings.findChildViewById(rootView, id);
      if (folderNameChevron == null) {
        break missingId;
      }

      id = R.id.fragment_recycler_view;
      RecyclerView fragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CardView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rbSourceTypeAll;
      RadioButton rbSourceTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (rbSourceTypeAll == null) {
        break missingId;
      }

      id = R.id.rbSourceTypeImage;
      RadioButton rbSourceTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (rbSourceTypeImage == null) {
        break missingId;
      }

      id = R.id.rbSourceTypeVideo;
      RadioButton rbSourceTypeVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbSourceTypeVideo == null) {
        break missingId;
      }

      id = R.id.rgSourceType;
      RadioGroup rgSourceType = ViewBindings.findChildViewById(rootView, id);
      if (rgSourceType == null) {
        break missingId;
      }

      id = R.id.sticky_section_bar;
      RelativeLayout stickySectionBar = ViewBindings.findChildViewById(rootView, id);
      if (stickySectionBar == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast requires the layout's own root to
      // be a RelativeLayout.
      return new FragmentAlbumUploadBinding((RelativeLayout) rootView, albumUploadTitleBar,
          bottomAlbumFolderDate, bottomAlbumFolderName, bottomAlbumFolderSelectAll,
          bottomAlbumSelectedInfo, bottomAlbumUploadTitle, bottomDialogAlbumUploadFinish,
          folderNameChevron, fragmentRecyclerView, loadingView, rbSourceTypeAll, rbSourceTypeImage,
          rbSourceTypeVideo, rgSourceType, stickySectionBar, tvSelectAll);
    }
    // Converts the numeric ID left by the failed check into its full package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and both inflate methods never
    // receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
