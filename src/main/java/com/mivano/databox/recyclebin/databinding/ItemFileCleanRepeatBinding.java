/*
 * Wraps one inflated list-item layout and holds typed references to its root RelativeLayout and
 * eight child views. inflate turns the layout resource into a view tree and passes it to bind.
 * bind looks up every child by ID in a fixed order and builds the binding only when all of them
 * are found. Each method first asks InstrumentAPI.support whether the static $surgeonFlag handles
 * that method's key; if so, the arguments go to surgeon$dispatch and its cast result is returned
 * instead of running the body.
 */
package com.mivano.databox.recyclebin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ItemFileCleanRepeatBinding implements ViewBinding {
  /**
   * Static, so all instances and static methods share it; each method copies it to a local once,
   * so the support check and the dispatch see the same object.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final CommonIndicator iconSelect;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llFileInfo;

  @NonNull
  public final TextView tvFileDetail;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  /**
   * Only assigns fields; whether the views exist and belong to one tree is checked in bind, not
   * here.
   */
  public ItemFileCleanRepeatBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout background, @NonNull CommonIndicator iconSelect,
      @NonNull ImageView imgIcon, @NonNull View line, @NonNull LinearLayout llFileInfo,
      @NonNull TextView tvFileDetail, @NonNull TextView tvFileName, @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.background = background;
    this.iconSelect = iconSelect;
    this.imgIcon = imgIcon;
    this.line = line;
    this.llFileInfo = llFileInfo;
    this.tvFileDetail = tvFileDetail;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    final ISurgeon $surgeon = $surgeonFlag;
    // The key string plus an argument array holding this is all that is passed on; the returned
    // Object is cast to RelativeLayout.
    if (InstrumentAPI.support($surgeon, "1001411492")) {
      return (RelativeLayout) $surgeon.surgeon$dispatch("1001411492", new Object[] { this });
    }
    return rootView;
  }

  @NonNull
  public static ItemFileCleanRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    final ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "1998944257")) {
      return (ItemFileCleanRepeatBinding) $surgeon.surgeon$dispatch("1998944257", new Object[] { inflater });
    }
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileCleanRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "767711750")) {
      return (ItemFileCleanRepeatBinding) $surgeon.surgeon$dispatch("767711750", new Object[] { inflater, parent, attachToParent });
    }
    // Always inflates detached; a non-null parent is used only to build the root's layout params.
    // Attaching is done by hand below, so attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.item_file_clean_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown while root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemFileCleanRepeatBinding bind(@NonNull View rootView) {
    final ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "574128909")) {
      return (ItemFileCleanRepeatBinding) $surgeon.surgeon$dispatch("574128909", new Object[] { rootView });
    }
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups follow field order. For example, if background and iconSelect are found but imgIcon
    // is not, id still holds R.id.imgIcon at the break and the message names that view.
    missingId: {
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llFileInfo;
      LinearLayout llFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (llFileInfo == null) {
        break missingId;
      }

      id = R.id.tvFileDetail;
      TextView tvFileDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDetail == null) {
        break missingId;
      }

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

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ItemFileCleanRepeatBinding((RelativeLayout) rootView, background, iconSelect,
          imgIcon, line, llFileInfo, tvFileDetail, tvFileName, tvFileSize);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
