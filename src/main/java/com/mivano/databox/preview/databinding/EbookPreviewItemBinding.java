/*
 * Binds an ebook preview item layout that has no child views with IDs to resolve, so the binding
 * holds only its RelativeLayout root. inflate builds the layout and passes it to bind, which
 * checks the root and wraps it. Each method except the constructor first lets the static surgeon
 * hook replace the call.
 */
package com.mivano.databox.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.preview.R;

public final class EbookPreviewItemBinding implements ViewBinding {
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  public EbookPreviewItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1691981222")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("1691981222", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static EbookPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1392398469")) {
      return (EbookPreviewItemBinding) surgeon.surgeon$dispatch("1392398469",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbookPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1357325178")) {
      return (EbookPreviewItemBinding) surgeon.surgeon$dispatch("-1357325178",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflated detached so the returned view is the item's own root; attaching, if requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.ebook_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookPreviewItemBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "702944589")) {
      return (EbookPreviewItemBinding) surgeon.surgeon$dispatch("702944589",
          new Object[]{rootView});
    }
    // With no children to look up, this null check is the only validation; it runs before the
    // cast, so a null root fails with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any type other than RelativeLayout throws ClassCastException here.
    return new EbookPreviewItemBinding((RelativeLayout) rootView);
  }
}
