/*
 * Holds typed references to the cloud-service layout's root ConstraintLayout and its four required
 * children. inflate(inflater) delegates to the three-argument inflate, which inflates the layout
 * and passes the view to bind, and bind calls the constructor once every lookup succeeds. Every
 * public method first reads the shared static $surgeonFlag hook and, when InstrumentAPI.support
 * accepts that method's key, returns the result of surgeon$dispatch instead of running its own
 * body.
 */
package com.mivano.databox.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.mine.R;
import com.mivano.databox.uikit.actionbar.StatusActionBar;

public final class ActivityCloudServiceBinding implements ViewBinding {
  /**
   * Static, so one hook serves every instance and factory; each method copies it to a local so the
   * support check and the dispatch see the same object.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StatusActionBar actionBar;

  @NonNull
  public final FrameLayout llEmptyView;

  @NonNull
  public final SwipeRefreshLayout pullLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityCloudServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusActionBar actionBar, @NonNull FrameLayout llEmptyView,
      @NonNull SwipeRefreshLayout pullLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.llEmptyView = llEmptyView;
    this.pullLayout = pullLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "802834158")) {
      return (ConstraintLayout) surgeon.surgeon$dispatch("802834158", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityCloudServiceBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-647724937")) {
      return (ActivityCloudServiceBinding) surgeon.surgeon$dispatch("-647724937",
          new Object[]{inflater});
    }
    // A null parent and false leave the view detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1675832420")) {
      return (ActivityCloudServiceBinding) surgeon.surgeon$dispatch("1675832420",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here, so parent only supplies layout params and the addView
    // below does the attaching; attachToParent true with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.activity_cloud_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudServiceBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "654028221")) {
      return (ActivityCloudServiceBinding) surgeon.surgeon$dispatch("654028221",
          new Object[]{rootView});
    }
    int id;
    // Each lookup stores its ID in id first, so a break leaves id naming the first missing view;
    // with actionBar found but llEmptyView absent, id is R.id.llEmptyView and the later lookups
    // never run.
    missingId: {
      id = R.id.actionBar;
      StatusActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.llEmptyView;
      FrameLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.pullLayout;
      SwipeRefreshLayout pullLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityCloudServiceBinding((ConstraintLayout) rootView, actionBar, llEmptyView,
          pullLayout, recyclerView);
    }
    // Reached only through a break; the numeric ID left in id is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
