/*
 * Holds direct references to the views of the fragment_bottom_sheet_file layout that it looks up
 * by id, so callers read them as fields instead of searching the tree each time. Creation runs
 * inflate(inflater) to inflate(inflater, parent, attach) to bind(root): the layout is inflated,
 * optionally added to a parent, then bind finds each required child by id and hands them all to
 * the constructor, which only stores them. A binding never changes once built and stays tied to
 * the one view tree it was bound to. Each public method first asks the shared static $surgeonFlag
 * handler whether it takes over that call, keyed by a per-method string, and if so returns the
 * handler's result instead of running its own body.
 */
package com.mivano.databox.filemenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.mivano.databox.account.widgets.PayWallRelativeLayout;
import com.mivano.databox.filemenu.R;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the root through
 * getRoot; every view field is public and final and is set once in the constructor.
 */
public final class FragmentBottomSheetFileBinding implements ViewBinding {
  /**
   * Shared by all instances and by the static factories; each method copies it into a local once,
   * so the support check and the dispatch that follows use the same handler even if the field
   * changes between them.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The outermost view of the layout. bind casts the view it was given to LinearLayout, so the
   * layout's root element must be a LinearLayout or binding fails with ClassCastException. getRoot
   * returns this field.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields, constructor parameters and bind's lookups all follow the same order, roughly
   * alphabetical by layout id; keeping the three in step makes a missing or swapped entry easy to
   * spot.
   */
  @NonNull
  public final LinearLayout btnAddTo;

  @NonNull
  public final LinearLayout btnBackup;

  @NonNull
  public final LinearLayout btnSavePhotos;

  @NonNull
  public final FrameLayout btnUseCover;

  @NonNull
  public final FrameLayout btnVideoDownload;

  /**
   * Typed as plain View because bind looks it up as View, so any view class under this id is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout fileDownloadToLocal;

  /**
   * Uses the icon-font text view class from the UI library rather than ImageView; if the layout
   * holds a different class under file_downloaded, bind fails with ClassCastException.
   */
  @NonNull
  public final DtIconFontTextView fileDownloaded;

  @NonNull
  public final FrameLayout fileGenerateReport;

  @NonNull
  public final ImageView fileImageView;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final LinearLayout fileRenameAction;

  @NonNull
  public final TextView fileSizeDate;

  @NonNull
  public final ImageView icHideVideo;

  @NonNull
  public final ImageView icSave;

  @NonNull
  public final ImageView iconDownloadToLocal;

  @NonNull
  public final ImageView iconGenerateReport;

  @NonNull
  public final DtIconFontTextView iconNotBackedUp;

  @NonNull
  public final ImageView iconPrivateShare;

  @NonNull
  public final ImageView iconRename;

  @NonNull
  public final ImageView iconSelect;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ImageView iconShareGuide;

  @NonNull
  public final ImageView iconStar;

  @NonNull
  public final ImageView imgAddToAlbum;

  @NonNull
  public final ImageView imgFileAppeal;

  @NonNull
  public final FrameLayout layoutScanText;

  @NonNull
  public final LinearLayout llBackupShareGuide;

  @NonNull
  public final LinearLayout llPrivateShare;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final FrameLayout onlineUnCompress;

  /**
   * A custom RelativeLayout subclass from the account widgets package. Like every field here it is
   * required, so the layout must contain this class or a subclass under this id.
   */
  @NonNull
  public final PayWallRelativeLayout payWallLayout;

  @NonNull
  public final FrameLayout rlAddToAlbumDrive;

  @NonNull
  public final FrameLayout rlConvertOther;

  @NonNull
  public final FrameLayout rlCopy;

  @NonNull
  public final FrameLayout rlDelete;

  @NonNull
  public final FrameLayout rlDeleteIllegalFile;

  @NonNull
  public final FrameLayout rlDetail;

  @NonNull
  public final FrameLayout rlFileAppeal;

  @NonNull
  public final FrameLayout rlHideVideo;

  @NonNull
  public final FrameLayout rlMove;

  @NonNull
  public final FrameLayout rlMoveSafeBox;

  @NonNull
  public final FrameLayout rlMoveToBackup;

  @NonNull
  public final FrameLayout rlMoveToResource;

  @NonNull
  public final FrameLayout rlOnlinePrint;

  @NonNull
  public final FrameLayout rlOpenFileByExternalApp;

  @NonNull
  public final FrameLayout rlSelectFile;

  /**
   * The only field typed as plain RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * First of six LinearLayout sections numbered by tens, 10 through 60. Each has its own id and
   * its own lookup, so adding a section means a new field, a constructor parameter and a bind
   * step.
   */
  @NonNull
  public final LinearLayout sectionLayout10;

  @NonNull
  public final LinearLayout sectionLayout20;

  @NonNull
  public final LinearLayout sectionLayout30;

  @NonNull
  public final LinearLayout sectionLayout40;

  @NonNull
  public final LinearLayout sectionLayout50;

  @NonNull
  public final LinearLayout sectionLayout60;

  @NonNull
  public final TextView tvAddToAlbum;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvDownloadToLocal;

  @NonNull
  public final TextView tvFileAppeal;

  @NonNull
  public final TextView tvGenerateReport;

  @NonNull
  public final TextView tvHideVideo;

  @NonNull
  public final TextView tvMoveSafeBox;

  @NonNull
  public final TextView tvMoveToBackup;

  @NonNull
  public final TextView tvMoveToResource;

  @NonNull
  public final TextView tvMoveToResourceTimeLimit;

  @NonNull
  public final TextView tvOnlineUncompress;

  @NonNull
  public final TextView tvPrivateShare;

  @NonNull
  public final TextView tvPrivateShareHint;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareGuide;

  @NonNull
  public final TextView tvStar;

  /**
   * Only stores references and performs no lookups or checks, so it relies on its caller, bind, to
   * pass non-null views. Parameters are positional and many share a type; there are 21 FrameLayout
   * parameters alone. Swapping two of them still compiles but wires the wrong views, so keep the
   * argument order in bind identical to this list.
   */
  public FragmentBottomSheetFileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAddTo, @NonNull LinearLayout btnBackup,
      @NonNull LinearLayout btnSavePhotos, @NonNull FrameLayout btnUseCover,
      @NonNull FrameLayout btnVideoDownload, @NonNull View divider,
      @NonNull FrameLayout fileDownloadToLocal, @NonNull DtIconFontTextView fileDownloaded,
      @NonNull FrameLayout fileGenerateReport, @NonNull ImageView fileImageView,
      @NonNull TextView fileNameTextView, @NonNull LinearLayout fileRenameAction,
      @NonNull TextView fileSizeDate, @NonNull ImageView icHideVideo, @NonNull ImageView icSave,
      @NonNull ImageView iconDownloadToLocal, @NonNull ImageView iconGenerateReport,
      @NonNull DtIconFontTextView iconNotBackedUp, @NonNull ImageView iconPrivateShare,
      @NonNull ImageView iconRename, @NonNull ImageView iconSelect, @NonNull ImageView iconShare,
      @NonNull ImageView iconShareGuide, @NonNull ImageView iconStar, @NonNull ImageView imgAddToAlbum,
      @NonNull ImageView imgFileAppeal, @NonNull FrameLayout layoutScanText,
      @NonNull LinearLayout llBackupShareGuide, @NonNull LinearLayout llPrivateShare,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llStar,
      @NonNull FrameLayout onlineUnCompress, @NonNull PayWallRelativeLayout payWallLayout,
      @NonNull FrameLayout rlAddToAlbumDrive, @NonNull FrameLayout rlConvertOther,
      @NonNull FrameLayout rlCopy, @NonNull FrameLayout rlDelete,
      @NonNull FrameLayout rlDeleteIllegalFile, @NonNull FrameLayout rlDetail,
      @NonNull FrameLayout rlFileAppeal, @NonNull FrameLayout rlHideVideo,
      @NonNull FrameLayout rlMove, @NonNull FrameLayout rlMoveSafeBox,
      @NonNull FrameLayout rlMoveToBackup, @NonNull FrameLayout rlMoveToResource,
      @NonNull FrameLayout rlOnlinePrint, @NonNull FrameLayout rlOpenFileByExternalApp,
      @NonNull FrameLayout rlSelectFile, @NonNull RelativeLayout rlTitle,
      @NonNull LinearLayout sectionLayout10, @NonNull LinearLayout sectionLayout20,
      @NonNull LinearLayout sectionLayout30, @NonNull LinearLayout sectionLayout40,
      @NonNull LinearLayout sectionLayout50, @NonNull LinearLayout sectionLayout60,
      @NonNull TextView tvAddToAlbum, @NonNull TextView tvBackup,
      @NonNull TextView tvDownloadToLocal, @NonNull TextView tvFileAppeal,
      @NonNull TextView tvGenerateReport, @NonNull TextView tvHideVideo,
      @NonNull TextView tvMoveSafeBox, @NonNull TextView tvMoveToBackup,
      @NonNull TextView tvMoveToResource, @NonNull TextView tvMoveToResourceTimeLimit,
      @NonNull TextView tvOnlineUncompress, @NonNull TextView tvPrivateShare,
      @NonNull TextView tvPrivateShareHint, @NonNull TextView tvRename, @NonNull TextView tvSave,
      @NonNull TextView tvShare, @NonNull TextView tvShareGuide, @NonNull TextView tvStar) {
    // The same object bind received, now typed as LinearLayout.
    this.rootView = rootView;
    this.btnAddTo = btnAddTo;
    this.btnBackup = btnBackup;
    this.btnSavePhotos = btnSavePhotos;
    this.btnUseCover = btnUseCover;
    this.btnVideoDownload = btnVideoDownload;
    this.divider = divider;
    this.fileDownloadToLocal = fileDownloadToLocal;
    this.fileDownloaded = fileDownloaded;
    this.fileGenerateReport = fileGenerateReport;
    this.fileImageView = fileImageView;
    this.fileNameTextView = fileNameTextView;
    this.fileRenameAction = fileRenameAction;
    this.fileSizeDate = fileSizeDate;
    this.icHideVideo = icHideVideo;
    this.icSave = icSave;
    this.iconDownloadToLocal = iconDownloadToLocal;
    this.iconGenerateReport = iconGenerateReport;
    this.iconNotBackedUp = iconNotBackedUp;
    this.iconPrivateShare = iconPrivateShare;
    this.iconRename = iconRename;
    this.iconSelect = iconSelect;
    this.iconShare = iconShare;
    this.iconShareGuide = iconShareGuide;
    this.iconStar = iconStar;
    this.imgAddToAlbum = imgAddToAlbum;
    this.imgFileAppeal = imgFileAppeal;
    this.layoutScanText = layoutScanText;
    this.llBackupShareGuide = llBackupShareGuide;
    this.llPrivateShare = llPrivateShare;
    this.llShare = llShare;
    this.llStar = llStar;
    this.onlineUnCompress = onlineUnCompress;
    this.payWallLayout = payWallLayout;
    this.rlAddToAlbumDrive = rlAddToAlbumDrive;
    this.rlConvertOther = rlConvertOther;
    this.rlCopy = rlCopy;
    this.rlDelete = rlDelete;
    this.rlDeleteIllegalFile = rlDeleteIllegalFile;
    this.rlDetail = rlDetail;
    this.rlFileAppeal = rlFileAppeal;
    this.rlHideVideo = rlHideVideo;
    this.rlMove = rlMove;
    this.rlMoveSafeBox = rlMoveSafeBox;
    this.rlMoveToBackup = rlMoveToBackup;
    this.rlMoveToResource = rlMoveToResource;
    this.rlOnlinePrint = rlOnlinePrint;
    this.rlOpenFileByExternalApp = rlOpenFileByExternalApp;
    this.rlSelectFile = rlSelectFile;
    this.rlTitle = rlTitle;
    this.sectionLayout10 = sectionLayout10;
    this.sectionLayout20 = sectionLayout20;
    this.sectionLayout30 = sectionLayout30;
    this.sectionLayout40 = sectionLayout40;
    this.sectionLayout50 = sectionLayout50;
    this.sectionLayout60 = sectionLayout60;
    this.tvAddToAlbum = tvAddToAlbum;
    this.tvBackup = tvBackup;
    this.tvDownloadToLocal = tvDownloadToLocal;
    this.tvFileAppeal = tvFileAppeal;
    this.tvGenerateReport = tvGenerateReport;
    this.tvHideVideo = tvHideVideo;
    this.tvMoveSafeBox = tvMoveSafeBox;
    this.tvMoveToBackup = tvMoveToBackup;
    this.tvMoveToResource = tvMoveToResource;
    this.tvMoveToResourceTimeLimit = tvMoveToResourceTimeLimit;
    this.tvOnlineUncompress = tvOnlineUncompress;
    this.tvPrivateShare = tvPrivateShare;
    this.tvPrivateShareHint = tvPrivateShareHint;
    this.tvRename = tvRename;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.tvShareGuide = tvShareGuide;
    this.tvStar = tvStar;
  }

  /**
   * Returns the root stored at construction unless the handler claims this call. The cast on a
   * dispatched result means the handler must return a LinearLayout, or the caller gets
   * ClassCastException.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // The string is this method's dispatch key. Each method uses its own, so a handler can take
    // over one method without touching the others.
    if (InstrumentAPI.support(surgeon, "-518828135")) {
      // The instance is the only array element, giving the handler access to this binding's
      // fields.
      return (LinearLayout) surgeon.surgeon$dispatch("-518828135", new Object[]{this});
    }
    return rootView;
  }

  /**
   * Convenience overload. It inflates with no parent and no attachment, so the root gets no layout
   * parameters from a parent, and adding it to a container is left to the caller.
   */
  @NonNull
  public static FragmentBottomSheetFileBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    // Same interception pattern as getRoot, keyed by this overload's own string; the argument
    // array carries only the inflater.
    if (InstrumentAPI.support(surgeon, "1005505473")) {
      return (FragmentBottomSheetFileBinding) surgeon.surgeon$dispatch("1005505473",
          new Object[]{inflater});
    }
    // Delegates instead of duplicating the inflation, so the three-argument overload's own
    // dispatch check also runs when this one's does not claim the call.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is then called on it.
   */
  @NonNull
  public static FragmentBottomSheetFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1432482326")) {
      // Arguments go into the array in declaration order, with attachToParent boxed, so the
      // handler sees the same three values the caller gave.
      return (FragmentBottomSheetFileBinding) surgeon.surgeon$dispatch("-1432482326",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and bind needs that root. When parent is non-null it still supplies layout
    // parameters for the root. Attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_file, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a required view is missing the root stays
      // attached to parent even though bind then throws.
      parent.addView(root);
    }
    // bind's lookups do not depend on attachment, so the binding is the same either way.
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, including one inflated elsewhere. It
   * looks up each required child in a fixed order and stops at the first one absent. Only if all
   * are found does it cast rootView and build the binding. No field is nullable, so a layout
   * variant lacking any one id cannot be bound.
   */
  @NonNull
  public static FragmentBottomSheetFileBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    // A claimed call returns the handler's binding and skips every lookup, so this body then
    // raises no missing-id exception.
    if (InstrumentAPI.support(surgeon, "1590013617")) {
      return (FragmentBottomSheetFileBinding) surgeon.surgeon$dispatch("1590013617",
          new Object[]{rootView});
    }
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error message then names.
    int id;
    // The labeled block gives an early exit: each failed lookup breaks out to the error path after
    // the block. Normal flow cannot fall off its end, because the block finishes with a return.
    missingId: {
      // Each step sets id before its lookup, which keeps the error message accurate; were the
      // assignment moved after the call, a failure would report the previous view's id.
      id = R.id.btnAddTo;
      // findChildViewById searches the children of rootView, not rootView itself. Its generic
      // result is cast to the local's declared type, so a view of another class under this id
      // throws ClassCastException here rather than producing null.
      LinearLayout btnAddTo = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTo == null) {
        break missingId;
      }

      // Worked case: if btnAddTo is found but btnBackup is not, id now equals R.id.btnBackup, the
      // break skips every later lookup, and the exception names btnBackup's resource.
      id = R.id.btnBackup;
      LinearLayout btnBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnBackup == null) {
        break missingId;
      }

      id = R.id.btnSavePhotos;
      LinearLayout btnSavePhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePhotos == null) {
        break missingId;
      }

      id = R.id.btnUseCover;
      FrameLayout btnUseCover = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCover == null) {
        break missingId;
      }

      // Layout ids in snake_case map to camelCase names, e.g. btn_video_download becomes
      // btnVideoDownload; the local must keep the field's type.
      id = R.id.btn_video_download;
      FrameLayout btnVideoDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoDownload == null) {
        break missingId;
      }

      // Looked up as View, so this step accepts any view class and fails only when the id is
      // absent.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.file_download_to_local;
      FrameLayout fileDownloadToLocal = ViewBindings.findChildViewById(rootView, id);
      if (fileDownloadToLocal == null) {
        break missingId;
      }

      id = R.id.file_downloaded;
      DtIconFontTextView fileDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (fileDownloaded == null) {
        break missingId;
      }

      id = R.id.file_generate_report;
      FrameLayout fileGenerateReport = ViewBindings.findChildViewById(rootView, id);
      if (fileGenerateReport == null) {
        break missingId;
      }

      id = R.id.file_image_view;
      ImageView fileImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileImageView == null) {
        break missingId;
      }

      id = R.id.file_name_text_view;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.file_rename_action;
      LinearLayout fileRenameAction = ViewBindings.findChildViewById(rootView, id);
      if (fileRenameAction == null) {
        break missingId;
      }

      id = R.id.file_size_date;
      TextView fileSizeDate = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeDate == null) {
        break missingId;
      }

      id = R.id.icHideVideo;
      ImageView icHideVideo = ViewBindings.findChildViewById(rootView, id);
      if (icHideVideo == null) {
        break missingId;
      }

      id = R.id.icSave;
      ImageView icSave = ViewBindings.findChildViewById(rootView, id);
      if (icSave == null) {
        break missingId;
      }

      id = R.id.icon_download_to_local;
      ImageView iconDownloadToLocal = ViewBindings.findChildViewById(rootView, id);
      if (iconDownloadToLocal == null) {
        break missingId;
      }

      id = R.id.icon_generate_report;
      ImageView iconGenerateReport = ViewBindings.findChildViewById(rootView, id);
      if (iconGenerateReport == null) {
        break missingId;
      }

      id = R.id.icon_not_backed_up;
      DtIconFontTextView iconNotBackedUp = ViewBindings.findChildViewById(rootView, id);
      if (iconNotBackedUp == null) {
        break missingId;
      }

      id = R.id.icon_private_share;
      ImageView iconPrivateShare = ViewBindings.findChildViewById(rootView, id);
      if (iconPrivateShare == null) {
        break missingId;
      }

      id = R.id.icon_rename;
      ImageView iconRename = ViewBindings.findChildViewById(rootView, id);
      if (iconRename == null) {
        break missingId;
      }

      id = R.id.icon_select;
      ImageView iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.icon_share;
      ImageView iconShare = ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.icon_share_guide;
      ImageView iconShareGuide = ViewBindings.findChildViewById(rootView, id);
      if (iconShareGuide == null) {
        break missingId;
      }

      id = R.id.icon_star;
      ImageView iconStar = ViewBindings.findChildViewById(rootView, id);
      if (iconStar == null) {
        break missingId;
      }

      id = R.id.imgAddToAlbum;
      ImageView imgAddToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imgAddToAlbum == null) {
        break missingId;
      }

      id = R.id.imgFileAppeal;
      ImageView imgFileAppeal = ViewBindings.findChildViewById(rootView, id);
      if (imgFileAppeal == null) {
        break missingId;
      }

      id = R.id.layoutScanText;
      FrameLayout layoutScanText = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanText == null) {
        break missingId;
      }

      id = R.id.ll_backup_share_guide;
      LinearLayout llBackupShareGuide = ViewBindings.findChildViewById(rootView, id);
      if (llBackupShareGuide == null) {
        break missingId;
      }

      id = R.id.ll_private_share;
      LinearLayout llPrivateShare = ViewBindings.findChildViewById(rootView, id);
      if (llPrivateShare == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_star;
      LinearLayout llStar = ViewBindings.findChildViewById(rootView, id);
      if (llStar == null) {
        break missingId;
      }

      id = R.id.onlineUnCompress;
      FrameLayout onlineUnCompress = ViewBindings.findChildViewById(rootView, id);
      if (onlineUnCompress == null) {
        break missingId;
      }

      // The found view must be a PayWallRelativeLayout or a subclass. A plain RelativeLayout under
      // this id fails at this assignment with ClassCastException, not through the missing-id path.
      id = R.id.payWallLayout;
      PayWallRelativeLayout payWallLayout = ViewBindings.findChildViewById(rootView, id);
      if (payWallLayout == null) {
        break missingId;
      }

      id = R.id.rlAddToAlbumDrive;
      FrameLayout rlAddToAlbumDrive = ViewBindings.findChildViewById(rootView, id);
      if (rlAddToAlbumDrive == null) {
        break missingId;
      }

      id = R.id.rl_convert_other;
      FrameLayout rlConvertOther = ViewBindings.findChildViewById(rootView, id);
      if (rlConvertOther == null) {
        break missingId;
      }

      id = R.id.rl_copy;
      FrameLayout rlCopy = ViewBindings.findChildViewById(rootView, id);
      if (rlCopy == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      FrameLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rlDeleteIllegalFile;
      FrameLayout rlDeleteIllegalFile = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteIllegalFile == null) {
        break missingId;
      }

      id = R.id.rl_detail;
      FrameLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDetail == null) {
        break missingId;
      }

      id = R.id.rlFileAppeal;
      FrameLayout rlFileAppeal = ViewBindings.findChildViewById(rootView, id);
      if (rlFileAppeal == null) {
        break missingId;
      }

      id = R.id.rl_hide_video;
      FrameLayout rlHideVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlHideVideo == null) {
        break missingId;
      }

      id = R.id.rl_move;
      FrameLayout rlMove = ViewBindings.findChildViewById(rootView, id);
      if (rlMove == null) {
        break missingId;
      }

      id = R.id.rl_move_safe_box;
      FrameLayout rlMoveSafeBox = ViewBindings.findChildViewById(rootView, id);
      if (rlMoveSafeBox == null) {
        break missingId;
      }

      id = R.id.rl_move_to_backup;
      FrameLayout rlMoveToBackup = ViewBindings.findChildViewById(rootView, id);
      if (rlMoveToBackup == null) {
        break missingId;
      }

      id = R.id.rl_move_to_resource;
      FrameLayout rlMoveToResource = ViewBindings.findChildViewById(rootView, id);
      if (rlMoveToResource == null) {
        break missingId;
      }

      id = R.id.rl_online_print;
      FrameLayout rlOnlinePrint = ViewBindings.findChildViewById(rootView, id);
      if (rlOnlinePrint == null) {
        break missingId;
      }

      id = R.id.rl_open_file_by_external_app;
      FrameLayout rlOpenFileByExternalApp = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenFileByExternalApp == null) {
        break missingId;
      }

      id = R.id.rl_select_file;
      FrameLayout rlSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectFile == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // The six section layouts are looked up in numeric order like the rest. A missing one stops
      // the scan before any of the tv-prefixed text views are checked.
      id = R.id.section_layout_10;
      LinearLayout sectionLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout10 == null) {
        break missingId;
      }

      id = R.id.section_layout_20;
      LinearLayout sectionLayout20 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout20 == null) {
        break missingId;
      }

      id = R.id.section_layout_30;
      LinearLayout sectionLayout30 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout30 == null) {
        break missingId;
      }

      id = R.id.section_layout_40;
      LinearLayout sectionLayout40 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout40 == null) {
        break missingId;
      }

      id = R.id.section_layout_50;
      LinearLayout sectionLayout50 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout50 == null) {
        break missingId;
      }

      id = R.id.section_layout_60;
      LinearLayout sectionLayout60 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout60 == null) {
        break missingId;
      }

      id = R.id.tvAddToAlbum;
      TextView tvAddToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToAlbum == null) {
        break missingId;
      }

      id = R.id.tvBackup;
      TextView tvBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tv_download_to_local;
      TextView tvDownloadToLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadToLocal == null) {
        break missingId;
      }

      id = R.id.tvFileAppeal;
      TextView tvFileAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvFileAppeal == null) {
        break missingId;
      }

      id = R.id.tv_generate_report;
      TextView tvGenerateReport = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateReport == null) {
        break missingId;
      }

      id = R.id.tvHideVideo;
      TextView tvHideVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvHideVideo == null) {
        break missingId;
      }

      id = R.id.tv_move_safe_box;
      TextView tvMoveSafeBox = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveSafeBox == null) {
        break missingId;
      }

      id = R.id.tv_move_to_backup;
      TextView tvMoveToBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveToBackup == null) {
        break missingId;
      }

      id = R.id.tv_move_to_resource;
      TextView tvMoveToResource = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveToResource == null) {
        break missingId;
      }

      id = R.id.tv_move_to_resource_time_limit;
      TextView tvMoveToResourceTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveToResourceTimeLimit == null) {
        break missingId;
      }

      id = R.id.tv_online_uncompress;
      TextView tvOnlineUncompress = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineUncompress == null) {
        break missingId;
      }

      id = R.id.tv_private_share;
      TextView tvPrivateShare = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateShare == null) {
        break missingId;
      }

      id = R.id.tv_private_share_hint;
      TextView tvPrivateShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateShareHint == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_guide;
      TextView tvShareGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvShareGuide == null) {
        break missingId;
      }

      // Last check; reaching the return below means every lookup succeeded.
      id = R.id.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed, so a root of the wrong
      // type fails here with ClassCastException even when every child exists. Arguments must
      // follow the constructor's parameter order exactly.
      return new FragmentBottomSheetFileBinding((LinearLayout) rootView, btnAddTo, btnBackup,
          btnSavePhotos, btnUseCover, btnVideoDownload, divider, fileDownloadToLocal,
          fileDownloaded, fileGenerateReport, fileImageView, fileNameTextView, fileRenameAction,
          fileSizeDate, icHideVideo, icSave, iconDownloadToLocal, iconGenerateReport,
          iconNotBackedUp, iconPrivateShare, iconRename, iconSelect, iconShare, iconShareGuide,
          iconStar, imgAddToAlbum, imgFileAppeal, layoutScanText, llBackupShareGuide,
          llPrivateShare, llShare, llStar, onlineUnCompress, payWallLayout, rlAddToAlbumDrive,
          rlConvertOther, rlCopy, rlDelete, rlDeleteIllegalFile, rlDetail, rlFileAppeal,
          rlHideVideo, rlMove, rlMoveSafeBox, rlMoveToBackup, rlMoveToResource, rlOnlinePrint,
          rlOpenFileByExternalApp, rlSelectFile, rlTitle, sectionLayout10, sectionLayout20,
          sectionLayout30, sectionLayout40, sectionLayout50, sectionLayout60, tvAddToAlbum,
          tvBackup, tvDownloadToLocal, tvFileAppeal, tvGenerateReport, tvHideVideo, tvMoveSafeBox,
          tvMoveToBackup, tvMoveToResource, tvMoveToResourceTimeLimit, tvOnlineUncompress,
          tvPrivateShare, tvPrivateShareHint, tvRename, tvSave, tvShare, tvShareGuide, tvStar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form so the message is readable; it throws Resources.NotFoundException
    // instead if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either inflate overload can get this exception too, since both end in bind. The
    // prefix plus the resource name gives, for a missing tv_star, a message naming that id's full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
