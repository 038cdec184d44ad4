/*
 * Binds the document_list_empty_view layout, a LinearLayout root with two text views, to typed
 * fields. inflate parses the layout and passes its root to bind. bind finds tvContentHint and then
 * tv_empty_list, and builds the instance only when both exist; otherwise it throws with the
 * missing ID. Each method first checks InstrumentAPI.support for its key with the handler in the
 * static $surgeonFlag. When supported, the method returns the cast result of surgeon$dispatch
 * instead of running its body.
 */
package com.mivano.databox.uikit.databinding;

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
import com.mivano.databox.uikit.R;

public final class DocumentListEmptyViewBinding implements ViewBinding {

  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from R.id.tvContentHint. Its neighbour below comes from R.id.tv_empty_list, so the two
   * IDs follow different naming styles.
   */
  @NonNull
  public final TextView tvContentHint;

  @NonNull
  public final TextView tvEmptyList;

  public DocumentListEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContentHint, @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.tvContentHint = tvContentHint;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1305114343")) {
      return (LinearLayout)surgeon.surgeon$dispatch("1305114343", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static DocumentListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1711557805")) {
      return (DocumentListEmptyViewBinding)surgeon.surgeon$dispatch("1711557805", new Object[]{inflater});
    }
    // A null parent and false, so the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "201745984")) {
      return (DocumentListEmptyViewBinding)surgeon.surgeon$dispatch("201745984", new Object[]{inflater, parent, attachToParent});
    }
    // Inflates without attaching, so the returned View is the layout root that bind needs, and
    // adds it to parent only when asked. If attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.document_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentListEmptyViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1246130279")) {
      return (DocumentListEmptyViewBinding)surgeon.surgeon$dispatch("-1246130279", new Object[]{rootView});
    }
    // Looks up each required child view; a missing one ends in the exception below.
    int id;
    // The two lookups run in order. If tvContentHint is absent, tv_empty_list is never searched
    // for, and the message names tvContentHint even if both are missing.
    missingId: {
      id = R.id.tvContentHint;
      TextView tvContentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvContentHint == null) {
        break missingId;
      }

      id = R.id.tv_empty_list;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. This happens only after both
      // children were found.
      return new DocumentListEmptyViewBinding((LinearLayout) rootView, tvContentHint, tvEmptyList);
    }
    // Uses the id left by the failed lookup; getResourceName formats it as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
