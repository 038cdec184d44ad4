/*
 * Binds a small tips banner: a LinearLayout root holding one TextView with the tips ID. inflate
 * creates the layout and hands its root to bind, which looks up that TextView and throws a
 * NullPointerException naming the ID if it is absent. Each method first checks through
 * InstrumentAPI whether the $surgeonFlag hook supports it and, if it does, returns whatever the
 * hook dispatches.
 */
package com.mivano.databox.photos.databinding;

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
import com.mivano.databox.photos.R;

public final class AlbumManualBackupEntranceTipsBinding implements ViewBinding {
  // Hotpatch hook; when set, supported methods are dispatched through it.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tips;

  public AlbumManualBackupEntranceTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1176289870")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1176289870", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static AlbumManualBackupEntranceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-700736479")) {
      return (AlbumManualBackupEntranceTipsBinding) surgeon.surgeon$dispatch("-700736479",
          new Object[]{inflater});
    }
    // Uses a null parent and no attachment, so the inflated root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumManualBackupEntranceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1331922048")) {
      return (AlbumManualBackupEntranceTipsBinding) surgeon.surgeon$dispatch("-1331922048",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflated detached so the call returns the layout root; it is then attached by hand only when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.album_manual_backup_entrance_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumManualBackupEntranceTipsBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2140821241")) {
      return (AlbumManualBackupEntranceTipsBinding) surgeon.surgeon$dispatch("-2140821241",
          new Object[]{rootView});
    }
    int id;
    // With a single lookup, id can only be R.id.tips when the break is taken, so the thrown
    // message always names the tips view.
    missingId: {
      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new AlbumManualBackupEntranceTipsBinding((LinearLayout) rootView, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
