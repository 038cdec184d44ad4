/*
 * Binds the force-update layout, a LinearLayout root holding a download text view and a progress
 * bar. The inflate overloads build R.layout.force_update_layout and hand the root to bind. bind
 * looks up both children by id and either builds the binding or throws naming the missing id.
 * Every public method first lets the $surgeonFlag handler answer when InstrumentAPI.support
 * accepts its key.
 */
package com.mivano.databox.versionupdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.versionupdate.R;

public final class ForceUpdateLayoutBinding implements ViewBinding {
  /**
   * Checked at the top of each method; when support accepts it for that method's key,
   * surgeon$dispatch replaces the method body.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView downloadContent;

  @NonNull
  public final ProgressBar downloadProgress;

  public ForceUpdateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadContent, @NonNull ProgressBar downloadProgress) {
    this.rootView = rootView;
    this.downloadContent = downloadContent;
    this.downloadProgress = downloadProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2003018717")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-2003018717", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ForceUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-647584459")) {
      return (ForceUpdateLayoutBinding) surgeon.surgeon$dispatch("-647584459",
          new Object[]{inflater});
    }
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1933530432")) {
      return (ForceUpdateLayoutBinding) surgeon.surgeon$dispatch("1933530432",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent only supplies layout params here; attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.force_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateLayoutBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2071754521")) {
      return (ForceUpdateLayoutBinding) surgeon.surgeon$dispatch("2071754521",
          new Object[]{rootView});
    }
    // Tracks the id being looked up, so a break leaves it on download_content if that is missing,
    // otherwise on download_progress.
    int id;
    missingId: {
      id = R.id.download_content;
      TextView downloadContent = ViewBindings.findChildViewById(rootView, id);
      if (downloadContent == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is another
      // type.
      return new ForceUpdateLayoutBinding((LinearLayout) rootView, downloadContent,
          downloadProgress);
    }
    // Only reached after a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
