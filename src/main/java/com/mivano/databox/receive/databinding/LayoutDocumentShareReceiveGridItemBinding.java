/*
 * Builds typed references to the views of the layout_document_share_receive_grid_item layout,
 * whose root is a RelativeLayout. The one-argument inflate calls the three-argument inflate, which
 * inflates the layout and passes its root to bind. bind looks up each required child by id and
 * builds the binding, or throws an exception naming the first id it could not find. Every method
 * first checks the static $surgeonFlag hook. When the hook supports that method's key, the call is
 * dispatched to the hook and its result is returned instead.
 */
package com.mivano.databox.receive.databinding;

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
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;
import com.mivano.databox.uikit.widgets.UploadingProgressRing;

public final class LayoutDocumentShareReceiveGridItemBinding implements ViewBinding {
  /**
   * Static hook read at the start of every method. A method runs its own body only when
   * InstrumentAPI.support reports no support for that method's key.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dtFileMore;

  @NonNull
  public final FrameLayout fileDownloading;

  @NonNull
  public final DtIconFontTextView fileDownloadingIcon;

  @NonNull
  public final UploadingProgressRing fileDownloadingProgress;

  @NonNull
  public final DtIconFontTextView fileItemDownloaded;

  @NonNull
  public final LinearLayout fileMore;

  @NonNull
  public final CommonIndicator iconSelectAll;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivUpdateTag;

  @NonNull
  public final FrameLayout maskRepresentingDisabledState;

  /**
   * Holds the same object as rootView, because bind casts the one root view and passes it for
   * both.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvFileCreateTime;

  @NonNull
  public final TextView tvFilename;

  /**
   * Stores the views as given, with no lookups or checks. bind is the path that first confirms
   * every child exists.
   */
  public LayoutDocumentShareReceiveGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dtFileMore, @NonNull FrameLayout fileDownloading,
      @NonNull DtIconFontTextView fileDownloadingIcon,
      @NonNull UploadingProgressRing fileDownloadingProgress,
      @NonNull DtIconFontTextView fileItemDownloaded, @NonNull LinearLayout fileMore,
      @NonNull CommonIndicator iconSelectAll, @NonNull ImageView img,
      @NonNull LinearLayout itemLayout, @NonNull ImageView ivPlay, @NonNull ImageView ivUpdateTag,
      @NonNull FrameLayout maskRepresentingDisabledState, @NonNull RelativeLayout root,
      @NonNull TextView tvFileCreateTime, @NonNull TextView tvFilename) {
    this.rootView = rootView;
    this.dtFileMore = dtFileMore;
    this.fileDownloading = fileDownloading;
    this.fileDownloadingIcon = fileDownloadingIcon;
    this.fileDownloadingProgress = fileDownloadingProgress;
    this.fileItemDownloaded = fileItemDownloaded;
    this.fileMore = fileMore;
    this.iconSelectAll = iconSelectAll;
    this.img = img;
    this.itemLayout = itemLayout;
    this.ivPlay = ivPlay;
    this.ivUpdateTag = ivUpdateTag;
    this.maskRepresentingDisabledState = maskRepresentingDisabledState;
    this.root = root;
    this.tvFileCreateTime = tvFileCreateTime;
    this.tvFilename = tvFilename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon $surgeon = $surgeonFlag;
    // When the hook supports this key, surgeon$dispatch gets this binding as its only argument and
    // its result is cast to RelativeLayout. Otherwise the root captured by bind is returned.
    if (InstrumentAPI.support($surgeon, "1150213900")) {
      return (RelativeLayout)$surgeon.surgeon$dispatch("1150213900", new Object[]{ this });
    }
    return rootView;
  }

  @NonNull
  public static LayoutDocumentShareReceiveGridItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "1874337733")) {
      return (LayoutDocumentShareReceiveGridItemBinding)$surgeon.surgeon$dispatch("1874337733", new Object[]{ inflater });
    }
    // Same as inflating with no parent and no attach, so the root's layout params are not
    // generated from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentShareReceiveGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "-864975750")) {
      return (LayoutDocumentShareReceiveGridItemBinding)$surgeon.surgeon$dispatch("-864975750", new Object[]{ inflater, parent, attachToParent });
    }
    // Passing false stops the inflater from attaching the view, while a non-null parent still lets
    // it build the root's layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_document_share_receive_grid_item, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind both checks and wraps the new root, so a layout that lacks any required id makes
    // inflate throw as well.
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentShareReceiveGridItemBinding bind(@NonNull View rootView) {
    ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "1884048641")) {
      return (LayoutDocumentShareReceiveGridItemBinding)$surgeon.surgeon$dispatch("1884048641", new Object[]{ rootView });
    }
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // id always holds the id most recently looked up, so after a break it names the view that came
    // back null. Checks run in a fixed order and only the first missing view is reported. For
    // example, if both img and ivPlay are absent, the loop stops at img and the message names img.
    missingId: {
      id = R.id.dt_file_more;
      // findChildViewById searches the views under rootView, so a match on rootView's own id does
      // not count.
      LinearLayout dtFileMore = ViewBindings.findChildViewById(rootView, id);
      if (dtFileMore == null) {
        break missingId;
      }

      id = R.id.file_downloading;
      FrameLayout fileDownloading = ViewBindings.findChildViewById(rootView, id);
      if (fileDownloading == null) {
        break missingId;
      }

      id = R.id.file_downloading_icon;
      DtIconFontTextView fileDownloadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileDownloadingIcon == null) {
        break missingId;
      }

      id = R.id.file_downloading_progress;
      UploadingProgressRing fileDownloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (fileDownloadingProgress == null) {
        break missingId;
      }

      id = R.id.file_item_downloaded;
      DtIconFontTextView fileItemDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (fileItemDownloaded == null) {
        break missingId;
      }

      id = R.id.file_more;
      LinearLayout fileMore = ViewBindings.findChildViewById(rootView, id);
      if (fileMore == null) {
        break missingId;
      }

      id = R.id.icon_select_all;
      CommonIndicator iconSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectAll == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_update_tag;
      ImageView ivUpdateTag = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateTag == null) {
        break missingId;
      }

      id = R.id.maskRepresentingDisabledState;
      FrameLayout maskRepresentingDisabledState = ViewBindings.findChildViewById(rootView, id);
      if (maskRepresentingDisabledState == null) {
        break missingId;
      }

      // This is not a lookup, so id is left unchanged. The root is reused by casting, which throws
      // ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_file_create_time;
      TextView tvFileCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView tvFilename = ViewBindings.findChildViewById(rootView, id);
      if (tvFilename == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. rootView is cast again to fill the
      // rootView field.
      return new LayoutDocumentShareReceiveGridItemBinding((RelativeLayout) rootView, dtFileMore,
          fileDownloading, fileDownloadingIcon, fileDownloadingProgress, fileItemDownloaded,
          fileMore, iconSelectAll, img, itemLayout, ivPlay, ivUpdateTag,
          maskRepresentingDisabledState, root, tvFileCreateTime, tvFilename);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. The message
    // therefore reads like "Missing required view with ID: <package>:id/img" rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never built with a null view. Callers of inflate get this same exception,
    // because inflate ends in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
