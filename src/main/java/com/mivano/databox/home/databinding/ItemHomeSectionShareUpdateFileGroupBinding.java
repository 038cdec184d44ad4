/*
 * Binds the file group, a LinearLayout holding two file blocks, each wrapped in its own
 * ItemHomeSectionShareUpdateFileBlockBinding. inflate builds a detached root from the file-group
 * layout, optionally adds it to a parent, and passes it to bind. bind finds the first block and
 * binds it fully, then does the same for the second, so the whole subtree is checked before a
 * binding is returned. The share-update binding reaches this class by calling bind on its
 * layoutFileGroup child. Each method first defers to the ISurgeon hook when the hook reports
 * support for that method's key.
 */
package com.mivano.databox.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.home.R;

public final class ItemHomeSectionShareUpdateFileGroupBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemHomeSectionShareUpdateFileBlockBinding layoutFileBlockFirst;

  @NonNull
  public final ItemHomeSectionShareUpdateFileBlockBinding layoutFileBlockSecond;

  public ItemHomeSectionShareUpdateFileGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHomeSectionShareUpdateFileBlockBinding layoutFileBlockFirst,
      @NonNull ItemHomeSectionShareUpdateFileBlockBinding layoutFileBlockSecond) {
    this.rootView = rootView;
    this.layoutFileBlockFirst = layoutFileBlockFirst;
    this.layoutFileBlockSecond = layoutFileBlockSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-549540313")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-549540313", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionShareUpdateFileGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1097291521")) {
      return (ItemHomeSectionShareUpdateFileGroupBinding) surgeon.surgeon$dispatch("1097291521",
          new Object[]{inflater});
    }
    // Same as passing a null parent and false, which leaves the new root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionShareUpdateFileGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "132218318")) {
      return (ItemHomeSectionShareUpdateFileGroupBinding) surgeon.surgeon$dispatch("132218318",
          new Object[]{inflater, parent, attachToParent});
    }
    // Attaching is left to the addView below; the inflater only uses parent for layout params.
    View root = inflater.inflate(R.layout.item_home_section_share_update_file_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionShareUpdateFileGroupBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "318151957")) {
      return (ItemHomeSectionShareUpdateFileGroupBinding) surgeon.surgeon$dispatch("318151957",
          new Object[]{rootView});
    }
    int id;
    missingId: {
      // Each block is found by id in this group's root, and its own children are then checked by
      // the file block's bind.
      id = R.id.layoutFileBlockFirst;
      View layoutFileBlockFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileBlockFirst == null) {
        break missingId;
      }
      // If this nested bind throws, the message names a file-block id such as tvInfo, and the
      // second block is never looked up.
      ItemHomeSectionShareUpdateFileBlockBinding binding_layoutFileBlockFirst = ItemHomeSectionShareUpdateFileBlockBinding.bind(layoutFileBlockFirst);

      id = R.id.layoutFileBlockSecond;
      View layoutFileBlockSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileBlockSecond == null) {
        break missingId;
      }
      ItemHomeSectionShareUpdateFileBlockBinding binding_layoutFileBlockSecond = ItemHomeSectionShareUpdateFileBlockBinding.bind(layoutFileBlockSecond);

      // The root is cast only here, after both blocks are bound, so a root that is not a
      // LinearLayout fails with ClassCastException.
      return new ItemHomeSectionShareUpdateFileGroupBinding((LinearLayout) rootView,
          binding_layoutFileBlockFirst, binding_layoutFileBlockSecond);
    }
    // If layoutFileBlockFirst is present but layoutFileBlockSecond is not, id was last set to the
    // second block's id, so the message names layoutFileBlockSecond.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
