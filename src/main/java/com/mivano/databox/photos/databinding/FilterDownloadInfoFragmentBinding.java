/*
 * Holds typed references into the filter_download_info_fragment layout: a LinearLayout root with a
 * close icon and two text views. inflate builds the view tree and passes its root to bind. bind
 * finds each child by id in a fixed order and throws, naming the first one missing. Once built,
 * the object only returns its stored fields. Each public method first consults the static
 * $surgeonFlag hook and returns the hook's result instead when InstrumentAPI.support accepts the
 * method's key.
 */
package com.mivano.databox.photos.databinding;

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
import com.mivano.databox.photos.R;

/**
 * A view Binding object that directly reference views from layout filter_download_info_fragment.xml
 * Use {@link com.mivano.databox.photos.databinding.FilterDownloadInfoFragmentBinding#inflate}
 * to create the FilterDownloadInfoFragmentBinding instance.
 */
public final class FilterDownloadInfoFragmentBinding implements ViewBinding {
  /**
   * Consulted at the top of every method. When support is false for that method's key, the method
   * runs its own body below the check.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView iKnow;

  @NonNull
  public final TextView title;

  /**
   * Takes views that were already resolved; nothing here checks that they belong to the same tree.
   */
  public FilterDownloadInfoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull TextView iKnow, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.iKnow = iKnow;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-847280317")) {
      return (LinearLayout) surgeon.surgeon$dispatch("-847280317", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FilterDownloadInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1647496889")) {
      return (FilterDownloadInfoFragmentBinding) surgeon.surgeon$dispatch("1647496889",
          new Object[]{inflater});
    }
    // Delegates with a null parent and no attach, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  /**
   * Create a FilterDownloadInfoFragmentBinding instance
   * @param inflater LayoutInflater that inflate the layout file
   * @param parent ViewGroup that the binding root view attach to
   * @param attachToParent whether the binding root view should attach to parent
   * @return return a FilterDownloadInfoFragmentBinding instance reference the root view
   */
  @NonNull
  public static FilterDownloadInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2007424444")) {
      return (FilterDownloadInfoFragmentBinding) surgeon.surgeon$dispatch("-2007424444",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here; with true, inflate would return the parent, and bind
    // would then look for children and cast the wrong view.
    View root = inflater.inflate(R.layout.filter_download_info_fragment, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDownloadInfoFragmentBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1311017437")) {
      return (FilterDownloadInfoFragmentBinding) surgeon.surgeon$dispatch("1311017437",
          new Object[]{rootView});
    }
    // Set before each lookup so the failure path below can name exactly the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Lookups run in the order close, i_know, title; if both i_know and title were absent, only
      // i_know would be named in the exception.
      id = R.id.i_know;
      TextView iKnow = ViewBindings.findChildViewById(rootView, id);
      if (iKnow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found; a root of
      // another type throws ClassCastException here.
      return new FilterDownloadInfoFragmentBinding((LinearLayout) rootView, close, iKnow, title);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName gives
    // its readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
