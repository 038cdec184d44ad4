/*
 * Inflates the activity_share_detail_file_list layout, or wraps a given root, and gathers its
 * LinearLayout root and nine views under it, including a RecyclerView and a SwipeRefreshLayout,
 * into one object whose fields never change. The one-argument inflate calls the three-argument
 * one. That overload inflates the layout, attaches it to the parent if asked, and passes the root
 * to bind. bind resolves each id in turn and then either builds the holder or throws with the name
 * of the first missing id. getRoot, both inflate overloads and bind each first let the static
 * $surgeonFlag take the call through InstrumentAPI and surgeon$dispatch.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class ActivityShareDetailFileListBinding implements ViewBinding {
  /**
   * This field is shared by all instances and is checked with a per-method key at the start of
   * getRoot, both inflate overloads and bind. When InstrumentAPI.support agrees, the call's
   * arguments go to surgeon$dispatch.
   */
  private static transient ISurgeon $surgeonFlag;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCancelAll;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Copies the references without any checks. bind only calls this after all nine lookups have
   * found a view.
   */
  public ActivityShareDetailFileListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull RelativeLayout layoutTitle,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvAll, @NonNull TextView tvCancelAll, @NonNull TextView tvDone,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAll = tvAll;
    this.tvCancelAll = tvCancelAll;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    ISurgeon surgeon = $surgeonFlag;
    // The dispatched result must be a LinearLayout, or the cast throws ClassCastException.
    if (InstrumentAPI.support(surgeon, "2004160388")) {
      return (LinearLayout) surgeon.surgeon$dispatch("2004160388", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static ActivityShareDetailFileListBinding inflate(@NonNull LayoutInflater inflater) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-106897229")) {
      return (ActivityShareDetailFileListBinding) surgeon.surgeon$dispatch("-106897229",
          new Object[]{inflater});
    }
    // With a null parent and false, the root gets no layout parameters from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDetailFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-118156384")) {
      return (ActivityShareDetailFileListBinding) surgeon.surgeon$dispatch("-118156384",
          new Object[]{inflater, parent, attachToParent});
    }
    // The parent is passed only so the root gets layout parameters from it. Attaching happens by
    // hand below, and bind then runs on the same root in both cases.
    View root = inflater.inflate(R.layout.activity_share_detail_file_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDetailFileListBinding bind(@NonNull View rootView) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2038025799")) {
      return (ActivityShareDetailFileListBinding) surgeon.surgeon$dispatch("-2038025799",
          new Object[]{rootView});
    }
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break carries the failing id out of the block. For
    // example, if only tvDone is absent, seven lookups succeed and the message names tvDone.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // recyclerView and swipeRefreshLayout are each searched for from rootView, so bind only
      // needs both ids to exist under the root, however the two views are nested.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvCancelAll;
      TextView tvCancelAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAll == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new ActivityShareDetailFileListBinding((LinearLayout) rootView, ivBack, ivMore,
          layoutTitle, recyclerView, swipeRefreshLayout, tvAll, tvCancelAll, tvDone, tvTitle);
    }
    // Turns the id left by the break into its full resource name for the message. getResourceName
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
