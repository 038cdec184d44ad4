/*
 * Gives typed access to a layout with a RelativeLayout root and four required children: a
 * LinearLayout refresh button, a TextView subscribe-all button, a RecyclerView and a title
 * TextView. inflate creates the tree from R.layout.fragment_follow_recommended_part, attaches it
 * if asked, and passes the root to bind. bind finds each child and builds the binding, or throws a
 * NullPointerException naming the first ID it could not find. Before running its body, each public
 * method checks InstrumentAPI.support for $surgeonFlag and that method's key. When the check
 * returns true, the method returns the cast result of surgeon$dispatch instead.
 */
package com.mivano.databox.receive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.receive.R;

public final class FragmentFollowRecommendedPartBinding implements ViewBinding {
  /**
   * Shared static value that every method checks before doing its own work.
   */
  private static transient ISurgeon $surgeonFlag;
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnRefresh;

  @NonNull
  public final TextView btnSubscribeAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  public FragmentFollowRecommendedPartBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnRefresh, @NonNull TextView btnSubscribeAll,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.btnSubscribeAll = btnSubscribeAll;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    if (InstrumentAPI.support($surgeonFlag, "-576004533")) {
			return (RelativeLayout) ($surgeonFlag.surgeon$dispatch("-576004533", new Object[]{this})) ;
		}

    return rootView;
  }

  @NonNull
  public static FragmentFollowRecommendedPartBinding inflate(@NonNull LayoutInflater inflater) {
    if (InstrumentAPI.support($surgeonFlag, "-969412265")) {
			return (FragmentFollowRecommendedPartBinding) ($surgeonFlag.surgeon$dispatch("-969412265", new Object[]{inflater})) ;
		}

    // Inflates with no parent and no attach, so the result carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowRecommendedPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    if (InstrumentAPI.support($surgeonFlag, "1967282272")) {
			return (FragmentFollowRecommendedPartBinding) ($surgeonFlag.surgeon$dispatch("1967282272", new Object[]{inflater, parent, Boolean.valueOf(attachToParent)})) ;
		}

    // Inflating with attach set to false still returns the layout's root rather than parent, which
    // bind needs. Attaching is done by hand afterwards, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_follow_recommended_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowRecommendedPartBinding bind(@NonNull View rootView) {
    if (InstrumentAPI.support($surgeonFlag, "-1582268743")) {
			return (FragmentFollowRecommendedPartBinding) ($surgeonFlag.surgeon$dispatch("-1582268743", new Object[]{rootView})) ;
		}

    int id;
    // Lookups run in a fixed order and stop at the first miss, so only one ID is reported. For
    // example, if btnSubscribeAll and tvTitle are both absent, the message names btnSubscribeAll.
    missingId: {
      // Assigning id before searching leaves it pointing at the missing view when the block is
      // left by break.
      id = R.id.btnRefresh;
      LinearLayout btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnSubscribeAll;
      TextView btnSubscribeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribeAll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new FragmentFollowRecommendedPartBinding((RelativeLayout) rootView, btnRefresh,
          btnSubscribeAll, recyclerView, tvTitle);
    }
    // The message ends with the full resource name from getResourceName, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
