/*
 * Inflates or wraps the upload widget layout: a LinearLayout root with a close ImageView, three
 * TextViews and an embedded backup guide that gets its own UploadAlbumBackupGuideBinding. The
 * inflate overloads end in bind, which finds the five outer views in order and then hands the
 * guide view to UploadAlbumBackupGuideBinding.bind. Each method first lets $surgeonFlag answer
 * through surgeon$dispatch when InstrumentAPI.support accepts that method's key.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;

public final class UploadWidgetLayoutBinding implements ViewBinding {
  /**
   * Static and shared by all methods; each copies it into a local before the support check.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView firstItem;

  @NonNull
  public final TextView secondItem;

  @NonNull
  public final TextView title;

  @NonNull
  public final UploadAlbumBackupGuideBinding uploadAlbumBackupGuide;

  public UploadWidgetLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView firstItem, @NonNull TextView secondItem, @NonNull TextView title,
      @NonNull UploadAlbumBackupGuideBinding uploadAlbumBackupGuide) {
    this.rootView = rootView;
    this.close = close;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.title = title;
    this.uploadAlbumBackupGuide = uploadAlbumBackupGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-1824700943")) {
      return (LinearLayout) iSurgeon.surgeon$dispatch("-1824700943", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static UploadWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "1492810564")) {
      return (UploadWidgetLayoutBinding) iSurgeon.surgeon$dispatch("1492810564", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "-1172875395")) {
      return (UploadWidgetLayoutBinding) iSurgeon.surgeon$dispatch("-1172875395", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // Attach is false so the parent only supplies layout params; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.upload_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadWidgetLayoutBinding bind(@NonNull View rootView) {
    ISurgeon iSurgeon = $surgeonFlag;
    if (InstrumentAPI.support(iSurgeon, "860294788")) {
      return (UploadWidgetLayoutBinding) iSurgeon.surgeon$dispatch("860294788", new Object[]{rootView});
    }
    // id holds the id of the view being looked up, reported if it is missing.
    int id;
    // The labeled block ends at the first null lookup with id still holding that view's id, so
    // only the first missing view in this order is reported.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.first_item;
      TextView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.second_item;
      TextView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      // The embedded guide must also contain a view with R.id.title, so both views with that id
      // sit under this root, and either one could match this lookup.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_album_backup_guide;
      // Kept as a plain View because only the guide's root is needed here; its typed children come
      // from the nested bind.
      View uploadAlbumBackupGuide = ViewBindings.findChildViewById(rootView, id);
      if (uploadAlbumBackupGuide == null) {
        break missingId;
      }
      // Runs only after all five outer views are found. If the guide lacks one of its own seven
      // views, that bind's exception names the inner id and passes out of this method unchanged. A
      // guide root that is not a LinearLayout throws ClassCastException.
      UploadAlbumBackupGuideBinding binduploadAlbumBackupGuide = UploadAlbumBackupGuideBinding.bind(uploadAlbumBackupGuide);

      // The nested binding is stored in place of the raw view, and its getRoot returns the view
      // found above.
      return new UploadWidgetLayoutBinding((LinearLayout) rootView, close, firstItem, secondItem,
          title, binduploadAlbumBackupGuide);
    }
    // Converts the id of the failed outer lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
