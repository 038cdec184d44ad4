/*
 * Binds the item_my_backup_device_empty layout, a FrameLayout root with one ImageView. inflate
 * creates the tree and calls bind, which looks up that single image by ID and either builds the
 * holder or throws naming the ID. Every public method can instead be answered by surgeon$dispatch
 * when InstrumentAPI.support accepts the static $surgeonFlag.
 */
package com.mivano.databox.channelbackup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.channelbackup.R;

public final class ItemMyBackupDeviceEmptyBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  public ItemMyBackupDeviceEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1514621673")) {
      return (FrameLayout) surgeon.surgeon$dispatch("1514621673", new Object[]{this});
    }
    // Without a dispatch this is the same root view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemMyBackupDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1860049683")) {
      return (ItemMyBackupDeviceEmptyBinding) surgeon.surgeon$dispatch("-1860049683",
          new Object[]{inflater});
    }
    // Yields a detached root; the one-argument form never touches a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBackupDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1735951232")) {
      return (ItemMyBackupDeviceEmptyBinding) surgeon.surgeon$dispatch("1735951232",
          new Object[]{inflater, parent, attachToParent});
    }
    // inflate gets attachToRoot false so it returns the root, not parent; adding to parent happens
    // only in the step below.
    View root = inflater.inflate(R.layout.item_my_backup_device_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBackupDeviceEmptyBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1878304359")) {
      return (ItemMyBackupDeviceEmptyBinding) surgeon.surgeon$dispatch("-1878304359",
          new Object[]{rootView});
    }
    // Set before the lookup so the throw below can name the ID.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a tree that has the image but another root type
      // throws ClassCastException.
      return new ItemMyBackupDeviceEmptyBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
