/*
 * Wraps a layout whose root FrameLayout is the only view the code exposes, so binding needs no
 * child lookups. inflate creates the layout and passes it to bind. Every method first yields to
 * the $surgeonFlag hook when InstrumentAPI says the hook supports that method.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;

public final class AlbumHeaderSearchBinding implements ViewBinding {
  // Hotpatch hook; when set, supported methods are dispatched through it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  public AlbumHeaderSearchBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-972912127")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-972912127", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static AlbumHeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "120141185")) {
      return (AlbumHeaderSearchBinding) surgeon.surgeon$dispatch("120141185",
          new Object[]{inflater});
    }
    // Delegates with a null parent and no attachment, so the root carries no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumHeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-587938498")) {
      return (AlbumHeaderSearchBinding) surgeon.surgeon$dispatch("-587938498",
          new Object[]{inflater, parent, attachToParent});
    }
    // The layout is inflated unattached and added by hand, so the returned view is the FrameLayout
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.album_header_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumHeaderSearchBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1739689093")) {
      return (AlbumHeaderSearchBinding) surgeon.surgeon$dispatch("1739689093",
          new Object[]{rootView});
    }
    // With no child IDs to report, a null root gets an explicit NullPointerException whose message
    // is the parameter name. Without this check a null root would pass the cast, because casting
    // null succeeds, and would be stored as rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AlbumHeaderSearchBinding((FrameLayout) rootView);
  }
}
