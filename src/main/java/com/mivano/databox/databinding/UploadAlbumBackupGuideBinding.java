/*
 * Inflates or wraps the backup guide layout, a LinearLayout root with an image, three TextViews, a
 * ConstraintLayout and two plain header views. The inflate overloads end in bind, which looks up
 * the seven children by id in a fixed order. It returns a binding only if all seven are found and
 * otherwise throws an exception naming the first missing id. UploadWidgetLayoutBinding also calls
 * bind on a guide embedded in its own layout. Each method first lets $surgeonFlag answer through
 * surgeon$dispatch when InstrumentAPI.support accepts that method's key.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;

public final class UploadAlbumBackupGuideBinding implements ViewBinding {
  /**
   * Static and shared by all methods; each reads it into a local before the support check.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backupImage;

  @NonNull
  public final View bottomHeader;

  @NonNull
  public final TextView openBackup;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topDecoration;

  @NonNull
  public final View topHeader;

  public UploadAlbumBackupGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backupImage, @NonNull View bottomHeader, @NonNull TextView openBackup,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull ConstraintLayout topDecoration,
      @NonNull View topHeader) {
    this.rootView = rootView;
    this.backupImage = backupImage;
    this.bottomHeader = bottomHeader;
    this.openBackup = openBackup;
    this.subtitle = subtitle;
    this.title = title;
    this.topDecoration = topDecoration;
    this.topHeader = topHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "591864820")) {
      return (LinearLayout) iSurgeon.surgeon$dispatch("591864820", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static UploadAlbumBackupGuideBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-1335741916")) {
      return (UploadAlbumBackupGuideBinding) iSurgeon.surgeon$dispatch("-1335741916", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadAlbumBackupGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "829060919")) {
      return (UploadAlbumBackupGuideBinding) iSurgeon.surgeon$dispatch("829060919", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // Attach is false so the parent only supplies layout params; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.upload_album_backup_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadAlbumBackupGuideBinding bind(@NonNull View rootView) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "555356286")) {
      return (UploadAlbumBackupGuideBinding) iSurgeon.surgeon$dispatch("555356286", new Object[]{rootView});
    }
    // id holds the id of the view being looked up, reported if it is missing.
    int id;
    // id is set before each lookup and the block exits at the first null, so the message names the
    // first missing view in this order; for example, if backup_image and subtitle are both absent,
    // only backup_image is reported.
    missingId: {
      id = R.id.backup_image;
      // The result type is taken from the variable, so a view with this id but another class
      // throws ClassCastException rather than the missing-view exception.
      ImageView backupImage = ViewBindings.findChildViewById(rootView, id);
      if (backupImage == null) {
        break missingId;
      }

      id = R.id.bottom_header;
      View bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }

      id = R.id.open_backup;
      TextView openBackup = ViewBindings.findChildViewById(rootView, id);
      if (openBackup == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_decoration;
      ConstraintLayout topDecoration = ViewBindings.findChildViewById(rootView, id);
      if (topDecoration == null) {
        break missingId;
      }

      id = R.id.top_header;
      View topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children are found; a root of
      // another type with every child present throws ClassCastException here.
      return new UploadAlbumBackupGuideBinding((LinearLayout) rootView, backupImage, bottomHeader,
          openBackup, subtitle, title, topDecoration, topHeader);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
