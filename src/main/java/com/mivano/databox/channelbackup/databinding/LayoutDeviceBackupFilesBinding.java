/*
 * Binds the device backup files block: a FrameLayout root with the btnGoOrganize TextView, a
 * FiveImageGridView, three LinearLayout rows and four count or size TextViews. Control runs from
 * inflate, which creates the view tree from the layout, into bind, which fetches all nine children
 * by id and passes them with the root to the constructor. bind fails fast with a
 * NullPointerException that names the first missing id, so an instance made by bind has every
 * field set. getRoot, inflate and bind each first offer their call to the ISurgeon in $surgeonFlag
 * through InstrumentAPI.support and return the dispatched result when accepted.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;
import com.mivano.databox.uikit.widgets.FiveImageGridView;

/**
 * 设备备份文件区块视图绑定（与 {@code layout_device_backup_files} 对应）
 */
public final class LayoutDeviceBackupFilesBinding implements ViewBinding {
  /**
   * Read into a local at the top of each method, so one call sees a single value for both the
   * support check and the dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnGoOrganize;

  @NonNull
  public final FiveImageGridView fiveImageView;

  @NonNull
  public final LinearLayout llAlbumDriveCount;

  @NonNull
  public final LinearLayout llDefaultDriveCount;

  @NonNull
  public final LinearLayout llPhotos;

  @NonNull
  public final TextView tvAlbumDriveCount;

  @NonNull
  public final TextView tvDefaultDriveCount;

  @NonNull
  public final TextView tvFileCount;

  @NonNull
  public final TextView tvFileSize;

  public LayoutDeviceBackupFilesBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnGoOrganize, @NonNull FiveImageGridView fiveImageView,
      @NonNull LinearLayout llAlbumDriveCount, @NonNull LinearLayout llDefaultDriveCount,
      @NonNull LinearLayout llPhotos, @NonNull TextView tvAlbumDriveCount,
      @NonNull TextView tvDefaultDriveCount, @NonNull TextView tvFileCount,
      @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.btnGoOrganize = btnGoOrganize;
    this.fiveImageView = fiveImageView;
    this.llAlbumDriveCount = llAlbumDriveCount;
    this.llDefaultDriveCount = llDefaultDriveCount;
    this.llPhotos = llPhotos;
    this.tvAlbumDriveCount = tvAlbumDriveCount;
    this.tvDefaultDriveCount = tvDefaultDriveCount;
    this.tvFileCount = tvFileCount;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When the check passes, the arguments go to surgeon$dispatch as an Object array, here just
    // this, and the result is cast to FrameLayout.
    if (InstrumentAPI.support(surgeon, "466387240")) return (FrameLayout) surgeon.surgeon$dispatch("466387240", new Object[]{this});
    return rootView;
  }

  @NonNull
  public static LayoutDeviceBackupFilesBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2001965739")) return (LayoutDeviceBackupFilesBinding) surgeon.surgeon$dispatch("2001965739", new Object[]{inflater});
    // Equivalent to calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceBackupFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2048465504")) return (LayoutDeviceBackupFilesBinding) surgeon.surgeon$dispatch("-2048465504", new Object[]{inflater, parent, attachToParent});
    // parent is given only so LayoutInflater can build layout params for the root; passing false
    // keeps the return value the inflated root, which bind expects.
    View root = inflater.inflate(R.layout.layout_device_backup_files, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceBackupFilesBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1621111687")) return (LayoutDeviceBackupFilesBinding) surgeon.surgeon$dispatch("-1621111687", new Object[]{rootView});
    int id;
    // Order matters only for the error: with both fiveImageView and tvFileSize missing, the break
    // at fiveImageView leaves id set to R.id.fiveImageView, and that is the name reported.
    missingId: {
      id = R.id.btnGoOrganize;
      TextView btnGoOrganize = ViewBindings.findChildViewById(rootView, id);
      if (btnGoOrganize == null) {
        break missingId;
      }

      id = R.id.fiveImageView;
      FiveImageGridView fiveImageView = ViewBindings.findChildViewById(rootView, id);
      if (fiveImageView == null) {
        break missingId;
      }

      id = R.id.llAlbumDriveCount;
      LinearLayout llAlbumDriveCount = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumDriveCount == null) {
        break missingId;
      }

      id = R.id.llDefaultDriveCount;
      LinearLayout llDefaultDriveCount = ViewBindings.findChildViewById(rootView, id);
      if (llDefaultDriveCount == null) {
        break missingId;
      }

      id = R.id.llPhotos;
      LinearLayout llPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llPhotos == null) {
        break missingId;
      }

      id = R.id.tvAlbumDriveCount;
      TextView tvAlbumDriveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumDriveCount == null) {
        break missingId;
      }

      id = R.id.tvDefaultDriveCount;
      TextView tvDefaultDriveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultDriveCount == null) {
        break missingId;
      }

      id = R.id.tvFileCount;
      TextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCount == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise ClassCastException is
      // thrown here after all lookups succeeded.
      return new LayoutDeviceBackupFilesBinding((FrameLayout) rootView, btnGoOrganize, fiveImageView,
          llAlbumDriveCount, llDefaultDriveCount, llPhotos, tvAlbumDriveCount, tvDefaultDriveCount,
          tvFileCount, tvFileSize);
    }
    // getResourceName resolves the stored id through the root's resources to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
