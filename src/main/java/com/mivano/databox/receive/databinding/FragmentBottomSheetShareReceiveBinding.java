/*
 * Holds the views of the share-receive bottom sheet layout in typed final fields so callers reach
 * them without repeated lookups. Either inflate overload inflates
 * R.layout.fragment_bottom_sheet_share_receive and passes the root to bind, which can also be
 * called on a view inflated elsewhere. bind looks up eight child views in a fixed order and builds
 * the binding only when all of them exist; otherwise it throws with the first missing ID. Every
 * public method first consults the static $surgeonFlag hook and returns its dispatch result when
 * the hook supports that method's key.
 */
package com.mivano.databox.receive.databinding;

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
import com.mivano.databox.receive.R;
import com.mivano.databox.uikit.widgets.TextViewMarquees;
import com.mivano.databox.uikit.widgets.ThumbnailStackImage;

public final class FragmentBottomSheetShareReceiveBinding implements ViewBinding {
  // Hot-patch hook; when set, supported methods are dispatched through it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutFileInfo;

  @NonNull
  public final LinearLayout llSaveTo;

  @NonNull
  public final ThumbnailStackImage thumbnailStack;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvFileDesc;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextViewMarquees tvSaveToFolder;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views without checking them; bind is the path that ensures all of them are present.
   */
  public FragmentBottomSheetShareReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutFileInfo, @NonNull LinearLayout llSaveTo,
      @NonNull ThumbnailStackImage thumbnailStack, @NonNull TextView tvCheck,
      @NonNull TextView tvFileDesc, @NonNull TextView tvSave,
      @NonNull TextViewMarquees tvSaveToFolder, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutFileInfo = layoutFileInfo;
    this.llSaveTo = llSaveTo;
    this.thumbnailStack = thumbnailStack;
    this.tvCheck = tvCheck;
    this.tvFileDesc = tvFileDesc;
    this.tvSave = tvSave;
    this.tvSaveToFolder = tvSaveToFolder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // Only when the hook supports this key does its result, cast to LinearLayout, replace
    // rootView.
    if (InstrumentAPI.support(surgeon, "74992023")) {
      return (LinearLayout) surgeon.surgeon$dispatch("74992023", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-498897715")) {
      return (FragmentBottomSheetShareReceiveBinding) surgeon.surgeon$dispatch("-498897715",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1734432064")) {
      return (FragmentBottomSheetShareReceiveBinding) surgeon.surgeon$dispatch("1734432064",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot stays false so LayoutInflater returns the inflated root rather than the parent,
    // while a non-null parent still supplies fitting LayoutParams; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_share_receive, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetShareReceiveBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "250463513")) {
      return (FragmentBottomSheetShareReceiveBinding) surgeon.surgeon$dispatch("250463513",
          new Object[]{rootView});
    }
    // id is reassigned before each lookup so that after a break it holds the ID of the view that
    // was not found.
    int id;
    // Each break leaves this block at the first absent view; for example, if layoutFileInfo exists
    // but llSaveTo does not, id equals R.id.llSaveTo and the error names it.
    missingId: {
      id = R.id.layoutFileInfo;
      LinearLayout layoutFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileInfo == null) {
        break missingId;
      }

      id = R.id.llSaveTo;
      LinearLayout llSaveTo = ViewBindings.findChildViewById(rootView, id);
      if (llSaveTo == null) {
        break missingId;
      }

      id = R.id.thumbnailStack;
      ThumbnailStackImage thumbnailStack = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailStack == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tvFileDesc;
      TextView tvFileDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDesc == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSaveToFolder;
      TextViewMarquees tvSaveToFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToFolder == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a LinearLayout; otherwise this throws
      // ClassCastException instead of a missing-view error.
      return new FragmentBottomSheetShareReceiveBinding((LinearLayout) rootView, layoutFileInfo,
          llSaveTo, thumbnailStack, tvCheck, tvFileDesc, tvSave, tvSaveToFolder, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
