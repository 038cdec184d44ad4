/*
 * Binds the item_album_backup_folder_title layout, a LinearLayout root with one required TextView,
 * tvOther. inflate creates the tree and passes the root to bind, which checks that the single
 * child exists before constructing the binding. Every method defers to the static $surgeonFlag
 * handler when InstrumentAPI.support accepts its key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class ItemAlbumBackupFolderTitleBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvOther;

  public ItemAlbumBackupFolderTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOther) {
    this.rootView = rootView;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "708048693")) {
      // The dispatched value is cast to LinearLayout and returned in place of rootView.
      return (LinearLayout) surgeon.surgeon$dispatch("708048693", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemAlbumBackupFolderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1859889195")) {
      return (ItemAlbumBackupFolderTitleBinding) surgeon.surgeon$dispatch("-1859889195", new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBackupFolderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1425545852")) {
      return (ItemAlbumBackupFolderTitleBinding) surgeon.surgeon$dispatch("-1425545852", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)});
    }
    // Passing false keeps the inflated row as the returned view; a non-null parent only supplies
    // its layout params.
    View root = inflater.inflate(R.layout.item_album_backup_folder_title, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBackupFolderTitleBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1116982627")) {
      return (ItemAlbumBackupFolderTitleBinding) surgeon.surgeon$dispatch("-1116982627", new Object[]{rootView});
    }
    // With a single required child, a plain null check stands in for the labeled block that the
    // other bindings use for several lookups in sequence.
    int id = R.id.tv_other;
    TextView tvOther = ViewBindings.findChildViewById(rootView, id);
    if (tvOther == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
    return new ItemAlbumBackupFolderTitleBinding((LinearLayout) rootView, tvOther);
  }
}
