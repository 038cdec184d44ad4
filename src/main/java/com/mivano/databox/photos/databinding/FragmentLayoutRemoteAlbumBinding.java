/*
 * Wraps the remote album layout in one object of typed references: a RelativeLayout root holding a
 * fast scroller, a floating filter, a CardView kept as progressBar and a RecyclerView. inflate
 * turns the layout resource into views and passes the root to bind. bind resolves the four
 * required ids in order and throws, naming the first one it cannot find. Each public method first
 * offers its call to the static patch dispatcher under its own key.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.photos.widgets.FloatingFilterView;
import com.mivano.databox.uikit.widgets.recyclerview.recyclerview.fastscroll.FastScroller;

public final class FragmentLayoutRemoteAlbumBinding implements ViewBinding {

  // Patch dispatcher, checked before each method body
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FastScroller fastscroll;

  @NonNull
  public final FloatingFilterView floatingFilterView;

  @NonNull
  public final CardView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Assigns the fields without checks. bind guarantees each argument was found before calling
   * this.
   */
  public FragmentLayoutRemoteAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull FastScroller fastscroll, @NonNull FloatingFilterView floatingFilterView,
      @NonNull CardView progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fastscroll = fastscroll;
    this.floatingFilterView = floatingFilterView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // A dispatcher that accepts this key supplies the root instead of the stored field.
    if (InstrumentAPI.support(surgeon, "2145864733")) {
      return (RelativeLayout) surgeon.surgeon$dispatch("2145864733", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentLayoutRemoteAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "750978273")) {
      return (FragmentLayoutRemoteAlbumBinding) surgeon.surgeon$dispatch("750978273",
          new Object[] {inflater});
    }
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutRemoteAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1454593236")) {
      return (FragmentLayoutRemoteAlbumBinding) surgeon.surgeon$dispatch("1454593236",
          new Object[] {inflater, parent, attachToParent});
    }
    // Inflates against parent to get its layout params but never attaches here. The explicit
    // addView below does that and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_layout_remote_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutRemoteAlbumBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1803124059")) {
      return (FragmentLayoutRemoteAlbumBinding) surgeon.surgeon$dispatch("1803124059",
          new Object[] {rootView});
    }
    // Leaves the block with id set to the first view that is missing
    int id;
    // A break leaves id holding the id that failed. Falling out of the block is the only way to
    // reach the throw.
    missingId: {
      id = R.id.fastscroll;
      FastScroller fastscroll = ViewBindings.findChildViewById(rootView, id);
      if (fastscroll == null) {
        break missingId;
      }

      id = R.id.floating_filter_view;
      FloatingFilterView floatingFilterView = ViewBindings.findChildViewById(rootView, id);
      if (floatingFilterView == null) {
        break missingId;
      }

      // The result is assigned to a CardView, so the view with this id must be a CardView or a
      // subclass of it.
      id = R.id.progressBar;
      CardView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to succeed.
      return new FragmentLayoutRemoteAlbumBinding((RelativeLayout) rootView, fastscroll,
          floatingFilterView, progressBar, recyclerView);
    }
    // Builds the message from the resource name of the failing id, for instance one ending in
    // id/progressBar when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
