/*
 * Gives typed access to a layout with a ConstraintLayout root and thirty child views: LinearLayout
 * and RelativeLayout containers, five DtIconFontTextView icons, five TextViews and three plain
 * View fields. Both inflate overloads end in bind. bind resolves every child by id in a fixed
 * sequence and builds the instance through the private constructor only after all thirty are
 * found. Because bind is that constructor's only caller, no field of a returned binding is null.
 * Binding stops at the first absent id with a NullPointerException naming it, and a root that is
 * not a ConstraintLayout fails the final cast.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

public final class LayoutBottomSheetFileBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. It is not one of the thirty views looked
   * up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Declared as a plain View, so the lookup accepts whatever view class carries this id, and only
   * View methods are available without a further cast.
   */
  @NonNull
  public final View dividerDownload;

  @NonNull
  public final RelativeLayout fileDownloadToLocal;

  @NonNull
  public final LinearLayout fileRenameAction;

  /**
   * The five icon fields use a widget type from an external UI library. Each lookup result is cast
   * at its assignment in bind, so a view of another class under the same id throws a
   * ClassCastException there, not the missing-id NullPointerException.
   */
  @NonNull
  public final DtIconFontTextView iconDelete;

  @NonNull
  public final DtIconFontTextView iconDownload;

  @NonNull
  public final DtIconFontTextView iconDownloadToLocal;

  @NonNull
  public final DtIconFontTextView iconShare;

  @NonNull
  public final DtIconFontTextView iconStar;

  /**
   * Fields are declared in alphabetical order by name. The constructor parameters and the lookups
   * in bind follow the same order, so keep all three in step when adding or removing a view.
   */
  @NonNull
  public final LinearLayout llCapitalActionContainer;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llDetailAndMove;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final RelativeLayout onlineUnCompress;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlDetail;

  @NonNull
  public final RelativeLayout rlHideVideo;

  @NonNull
  public final RelativeLayout rlMove;

  @NonNull
  public final RelativeLayout rlOpenFileByExternalApp;

  @NonNull
  public final RelativeLayout rlSelectFile;

  @NonNull
  public final RelativeLayout saveToAlbum;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvDownloadToLocal;

  @NonNull
  public final TextView tvHideVideo;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStar;

  /**
   * viewDetailDivider1 and viewDetailDivider2 come from separate ids, view_detail_divider_1 and
   * view_detail_divider_2, and each is required on its own.
   */
  @NonNull
  public final View viewDetailDivider1;

  @NonNull
  public final View viewDetailDivider2;

  /**
   * Arguments are positional and many share a type: eight LinearLayouts, nine RelativeLayouts,
   * five TextViews, five icons and three Views. Swapping two of the same type would still compile
   * and bind the wrong view, so this order must match the call at the end of bind.
   */
  private LayoutBottomSheetFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull View dividerDownload,
      @NonNull RelativeLayout fileDownloadToLocal, @NonNull LinearLayout fileRenameAction,
      @NonNull DtIconFontTextView iconDelete, @NonNull DtIconFontTextView iconDownload,
      @NonNull DtIconFontTextView iconDownloadToLocal, @NonNull DtIconFontTextView iconShare,
      @NonNull DtIconFontTextView iconStar, @NonNull LinearLayout llCapitalActionContainer,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llDetailAndMove,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llStar, @NonNull RelativeLayout onlineUnCompress,
      @NonNull RelativeLayout rlDelete, @NonNull RelativeLayout rlDetail,
      @NonNull RelativeLayout rlHideVideo, @NonNull RelativeLayout rlMove,
      @NonNull RelativeLayout rlOpenFileByExternalApp, @NonNull RelativeLayout rlSelectFile,
      @NonNull RelativeLayout saveToAlbum, @NonNull TextView tvDownload,
      @NonNull TextView tvDownloadToLocal, @NonNull TextView tvHideVideo, @NonNull TextView tvShare,
      @NonNull TextView tvStar, @NonNull View viewDetailDivider1,
      @NonNull View viewDetailDivider2) {
    // Each assignment only stores a reference; nothing here changes a view or attaches a listener.
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.dividerDownload = dividerDownload;
    this.fileDownloadToLocal = fileDownloadToLocal;
    this.fileRenameAction = fileRenameAction;
    this.iconDelete = iconDelete;
    this.iconDownload = iconDownload;
    this.iconDownloadToLocal = iconDownloadToLocal;
    this.iconShare = iconShare;
    this.iconStar = iconStar;
    this.llCapitalActionContainer = llCapitalActionContainer;
    this.llDelete = llDelete;
    this.llDetailAndMove = llDetailAndMove;
    this.llDownload = llDownload;
    this.llShare = llShare;
    this.llStar = llStar;
    this.onlineUnCompress = onlineUnCompress;
    this.rlDelete = rlDelete;
    this.rlDetail = rlDetail;
    this.rlHideVideo = rlHideVideo;
    this.rlMove = rlMove;
    this.rlOpenFileByExternalApp = rlOpenFileByExternalApp;
    this.rlSelectFile = rlSelectFile;
    this.saveToAlbum = saveToAlbum;
    this.tvDownload = tvDownload;
    this.tvDownloadToLocal = tvDownloadToLocal;
    this.tvHideVideo = tvHideVideo;
    this.tvShare = tvShare;
    this.tvStar = tvStar;
    this.viewDetailDivider1 = viewDetailDivider1;
    this.viewDetailDivider2 = viewDetailDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind passed in. When inflating detached, add this
    // view to a parent, not the binding.
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the result has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params. attachToRoot stays
    // false so the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_file, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetFileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.action_layout;
      // The match can be rootView itself or any descendant. If an id appears more than once, the
      // first view found in the traversal is used.
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.divider_download;
      View dividerDownload = rootView.findViewById(id);
      if (dividerDownload == null) {
        break missingId;
      }

      id = R.id.file_download_to_local;
      RelativeLayout fileDownloadToLocal = rootView.findViewById(id);
      if (fileDownloadToLocal == null) {
        break missingId;
      }

      id = R.id.file_rename_action;
      LinearLayout fileRenameAction = rootView.findViewById(id);
      if (fileRenameAction == null) {
        break missingId;
      }

      id = R.id.icon_delete;
      DtIconFontTextView iconDelete = rootView.findViewById(id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.icon_download;
      DtIconFontTextView iconDownload = rootView.findViewById(id);
      if (iconDownload == null) {
        break missingId;
      }

      id = R.id.icon_download_to_local;
      DtIconFontTextView iconDownloadToLocal = rootView.findViewById(id);
      if (iconDownloadToLocal == null) {
        break missingId;
      }

      id = R.id.icon_share;
      DtIconFontTextView iconShare = rootView.findViewById(id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.icon_star;
      DtIconFontTextView iconStar = rootView.findViewById(id);
      if (iconStar == null) {
        break missingId;
      }

      id = R.id.ll_capital_action_container;
      LinearLayout llCapitalActionContainer = rootView.findViewById(id);
      if (llCapitalActionContainer == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_detail_and_move;
      LinearLayout llDetailAndMove = rootView.findViewById(id);
      if (llDetailAndMove == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = rootView.findViewById(id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_star;
      LinearLayout llStar = rootView.findViewById(id);
      if (llStar == null) {
        break missingId;
      }

      // This id and tvHideVideo below use camelCase while the rest use underscores. Lookups use
      // the id names exactly as declared, so renaming one in the layout means changing it here
      // too.
      id = R.id.onlineUnCompress;
      RelativeLayout onlineUnCompress = rootView.findViewById(id);
      if (onlineUnCompress == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rl_detail;
      RelativeLayout rlDetail = rootView.findViewById(id);
      if (rlDetail == null) {
        break missingId;
      }

      id = R.id.rl_hide_video;
      RelativeLayout rlHideVideo = rootView.findViewById(id);
      if (rlHideVideo == null) {
        break missingId;
      }

      id = R.id.rl_move;
      RelativeLayout rlMove = rootView.findViewById(id);
      if (rlMove == null) {
        break missingId;
      }

      id = R.id.rl_open_file_by_external_app;
      RelativeLayout rlOpenFileByExternalApp = rootView.findViewById(id);
      if (rlOpenFileByExternalApp == null) {
        break missingId;
      }

      id = R.id.rl_select_file;
      RelativeLayout rlSelectFile = rootView.findViewById(id);
      if (rlSelectFile == null) {
        break missingId;
      }

      id = R.id.save_to_album;
      RelativeLayout saveToAlbum = rootView.findViewById(id);
      if (saveToAlbum == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_download_to_local;
      TextView tvDownloadToLocal = rootView.findViewById(id);
      if (tvDownloadToLocal == null) {
        break missingId;
      }

      id = R.id.tvHideVideo;
      TextView tvHideVideo = rootView.findViewById(id);
      if (tvHideVideo == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.view_detail_divider_1;
      View viewDetailDivider1 = rootView.findViewById(id);
      if (viewDetailDivider1 == null) {
        break missingId;
      }

      id = R.id.view_detail_divider_2;
      View viewDetailDivider2 = rootView.findViewById(id);
      if (viewDetailDivider2 == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. The root cast comes last, so a
      // wrong root type surfaces only for a layout that is otherwise complete.
      return new LayoutBottomSheetFileBinding((ConstraintLayout) rootView, actionLayout,
          dividerDownload, fileDownloadToLocal, fileRenameAction, iconDelete, iconDownload,
          iconDownloadToLocal, iconShare, iconStar, llCapitalActionContainer, llDelete,
          llDetailAndMove, llDownload, llShare, llStar, onlineUnCompress, rlDelete, rlDetail,
          rlHideVideo, rlMove, rlOpenFileByExternalApp, rlSelectFile, saveToAlbum, tvDownload,
          tvDownloadToLocal, tvHideVideo, tvShare, tvStar, viewDetailDivider1, viewDetailDivider2);
    }
    // Example: with tv_share and view_detail_divider_2 both missing, lookups stop at tv_share
    // because it comes first. The message names only tv_share, as a full package:id/tv_share name,
    // and a later run would then report view_detail_divider_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
