/*
 * Binds the item_preview_compress_details layout to one object holding its ConstraintLayout root
 * and five required children. The two inflate methods both funnel into bind, which can also be
 * called directly on an already inflated root. bind looks up each child by ID in a fixed order and
 * throws on the first one it cannot find, so an object exists only when every field is filled.
 * getRoot and each factory first check the shared static $surgeonFlag and return the dispatched
 * result when InstrumentAPI supports that method's key.
 */
package com.mivano.databox.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.preview.R;
import com.mivano.databox.uikit.widgets.CommonIndicator;

public final class ItemPreviewCompressDetailsBinding implements ViewBinding {
  /**
   * Consulted by getRoot and every static factory before their own bodies run.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView fileTime;

  @NonNull
  public final CommonIndicator iconSelect;

  /**
   * Performs no checks; the non-null guarantee for each field comes from bind, not from this
   * constructor.
   */
  public ItemPreviewCompressDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fileIcon, @NonNull TextView fileName, @NonNull TextView fileSize,
      @NonNull TextView fileTime, @NonNull CommonIndicator iconSelect) {
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.fileTime = fileTime;
    this.iconSelect = iconSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // When support is true, this instance is passed to dispatch and the cast result replaces
    // rootView.
    if (InstrumentAPI.support(surgeon, "8168249")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("8168249", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ItemPreviewCompressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "559539525")) {
      return (ItemPreviewCompressDetailsBinding) surgeon.surgeon$dispatch("559539525",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewCompressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1279788478")) {
      return (ItemPreviewCompressDetailsBinding) surgeon.surgeon$dispatch("-1279788478",
          new Object[]{inflater, parent, attachToParent});
    }
    // false keeps the inflater from attaching, so the returned view is the layout root even when a
    // parent is given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_preview_compress_details, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewCompressDetailsBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "209429705")) {
      return (ItemPreviewCompressDetailsBinding) surgeon.surgeon$dispatch("209429705",
          new Object[]{rootView});
    }
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order fileIcon, fileName, fileSize, fileTime, iconSelect; if fileName is
    // missing, for instance, id is left at R.id.fileName and the remaining three are never
    // searched.
    missingId: {
      id = R.id.fileIcon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileSize;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.fileTime;
      TextView fileTime = ViewBindings.findChildViewById(rootView, id);
      if (fileTime == null) {
        break missingId;
      }

      id = R.id.iconSelect;
      CommonIndicator iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      // Only reached when all five views were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemPreviewCompressDetailsBinding((ConstraintLayout) rootView, fileIcon, fileName,
          fileSize, fileTime, iconSelect);
    }
    // Converts the failing integer ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
