/*
 * Binds the footer item layout: a LinearLayout root with two TextViews found by ID. inflate builds
 * the view tree from the layout resource and hands it to bind. bind checks both children before
 * constructing the binding and otherwise throws with the resource name of the missing view. Each
 * method may instead be answered through surgeon$dispatch when InstrumentAPI.support accepts the
 * shared static $surgeonFlag for that method's key.
 */
package com.mivano.databox.recyclebin.databinding;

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
import com.mivano.databox.recyclebin.R;

public final class ItemFileCleanRepeatFooterBinding implements ViewBinding {
  /**
   * Read into a local once per call so the check and the dispatch use the same value.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvFooterInfo;

  @NonNull
  public final TextView tvFooterJumpSvip;

  public ItemFileCleanRepeatFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFooterInfo, @NonNull TextView tvFooterJumpSvip) {
    this.rootView = rootView;
    this.tvFooterInfo = tvFooterInfo;
    this.tvFooterJumpSvip = tvFooterJumpSvip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    final ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "581156112")) {
      return (LinearLayout) $surgeon.surgeon$dispatch("581156112", new Object[] { this });
    }
    return rootView;
  }

  @NonNull
  public static ItemFileCleanRepeatFooterBinding inflate(@NonNull LayoutInflater inflater) {
    final ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "213765601")) {
      return (ItemFileCleanRepeatFooterBinding) $surgeon.surgeon$dispatch("213765601", new Object[] { inflater });
    }
    // Equivalent to the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileCleanRepeatFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "-1739121412")) {
      return (ItemFileCleanRepeatFooterBinding) $surgeon.surgeon$dispatch("-1739121412", new Object[] { inflater, parent, attachToParent });
    }
    // Inflates detached and attaches by hand afterwards; attachToParent true needs a non-null
    // parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_file_clean_repeat_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a missing child view throws with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemFileCleanRepeatFooterBinding bind(@NonNull View rootView) {
    final ISurgeon $surgeon = $surgeonFlag;
    if (InstrumentAPI.support($surgeon, "-635414269")) {
      return (ItemFileCleanRepeatFooterBinding) $surgeon.surgeon$dispatch("-635414269", new Object[] { rootView });
    }
    // Leaves the block with the ID of the first missing view.
    int id;
    // tvFooterInfo is checked before tvFooterJumpSvip, so if both are missing the error names
    // tvFooterInfo.
    missingId: {
      id = R.id.tvFooterInfo;
      TextView tvFooterInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterInfo == null) {
        break missingId;
      }

      id = R.id.tvFooterJumpSvip;
      TextView tvFooterJumpSvip = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterJumpSvip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemFileCleanRepeatFooterBinding((LinearLayout) rootView, tvFooterInfo,
          tvFooterJumpSvip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
