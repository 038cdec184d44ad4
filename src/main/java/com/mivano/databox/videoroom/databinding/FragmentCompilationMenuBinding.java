/*
 * Builds a typed holder for the compilation menu layout: a RelativeLayout root holding a close
 * icon button, a hide-video row and that row's text. The one-argument inflate calls the
 * three-argument inflate. That method inflates the layout, adds it to the parent if asked, and
 * passes the result to bind. bind looks up each child by id and either builds the holder or
 * throws. Every method first checks the static surgeon field, and if InstrumentAPI.support accepts
 * it with that method's key, the method returns the dispatched result instead.
 */
package com.mivano.databox.videoroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.videoroom.R;

public final class FragmentCompilationMenuBinding implements ViewBinding {
  /**
   * Every method reads this field first. When support() accepts it with the method's key, the
   * arguments go to surgeon$dispatch as an Object array (getRoot passes this), and the cast result
   * replaces the method body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView btnClose;

  @NonNull
  public final RelativeLayout rlHideVideo;

  @NonNull
  public final TextView tvHideVideo;

  public FragmentCompilationMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView btnClose, @NonNull RelativeLayout rlHideVideo,
      @NonNull TextView tvHideVideo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rlHideVideo = rlHideVideo;
    this.tvHideVideo = tvHideVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The field is copied to a local, so the support check and the dispatch both use the same
    // reference.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-816522477")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("-816522477", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentCompilationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1694192697")) {
      return (FragmentCompilationMenuBinding) surgeon.surgeon$dispatch("-1694192697",
          new Object[]{inflater});
    }
    // With a null parent the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompilationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "389572064")) {
      return (FragmentCompilationMenuBinding) surgeon.surgeon$dispatch("389572064",
          new Object[]{inflater, parent, attachToParent});
    }
    // This always inflates with attach set to false. A given parent then only supplies layout
    // params, and bind receives the layout's own root rather than the parent, which an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.fragment_compilation_menu, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompilationMenuBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "254310073")) {
      return (FragmentCompilationMenuBinding) surgeon.surgeon$dispatch("254310073",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the id that was not found.
      id = R.id.btnClose;
      // findChildViewById searches below rootView, so a match on the root's own id does not count.
      DtIconFontTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rlHideVideo;
      RelativeLayout rlHideVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlHideVideo == null) {
        break missingId;
      }

      id = R.id.tvHideVideo;
      TextView tvHideVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvHideVideo == null) {
        break missingId;
      }

      // All three children were found. rootView must itself be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new FragmentCompilationMenuBinding((RelativeLayout) rootView, btnClose, rlHideVideo,
          tvHideVideo);
    }
    // Example: if btnClose is found but rlHideVideo is not, id is R.id.rlHideVideo, and the
    // message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
