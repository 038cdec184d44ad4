/*
 * Binds the video-quality download layout to final fields: a FrameLayout root holding a
 * RecyclerView list, a ProgressBar spinner and a PlaceholderContentView. The one-argument inflate
 * forwards to the three-argument inflate, which inflates the layout and passes its root to bind.
 * bind looks up each child by id and either builds the binding or throws, naming the first id it
 * could not find. Each method first asks InstrumentAPI whether its own key is supported for the
 * shared static ISurgeon; if it is, the method returns the cast result of surgeon$dispatch instead
 * of running its own body.
 */
package com.mivano.databox.mediaplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mediaplayer.R;
import com.mivano.databox.uikit.widgets.PlaceholderContentView;

public final class LayoutVideoQualityDownloadBinding implements ViewBinding {
  /**
   * Shared by every method of the class. Each method reads it once into a local, so the support
   * check and the dispatch act on the same object.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final PlaceholderContentView placeholderContentView;

  public LayoutVideoQualityDownloadBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listView, @NonNull ProgressBar loadingSpinner,
      @NonNull PlaceholderContentView placeholderContentView) {
    this.rootView = rootView;
    this.listView = listView;
    this.loadingSpinner = loadingSpinner;
    this.placeholderContentView = placeholderContentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-218816881")) {
      return (FrameLayout) surgeon.surgeon$dispatch("-218816881", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static LayoutVideoQualityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1206739835")) {
      return (LayoutVideoQualityDownloadBinding) surgeon.surgeon$dispatch("-1206739835",
          new Object[]{inflater});
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoQualityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1937103010")) {
      return (LayoutVideoQualityDownloadBinding) surgeon.surgeon$dispatch("-1937103010",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent is given to the inflater only so it can build layout params for the root. The
    // view is added in the next step, and only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_video_quality_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoQualityDownloadBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1010417893")) {
      return (LayoutVideoQualityDownloadBinding) surgeon.surgeon$dispatch("1010417893",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first child view that was not found.
    int id;
    missingId: {
      // The lookup order decides which error is reported. If list_view and loading_spinner are
      // both absent, the block is left while id still holds list_view, so only list_view is named.
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.placeholderContentView;
      PlaceholderContentView placeholderContentView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderContentView == null) {
        break missingId;
      }

      return new LayoutVideoQualityDownloadBinding((FrameLayout) rootView, listView, loadingSpinner,
          placeholderContentView);
    }
    // Turns the int id into its resource name, for example one ending in id/list_view, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
