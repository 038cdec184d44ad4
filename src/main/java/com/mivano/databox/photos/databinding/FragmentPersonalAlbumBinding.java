/*
 * Binds the personal album layout, whose root is a FrameLayout rather than the RelativeLayout used
 * by the other album bindings. The root holds a fast scroller, a CardView kept as progressBar, a
 * pull-to-refresh container and a RecyclerView. inflate creates the views from the layout resource
 * and hands the root to bind, which requires all four ids and throws on the first missing one.
 * Each public method first lets the static patch dispatcher take the call.
 */
package com.mivano.databox.photos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.photos.R;
import com.mivano.databox.uikit.widgets.recyclerview.recyclerview.fastscroll.FastScroller;

public final class FragmentPersonalAlbumBinding implements ViewBinding {

  // Patch dispatcher, checked before each method body
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FastScroller fastscroll;

  @NonNull
  public final CardView progressBar;

  /**
   * The SwipeRefreshLayout is looked up by its own id, separate from the list.
   */
  @NonNull
  public final SwipeRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the root and the four views unchecked. bind is where their presence is enforced.
   */
  public FragmentPersonalAlbumBinding(@NonNull FrameLayout rootView,
      @NonNull FastScroller fastscroll, @NonNull CardView progressBar,
      @NonNull SwipeRefreshLayout pullRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fastscroll = fastscroll;
    this.progressBar = progressBar;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1792224316")) {
      return (FrameLayout) surgeon.surgeon$dispatch("1792224316", new Object[] {this});
    }
    return rootView;
  }

  @NonNull
  public static FragmentPersonalAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1139396255")) {
      return (FragmentPersonalAlbumBinding) surgeon.surgeon$dispatch("-1139396255",
          new Object[] {inflater});
    }
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1375628148")) {
      return (FragmentPersonalAlbumBinding) surgeon.surgeon$dispatch("1375628148",
          new Object[] {inflater, parent, attachToParent});
    }
    // Inflated with the parent for layout params and attached only through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_personal_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalAlbumBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "708766587")) {
      return (FragmentPersonalAlbumBinding) surgeon.surgeon$dispatch("708766587",
          new Object[] {rootView});
    }
    // Leaves the block with id set to the first view that is missing
    int id;
    // The id in effect when a break happens names the missing view. Success returns from inside
    // the block, so the code after it is the failure path.
    missingId: {
      id = R.id.fastscroll;
      FastScroller fastscroll = ViewBindings.findChildViewById(rootView, id);
      if (fastscroll == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CardView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      SwipeRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      // This id is recycler_view, unlike the recyclerView id the local and remote album bindings
      // look up, so the lookup here uses this spelling.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other root type fails this cast.
      return new FragmentPersonalAlbumBinding((FrameLayout) rootView, fastscroll, progressBar,
          pullRefreshLayout, recyclerView);
    }
    // For example, if pullRefreshLayout is absent, the message carries that id's resource name,
    // since fastscroll and progressBar were found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
