/*
 * Turns the fragment_bottom_sheet_change_face_cover layout into a typed holder for its
 * RelativeLayout root and three required children. The one-argument inflate calls the
 * three-argument inflate, which inflates the layout, optionally attaches it and passes the root to
 * bind. bind finds each child by ID and either builds the holder or throws, naming the first
 * absent view. Each method first checks the static $surgeonFlag hook and returns its dispatched
 * result when the hook accepts that method's key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class FragmentBottomSheetChangeFaceCoverBinding implements ViewBinding {
  /**
   * Shared static hook. InstrumentAPI.support is asked with a per-method key, and on true the
   * arguments are packed into an Object array for surgeon$dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * bind casts the passed view to RelativeLayout, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvCoverCandidates;

  @NonNull
  public final DtIconFontTextView tvClose;

  @NonNull
  public final TextView tvTitle;

  public FragmentBottomSheetChangeFaceCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvCoverCandidates, @NonNull DtIconFontTextView tvClose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvCoverCandidates = rvCoverCandidates;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1997982708")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1997982708", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetChangeFaceCoverBinding inflate(
      @NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-238247223")) {
      return (FragmentBottomSheetChangeFaceCoverBinding) surgeon.surgeon$dispatch("-238247223",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetChangeFaceCoverBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1558864316")) {
      return (FragmentBottomSheetChangeFaceCoverBinding) surgeon.surgeon$dispatch("-1558864316",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is false even when attaching, so the parent only supplies layout params.
    // addView then attaches, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_change_face_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetChangeFaceCoverBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "166074077")) {
      return (FragmentBottomSheetChangeFaceCoverBinding) surgeon.surgeon$dispatch("166074077",
          new Object[]{rootView});
    }
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rv_cover_candidates;
      RecyclerView rvCoverCandidates = ViewBindings.findChildViewById(rootView, id);
      if (rvCoverCandidates == null) {
        break missingId;
      }

      id = R.id.tv_close;
      DtIconFontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new FragmentBottomSheetChangeFaceCoverBinding((RelativeLayout) rootView,
          rvCoverCandidates, tvClose, tvTitle);
    }
    // id still holds the failing lookup's ID: if only tv_close is absent, id is R.id.tv_close and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
