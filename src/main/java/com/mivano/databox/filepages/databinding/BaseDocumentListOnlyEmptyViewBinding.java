/*
 * Binds a layout that shows only an empty-state text: a LinearLayout root with a single TextView,
 * exposed as tvEmpty. inflate creates the view and passes it to bind, or bind can be called on an
 * existing view. Either way, a missing tv_empty child ends in a NullPointerException that names
 * the id.
 */
package com.mivano.databox.filepages.databinding;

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
import com.mivano.databox.filepages.R;

public final class BaseDocumentListOnlyEmptyViewBinding implements ViewBinding {
  // Hot-patch hook; when it supports a method id, the call is dispatched to it instead.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvEmpty;

  public BaseDocumentListOnlyEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-307229346")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-307229346", new Object[]{this});
    }
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the caller gets a detached view tree and must add
   * it to a hierarchy itself.
   */
  @NonNull
  public static BaseDocumentListOnlyEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1913142913")) {
      return (BaseDocumentListOnlyEmptyViewBinding) surgeon.surgeon$dispatch("-1913142913",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDocumentListOnlyEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1799549408")) {
      return (BaseDocumentListOnlyEmptyViewBinding) surgeon.surgeon$dispatch("1799549408",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing false here and calling addView afterwards means bind receives the layout root, never
    // the parent.
    View root = inflater.inflate(R.layout.base_document_list_only_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDocumentListOnlyEmptyViewBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1000787705")) {
      return (BaseDocumentListOnlyEmptyViewBinding) surgeon.surgeon$dispatch("1000787705",
          new Object[]{rootView});
    }
    // With only one required child, the labelled break can only carry tv_empty's id to the error
    // path.
    int id;
    missingId: {
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new BaseDocumentListOnlyEmptyViewBinding((LinearLayout) rootView, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
