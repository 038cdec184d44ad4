/*
 * Wraps the item_bottom_sheet_preview_avatar layout, whose root is itself the one ImageView, so
 * rootView and ivAvatar hold the same object. Both inflate overloads create that view and hand it
 * to bind. bind casts the root instead of searching its children. getRoot and the static methods
 * return the $surgeonFlag hook's dispatched result when it supports their key.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.R;

public final class ItemBottomSheetPreviewAvatarBinding implements ViewBinding {
  /**
   * When InstrumentAPI.support accepts the key, the method's arguments are passed to
   * surgeon$dispatch. No code in this class assigns the hook.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView ivAvatar;

  public ItemBottomSheetPreviewAvatarBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    if (InstrumentAPI.support($surgeonFlag,"-2007136281")) {
      return (ImageView) $surgeonFlag.surgeon$dispatch("-2007136281",new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetPreviewAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag,"881707172")) {
      return (ItemBottomSheetPreviewAvatarBinding) $surgeonFlag.surgeon$dispatch("881707172",new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetPreviewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag,"-1859613793")) {
      return (ItemBottomSheetPreviewAvatarBinding) $surgeonFlag.surgeon$dispatch("-1859613793",new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attach false keeps the parent's layout params. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_bottom_sheet_preview_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetPreviewAvatarBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag,"-771206490")) {
      return (ItemBottomSheetPreviewAvatarBinding) $surgeonFlag.surgeon$dispatch("-771206490",new Object[]{rootView});
    }
    // There is no child lookup here, so no id exists to report. A null root is rejected by
    // parameter name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as the avatar itself. A root of any other view type makes this cast throw
    // ClassCastException.
    ImageView ivAvatar = (ImageView) rootView;

    return new ItemBottomSheetPreviewAvatarBinding((ImageView) rootView, ivAvatar);
  }
}
