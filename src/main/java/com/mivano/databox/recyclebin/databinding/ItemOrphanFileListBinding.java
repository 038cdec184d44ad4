/*
 * Binds the item_orphan_file_list layout, whose root is a RelativeLayout, to typed fields for a
 * selection indicator, an icon, and the file name and size texts. inflate produces the view tree;
 * bind resolves each child by id in turn, and the constructor stores them. layoutRoot and rootView
 * end up as the same RelativeLayout. Every public method first checks the static $surgeonFlag hook
 * with InstrumentAPI.support and, when that key is supported, returns the hook's dispatched result
 * instead.
 */
package com.mivano.databox.recyclebin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.recyclebin.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class ItemOrphanFileListBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * This binding types iconSelect as CommonIndicator, while the recovery child item uses
   * DocumentCommonIndicator under the same id.
   */
  @NonNull
  public final CommonIndicator iconSelect;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  public ItemOrphanFileListBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonIndicator iconSelect, @NonNull ImageView imgIcon,
      @NonNull RelativeLayout layoutRoot, @NonNull TextView tvFileName,
      @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.iconSelect = iconSelect;
    this.imgIcon = imgIcon;
    this.layoutRoot = layoutRoot;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-224040456")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-224040456", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemOrphanFileListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-504599615")) {
      return (ItemOrphanFileListBinding) surgeon.surgeon$dispatch("-504599615",
          new Object[]{inflater});
    }
    // Delegates with a null parent and attachToParent false, so nothing is added to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrphanFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1987575228")) {
      return (ItemOrphanFileListBinding) surgeon.surgeon$dispatch("-1987575228",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attach set to false and adding the root by hand keeps root as the inflated
    // RelativeLayout for bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_orphan_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrphanFileListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "658209629")) {
      return (ItemOrphanFileListBinding) surgeon.surgeon$dispatch("658209629",
          new Object[]{rootView});
    }
    int id;
    // A missing view breaks out with id still set to its resource, which becomes the exception
    // text below. Lookups stop at the first missing view, so a layout lacking both tvFileName and
    // tvFileSize reports only tvFileName.
    missingId: {
      id = R.id.iconSelect;
      CommonIndicator iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, and a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      return new ItemOrphanFileListBinding((RelativeLayout) rootView, iconSelect, imgIcon,
          layoutRoot, tvFileName, tvFileSize);
    }
    // getResourceName returns the full package:type/entry name of the id, which the message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
