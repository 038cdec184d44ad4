/*
 * Binds the backup_info_fragment layout to typed references for its album setting text, close icon
 * and title. Callers either inflate the layout or hand an existing view to bind. Both paths end in
 * bind, which looks up every child by id and then either builds the binding or throws with the
 * name of the first id it could not find. Each method first offers the call to the static Surgeon
 * hook under its own string key and, when the hook takes it, returns the hook's result instead.
 */
package com.mivano.databox.transferpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.transferpage.R;

public final class BackupInfoFragmentBinding implements ViewBinding {
  // Surgeon instrumentation hook; calls are dispatched through it when it supports a method.
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView albumSetting;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView title;

  public BackupInfoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView albumSetting, @NonNull ImageView close, @NonNull TextView title) {
    this.rootView = rootView;
    this.albumSetting = albumSetting;
    this.close = close;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The static field is read once into a local, so the support check and the dispatch both use
    // the same hook.
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1990413018")) {
      return (LinearLayout) surgeon.surgeon$dispatch("1990413018", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static BackupInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1224518091")) {
      return (BackupInfoFragmentBinding) surgeon.surgeon$dispatch("1224518091",
          new Object[]{inflater});
    }
    // Passes no parent and no attach, so the layout is inflated without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackupInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "523746212")) {
      return (BackupInfoFragmentBinding) surgeon.surgeon$dispatch("523746212",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // attaching by hand afterwards still gives bind that root. When attachToParent is true, parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.backup_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackupInfoFragmentBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1437647171")) {
      return (BackupInfoFragmentBinding) surgeon.surgeon$dispatch("-1437647171",
          new Object[]{rootView});
    }
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.album_setting;
      TextView albumSetting = ViewBindings.findChildViewById(rootView, id);
      if (albumSetting == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new BackupInfoFragmentBinding((LinearLayout) rootView, albumSetting, close, title);
    }
    // Turns the missing id into its resource name for the message; for example, a layout without
    // the close icon reports the name of R.id.close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
