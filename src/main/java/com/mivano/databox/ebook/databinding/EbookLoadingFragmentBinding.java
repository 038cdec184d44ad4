/*
 * Holds typed references to the views of the ebook loading layout and builds them either by
 * inflating that layout or by looking them up under an existing root view. Both inflate overloads
 * end in bind, which resolves every child view by ID in a fixed order before calling the
 * constructor, so an instance built through bind has all thirteen fields set. Each public method
 * first offers its call to $surgeonFlag through InstrumentAPI.support with its own key string.
 * When that check accepts the key, the method returns whatever surgeon$dispatch produces instead
 * of running its own body.
 */
package com.mivano.databox.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.ebook.R;

public final class EbookLoadingFragmentBinding implements ViewBinding {
  /**
   * Read at the start of getRoot, both inflate overloads and bind; when InstrumentAPI.support
   * accepts it for the method's key, that method's work is handed to this object's
   * surgeon$dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * The layout's outermost view, returned by getRoot; bind casts the view it receives to
   * RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar fileDownloadingProgress;

  @NonNull
  public final LinearLayout fileNormalInfo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout layoutAction;

  @NonNull
  public final TextView tvActiveDownload;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvStartDownload;

  @NonNull
  public final TextView tvStartRead;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalSize;

  /**
   * Stores the given views without looking anything up or checking them; bind is the path that
   * first confirms each view was found under the root.
   */
  public EbookLoadingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar fileDownloadingProgress, @NonNull LinearLayout fileNormalInfo,
      @NonNull ImageView imageView, @NonNull FrameLayout layoutAction,
      @NonNull TextView tvActiveDownload, @NonNull TextView tvCancel, @NonNull TextView tvRetry,
      @NonNull TextView tvStartDownload, @NonNull TextView tvStartRead,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull TextView tvTotalSize) {
    this.rootView = rootView;
    this.fileDownloadingProgress = fileDownloadingProgress;
    this.fileNormalInfo = fileNormalInfo;
    this.imageView = imageView;
    this.layoutAction = layoutAction;
    this.tvActiveDownload = tvActiveDownload;
    this.tvCancel = tvCancel;
    this.tvRetry = tvRetry;
    this.tvStartDownload = tvStartDownload;
    this.tvStartRead = tvStartRead;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTotalSize = tvTotalSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The static flag is copied to a local once, so the support check and the dispatch use the
    // same object even if the field changes between them.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "294462427")) {
      // The dispatched result replaces the normal return; the arguments travel in an Object array
      // whose only element is this binding.
      return (RelativeLayout) surgeon.surgeon$dispatch("294462427", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static EbookLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "927250085")) {
      return (EbookLoadingFragmentBinding) surgeon.surgeon$dispatch("927250085",
          new Object[]{inflater});
    }
    // With a null parent and no attaching, the result is a detached view tree that the caller must
    // place in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbookLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "993327644")) {
      return (EbookLoadingFragmentBinding) surgeon.surgeon$dispatch("993327644",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind needs; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.ebook_loading_fragment, parent, false);
    // Attaching happens by hand after inflation, so a true attachToParent requires a non-null
    // parent or parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookLoadingFragmentBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-222157469")) {
      return (EbookLoadingFragmentBinding) surgeon.surgeon$dispatch("-222157469",
          new Object[]{rootView});
    }
    // Leaves the block with the ID of the first missing view.
    int id;
    // Because id is overwritten just before each lookup, it names the failing view when a break
    // exits; for example, if only tv_retry is absent, the first six lookups succeed, id holds
    // R.id.tv_retry, and the exception names that resource.
    missingId: {
      id = R.id.file_downloading_progress;
      ProgressBar fileDownloadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (fileDownloadingProgress == null) {
        break missingId;
      }

      id = R.id.file_normal_info;
      LinearLayout fileNormalInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fileNormalInfo == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_action;
      FrameLayout layoutAction = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.tv_active_download;
      TextView tvActiveDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActiveDownload == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_start_download;
      TextView tvStartDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartDownload == null) {
        break missingId;
      }

      id = R.id.tv_start_read;
      TextView tvStartRead = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartRead == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_totalSize;
      TextView tvTotalSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views; the root cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new EbookLoadingFragmentBinding((RelativeLayout) rootView, fileDownloadingProgress,
          fileNormalInfo, imageView, layoutAction, tvActiveDownload, tvCancel, tvRetry,
          tvStartDownload, tvStartRead, tvSubTitle, tvTitle, tvTotalSize);
    }
    // Turns the numeric ID left in id into its full resource name so the exception message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
