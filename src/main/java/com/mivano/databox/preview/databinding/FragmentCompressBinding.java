/*
 * Binds the compressed-file fragment layout: a LinearLayout root with a back icon, a more button,
 * a file name label and a nested preview group that gets a binding of its own. inflate builds the
 * tree detached, optionally attaches it, and hands it to bind. bind resolves the four child IDs in
 * order, passes the preview group's view to ItemPreviewCompressBinding.bind, and throws naming the
 * first missing ID. Each method except the constructor first offers its call to the static surgeon
 * hook.
 */
package com.mivano.databox.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.preview.R;
import com.mivano.databox.uikit.actionbar.HomeActionBarButton;

public final class FragmentCompressBinding implements ViewBinding {
  /**
   * Static hook; getRoot, both inflate overloads and bind hand their call to surgeon$dispatch
   * whenever InstrumentAPI.support accepts the method's key.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DtIconFontTextView actionBack;

  @NonNull
  public final HomeActionBarButton buttonMore;

  @NonNull
  public final TextView fileName;

  /**
   * Holds a nested binding rather than a view, so the preview group's own children are reached
   * through it.
   */
  @NonNull
  public final ItemPreviewCompressBinding previewGroup;

  public FragmentCompressBinding(@NonNull LinearLayout rootView,
      @NonNull DtIconFontTextView actionBack, @NonNull HomeActionBarButton buttonMore,
      @NonNull TextView fileName, @NonNull ItemPreviewCompressBinding previewGroup) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.buttonMore = buttonMore;
    this.fileName = fileName;
    this.previewGroup = previewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-597149624")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-597149624", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentCompressBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1261964763")) {
      return (FragmentCompressBinding) surgeon.surgeon$dispatch("-1261964763",
          new Object[]{inflater});
    }
    // Delegates with no parent and no attaching, which gives a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1290012240")) {
      return (FragmentCompressBinding) surgeon.surgeon$dispatch("1290012240",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflated without attaching so the returned view is the fragment's own root; an attach
    // request with a null parent would fail at addView below.
    View root = inflater.inflate(R.layout.fragment_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompressBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "560065239")) {
      return (FragmentCompressBinding) surgeon.surgeon$dispatch("560065239",
          new Object[]{rootView});
    }
    int id;
    missingId: {
      // Each ID is stored before its lookup so the error path can name whichever one breaks out
      // first.
      id = R.id.actionBack;
      DtIconFontTextView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.buttonMore;
      HomeActionBarButton buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.previewGroup;
      // Looked up as a plain View, since its concrete type matters only to the nested binding
      // built from it.
      View previewGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewGroup == null) {
        break missingId;
      }
      // Errors from ItemPreviewCompressBinding.bind are not caught here, so they propagate out of
      // this method rather than reaching its own missing-ID path.
      ItemPreviewCompressBinding binding_previewGroup = ItemPreviewCompressBinding.bind(previewGroup);

      // The root is cast to LinearLayout without a check; any other root type throws
      // ClassCastException.
      return new FragmentCompressBinding((LinearLayout) rootView, actionBack, buttonMore, fileName,
          binding_previewGroup);
    }
    // Example: a layout without fileName breaks out with id equal to R.id.fileName, so the message
    // carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
